/*
 * Stand-in for ZXing's Android-app ViewfinderView, which no package registry serves: the view that
 * f_scan_barcode inflates over the camera preview; it draws a plain frame.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {

  private final Paint paint = new Paint();

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.GREEN);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(4);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Unlike ZXing's, draws no mask, laser or result points.
    int side = Math.min(getWidth(), getHeight()) * 5 / 8;
    int left = (getWidth() - side) / 2;
    int top = (getHeight() - side) / 2;
    canvas.drawRect(left, top, left + side, top + side, paint);
  }

  public void drawViewfinder() {
    invalidate();
  }
}
