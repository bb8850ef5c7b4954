/*
 * Finds the launcher activity from the package's launch intent rather than by class, so it follows
 * whatever activity the manifest marks as launcher. It expects the current tab's content to be a
 * WebView. It drains the main looper so work posted by the page callback runs before the tab and
 * URL are read. Then it draws the window's decor view into a bitmap of the same size.
 */
package fr.tallano.android.ubaldi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app as the launcher does, with Robolectric as Android, plays the web
 * view's part of finishing the start page, prints the current tab and its URL and saves a
 * screenshot to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup runs the activity through create, start, resume and visible, so the window is
		// attached and laid out before the decor view is measured for drawing.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
				.setup().get();
		TabHost tabHost = activity.findViewById(android.R.id.tabhost);
		WebView webView = (WebView) tabHost.getCurrentView();
		// Robolectric's WebView loads nothing itself, so onPageFinished is called directly with
		// the URL the view was asked to load.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
		shadowOf(activity.getMainLooper()).idle();
		System.out.println("Tab: " + tabHost.getCurrentTabTag() + ", URL: " + webView.getUrl());

		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/launch.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
