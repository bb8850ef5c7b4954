/*
 * Stand-in for ZXing's Android-app CameraManager, which no package registry serves: the members
 * that ScanBarcodeView calls, over android.hardware.Camera (the device).
 */
package com.google.zxing.client.android.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

  private Camera camera;
  private boolean previewing;

  public synchronized void openDriver(SurfaceHolder holder) throws IOException {
    if (camera == null) {
      if (Camera.getNumberOfCameras() == 0) {
        throw new IOException("No camera on this device");
      }
      // Camera 0 with its parameters as they are; ZXing's configures them here.
      camera = Camera.open(0);
    }
    camera.setPreviewDisplay(holder);
  }

  public synchronized void closeDriver() {
    if (camera != null) {
      camera.release();
      camera = null;
    }
  }

  public synchronized void startPreview() {
    if (camera != null && !previewing) {
      // ZXing's also starts autofocus.
      camera.startPreview();
      previewing = true;
    }
  }

  public synchronized void stopPreview() {
    if (camera != null && previewing) {
      camera.setOneShotPreviewCallback(null);
      camera.stopPreview();
      previewing = false;
    }
  }

  /** Hands the next preview frame to the handler as message {@code message}: obj the data, arg1 x arg2 its size. */
  public synchronized void requestPreviewFrame(final Handler handler, final int message) {
    if (camera != null && previewing) {
      camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera theCamera) {
          Camera.Size size = theCamera.getParameters().getPreviewSize();
          handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
        }
      });
    }
  }
}
