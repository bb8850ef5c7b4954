/*
 * Runs the scan flow end to end under Robolectric. MainActivity opens on tab 2, and the tutorial's
 * Scan button starts ScanBarcodeActivity with request code 10101; the scanner is then built from
 * that captured intent. Robolectric gives no real surface or frames, so createSurface calls every
 * registered surface callback, and feed hands a synthetic NV21 frame to the camera's one-shot
 * preview callback, found by reflection through the fragment's ScanBarcodeView. Results go back to
 * MainActivity through receiveResult with the codes the scanner set: 110 for a scan, 210 for a
 * camera error and 311 to 315 for tab icons.
 */
package fr.tallano.android.ubaldi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import fr.tallano.android.ubaldi.activity.MainActivity;
import fr.tallano.android.ubaldi.activity.ScanBarcodeActivity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanBarcodeTest {
	static final int WIDTH = 640, HEIGHT = 480;

	private MainActivity main;

	@Before
	public void start() {
		// Registers one camera so the scanner can open it; scannerEndsWithErrorWithoutCamera
		// clears it again.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getTabWidget().getChildAt(2).performClick();
	}

	private ShadowActivity shadowMain() {
		return shadowOf((Activity) main);
	}

	/** Taps the tutorial's Scan button: the intent it starts the scanner with. */
	private Intent tapScan() {
		main.findViewById(R.id.buttonScan).performClick();
		ShadowActivity.IntentForResult started = shadowMain().getNextStartedActivityForResult();
		assertEquals(10101, started.requestCode);
		return started.intent;
	}

	private ActivityController<ScanBarcodeActivity> scanner(Intent started) {
		return Robolectric.buildActivity(ScanBarcodeActivity.class, started).setup();
	}

	private static void createSurface(Activity scanner) {
		SurfaceView preview = scanner.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	private static Camera camera(Activity scanner) {
		// Reflection reaches the Camera held by the fragment's scanner, which is null while the
		// camera is closed.
		Object scanView = ReflectionHelpers.getField(scanner.getFragmentManager().findFragmentByTag("fragment"), "mScanBarcodeView");
		Object cameraManager = ReflectionHelpers.callInstanceMethod(scanView, "getCameraManager");
		return ReflectionHelpers.getField(cameraManager, "camera");
	}

	/** An NV21 preview frame: white, with the QR code of text in its middle, or none for null. */
	private static byte[] frame(String text) throws Exception {
		// NV21 holds a full Y plane followed by a half-size interleaved chroma plane: 307200 +
		// 153600 = 460800 bytes at 640×480.
		byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
		Arrays.fill(nv21, (byte) 255);
		// Chroma 128 is neutral, so the frame is plain white with luma 255.
		Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
		if (text != null) {
			BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
			for (int y = 0; y < 400; y++) {
				for (int x = 0; x < 400; x++) {
					if (qr.get(x, y)) {
						// The 400×400 code is drawn black at x 120 to 519 and y 40 to 439, centred
						// in the frame: (640 − 400) / 2 = 120 and (480 − 400) / 2 = 40.
						nv21[(y + 40) * WIDTH + x + 120] = 0;
					}
				}
			}
		}
		return nv21;
	}

	private static void feed(Activity scanner, String text) throws Exception {
		shadowOf(camera(scanner)).invokePreviewCallback(frame(text));
		// The frame message goes through the scanner's main-thread handler, so idling is what runs
		// decode.
		shadowOf(scanner.getMainLooper()).idle();
	}

	private WebView scanQR() {
		return main.findViewById(R.id.WebViewScanQR);
	}

	private boolean tutoShown() {
		return main.findViewById(R.id.TutoView).getVisibility() == View.VISIBLE;
	}

	@Test
	public void scannedShopCodeOpensInScanTabWithItsToken() throws Exception {
		assertTrue(tutoShown());
		Intent started = tapScan();
		ScanBarcodeActivity scanner = scanner(started).get();
		createSurface(scanner);

		// A frame without a code keeps the scanner open and waiting for another frame.
		feed(scanner, null);
		assertFalse(scanner.isFinishing());

		String url = "http://www.shop.example/qr-code/?id=42";
		feed(scanner, url);
		assertTrue(scanner.isFinishing());
		assertEquals(110, shadowOf(scanner).getResultCode());
		Intent result = shadowOf(scanner).getResultIntent();
		assertEquals(url, result.getStringExtra("SCAN_RESULT"));

		shadowMain().receiveResult(started, 110, result);
		// The token expected after &t= is the MD5 of the URL between "shop" and ".com", printed as
		// 32 lowercase hex digits with leading zeros kept.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("shop" + url + ".com").getBytes(StandardCharsets.UTF_8));
		assertEquals(url + "&t=" + String.format("%032x", new BigInteger(1, md5)), scanQR().getUrl());
		assertFalse(tutoShown());
	}

	@Test
	public void scannedTextIsMadeAShopUrl() {
		Intent result = new Intent().putExtra("SCAN_RESULT", "www.elsewhere.example/page");
		shadowMain().receiveResult(tapScan(), 110, result);
		assertEquals("http://www.shop.example/qr-code/", scanQR().getUrl());

		result.putExtra("SCAN_RESULT", "www.shop.example/app/accueil/");
		shadowMain().receiveResult(tapScan(), 110, result);
		assertEquals("http://www.shop.example/app/accueil/", scanQR().getUrl());
	}

	@Test
	public void tabIconOnScannerReturnsToThatTab() {
		int[] icons = {R.id.imageViewTab1, R.id.imageViewTab2, R.id.imageViewTab3, R.id.imageViewTab4, R.id.imageViewTab5};
		for (int tab = 0; tab < 5; tab++) {
			Intent started = tapScan();
			ScanBarcodeActivity scanner = scanner(started).get();
			scanner.findViewById(icons[tab]).performClick();
			assertTrue(scanner.isFinishing());
			assertEquals(311 + tab, shadowOf(scanner).getResultCode());

			// Tab-icon results carry no Intent; the code minus 311 picks the tab to show, and only
			// tab 2 keeps the tutorial visible.
			shadowMain().receiveResult(started, 311 + tab, null);
			assertEquals(tab, main.getTabHost().getCurrentTab());
			assertEquals("tutorial over tab " + tab, tab == 2, tutoShown());
			// Tapping tab 2 again brings back the tutorial and its Scan button for the next round.
			main.getTabWidget().getChildAt(2).performClick();
		}
	}

	@Test
	public void cameraOpensWithTheSurfaceAndIsReleasedOnPause() {
		ActivityController<ScanBarcodeActivity> controller = scanner(tapScan());
		ScanBarcodeActivity scanner = controller.get();
		// No camera is opened until a surface exists.
		assertNull(camera(scanner));
		createSurface(scanner);
		Camera camera = camera(scanner);
		assertTrue(shadowOf(camera).isPreviewing());

		// Pausing releases the camera, and resuming reopens it at once because the surface is
		// still marked as present.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		assertNull(camera(scanner));
		controller.resume();
		assertNotNull(camera(scanner));

		// After recreation the content view must hold exactly one child, so the scanner's fragment
		// is not added a second time.
		controller.recreate();
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.content)).getChildCount());
	}

	@Test
	public void scannerEndsWithErrorWithoutCamera() {
		// With no camera registered, opening fails as soon as the surface appears, and the scanner
		// finishes with 210.
		ShadowCamera.clearCameraInfo();
		ScanBarcodeActivity scanner = scanner(tapScan()).get();
		createSurface(scanner);
		assertTrue(scanner.isFinishing());
		assertEquals(210, shadowOf(scanner).getResultCode());
	}
}
