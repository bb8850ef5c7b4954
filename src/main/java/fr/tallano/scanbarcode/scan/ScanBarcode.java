/*
 * Contract for a barcode-scanning host: it receives decode results and viewfinder redraw requests,
 * and exposes its camera manager, context, handler, activity and viewfinder view to callers.
 */
package fr.tallano.scanbarcode.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;

public interface ScanBarcode {

    void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    void drawViewfinder();

    CameraManager getCameraManager();

    Context getContext();

    Handler getHandler();

    Activity getActivity();

    ViewfinderView getViewfinderView();
}
