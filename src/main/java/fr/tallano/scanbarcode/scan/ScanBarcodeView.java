/*
 * Drives a single scan through the fragment's lifecycle. onStart looks up the two views; onResume
 * opens the camera at once if the preview surface exists, or else waits for surfaceCreated. Each
 * preview frame comes back through a main-looper handler to decode. A frame without a code asks
 * for one more frame, so frames are pulled one at a time. A decoded frame ends the scan with an
 * Intent, and a camera that fails to open ends it with null. onPause drops pending frames and
 * releases the camera, and onStart must run before onResume because both use the surface holder.
 */
package fr.tallano.scanbarcode.scan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import fr.tallano.scanbarcode.R;

import java.io.IOException;

/**
 * The scanner of a fragment: opens the camera once the preview surface exists, decodes its frames
 * and hands the text found to a ScanBarcodeResult.
 */
public class ScanBarcodeView implements ScanBarcode, SurfaceHolder.Callback {

    public interface ScanBarcodeResult {
        void onScanFinished(Intent scanResult);
    }

    private final Fragment mFragment;
    private final ScanBarcodeResult mScanBarcodeResult;
    private final int mPreviewViewId;
    private final int mViewfinderViewId;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final CameraManager mCameraManager = new CameraManager();
    private SurfaceHolder mSurfaceHolder;
    private ViewfinderView mViewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume and onPause read it to decide
     * whether the camera can open now or the holder callback must be added or removed.
     */
    private boolean mHasSurface;

    /**
     * Runs on the main thread, so decode and the result callback happen there; only R.id.decode
     * messages are acted on, carrying the frame in obj and its width and height in arg1 and arg2.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        }
    };

    public ScanBarcodeView(Fragment fragment, ScanBarcodeResult scanBarcodeResult, int previewViewId, int viewfinderViewId) {
        mFragment = fragment;
        mScanBarcodeResult = scanBarcodeResult;
        mPreviewViewId = previewViewId;
        mViewfinderViewId = viewfinderViewId;
    }

    public void onStart() {
        mViewfinderView = mFragment.getView().findViewById(mViewfinderViewId);
        mSurfaceHolder = ((SurfaceView) mFragment.getView().findViewById(mPreviewViewId)).getHolder();
    }

    public void onResume() {
        if (mHasSurface) {
            initCamera();
        } else {
            // Adding the callback defers initCamera to surfaceCreated, since the camera needs a
            // surface to preview on.
            mSurfaceHolder.addCallback(this);
        }
    }

    public void onPause() {
        // Removing queued frames first means no frame delivered before the pause is decoded
        // afterwards and reported as a result.
        mHandler.removeMessages(R.id.decode);
        mCameraManager.stopPreview();
        mCameraManager.closeDriver();
        // Without a surface, the callback added in onResume is removed to pair with it; with one,
        // it stays so surfaceDestroyed can still clear mHasSurface.
        if (!mHasSurface) {
            mSurfaceHolder.removeCallback(this);
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initCamera() {
        try {
            mCameraManager.openDriver(mSurfaceHolder);
        } catch (IOException | RuntimeException e) {
            // A camera that cannot open ends the scan with a null Intent, and no frame is
            // requested.
            mScanBarcodeResult.onScanFinished(null);
            return;
        }
        mCameraManager.startPreview();
        // Only one frame is asked for here; each failed decode asks for the next, so frames never
        // queue up.
        mCameraManager.requestPreviewFrame(getHandler(), R.id.decode);
        drawViewfinder();
    }

    private void decode(byte[] data, int width, int height) {
        // Reads the whole frame from (0,0) over width by height as luminance, which uses only the
        // leading Y plane of an NV21 buffer, e.g. 640×480 = 307200 of 460800 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result rawResult = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            handleDecode(rawResult, null, 1f);
        } catch (ReaderException e) {
            mCameraManager.requestPreviewFrame(getHandler(), R.id.decode);
        } finally {
            // reset runs after every attempt, found or not, so state kept by decodeWithState never
            // carries into the next frame.
            mReader.reset();
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        Intent intent = new Intent();
        // Only the decoded text is returned, under SCAN_RESULT; the bitmap and scale factor go
        // unused.
        intent.putExtra("SCAN_RESULT", rawResult.getText());
        mScanBarcodeResult.onScanFinished(intent);
    }

    @Override
    public void drawViewfinder() {
        mViewfinderView.drawViewfinder();
    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    @Override
    public Context getContext() {
        return mFragment.getActivity();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public Activity getActivity() {
        return mFragment.getActivity();
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }
}
