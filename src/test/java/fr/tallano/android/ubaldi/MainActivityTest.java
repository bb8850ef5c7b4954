/*
 * Checks MainActivity's tabs, link routing, cart badge, back key and slow-page prompt under
 * Robolectric, building a fresh activity before each test and cancelling its reload timer after.
 * Web views load nothing here, so page() calls the view's WebViewClient by hand and then drains
 * the main looper to run what the activity posted. Tab taps go through the real tab widget, and
 * the back key goes straight to onKeyDown. Tabs are checked by their tags or by the URL their web
 * view was asked to load.
 */
package fr.tallano.android.ubaldi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fr.tallano.android.ubaldi.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Base of every URL the tests expect the activity to load or route.
	 */
	static final String APP = "https://www.shop.example/app/";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private WebView web(int id) {
		return activity.findViewById(id);
	}

	private WebViewClient client(WebView view) {
		return shadowOf(view).getWebViewClient();
	}

	@After
	public void stopTimer() {
		// Cancelling the timer after each test keeps one started by a test's page load from
		// outliving that test.
		activity.cancelTimerReload();
	}

	/** Plays the web view's part of loading a page. */
	private void page(WebView view, String url) {
		client(view).onPageStarted(view, url, null);
		client(view).onPageFinished(view, url);
		// Idling runs work the callbacks posted to the main thread, such as swapping the splash
		// for the content.
		shadowOf(activity.getMainLooper()).idle();
	}

	private void tapTab(int index) {
		activity.getTabWidget().getChildAt(index).performClick();
		shadowOf(activity.getMainLooper()).idle();
	}

	private void back() {
		// Calling onKeyDown directly tests only the activity's own handling of back, not key
		// dispatch.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private boolean tutoShown() {
		return activity.findViewById(R.id.TutoView).getVisibility() == View.VISIBLE;
	}

	@Test
	public void startShowsSplashThenHomePage() {
		WebView accueil = web(R.id.WebViewAccueil);
		// Before any page has finished, the home view already has its start URL and the splash
		// image covers the content.
		assertEquals(APP + "accueil/", accueil.getUrl());
		assertTrue(accueil.getSettings().getUserAgentString().endsWith(" uba-app-android"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.FrameLayoutImage).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.FrameLayoutContent).getVisibility());

		page(accueil, APP + "accueil/");
		assertEquals(View.GONE, activity.findViewById(R.id.FrameLayoutImage).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.FrameLayoutContent).getVisibility());
	}

	@Test
	public void tabsLoadTheirStartPageOnceAndReloadOnSecondTap() {
		tapTab(1);
		WebView produits = web(R.id.WebViewProduit);
		assertEquals(APP + "produits/menu.php", produits.getUrl());
		// A page opened inside a tab must survive switching away and back; only tapping the tab
		// that is already current returns it to its start page.
		produits.loadUrl(APP + "produits/fiche.php?id=7");
		tapTab(0);
		tapTab(1);
		assertEquals(APP + "produits/fiche.php?id=7", produits.getUrl());
		tapTab(1);
		assertEquals(APP + "produits/menu.php", produits.getUrl());

		tapTab(3);
		assertEquals(APP + "panier/mon-panier.php", web(R.id.WebViewPanier).getUrl());
		tapTab(4);
		assertEquals(APP + "espace-perso/espace-client.php", web(R.id.WebViewEspaceClient).getUrl());

		// Tab 2 shows the tutorial each time, and leaving it for tabs 0, 1, 3 or 4 must hide it
		// again.
		for (int tab : new int[] {0, 1, 3, 4}) {
			tapTab(2);
			assertEquals("Scan QR", activity.getTabHost().getCurrentTabTag());
			assertTrue(tutoShown());
			tapTab(tab);
			assertFalse("tutorial over tab " + tab, tutoShown());
		}
	}

	@Test
	public void linksAreRoutedToTheirTab() {
		WebView accueil = web(R.id.WebViewAccueil);
		page(accueil, APP + "accueil/");
		// A product link clicked on the home tab switches to Produits and is loaded in that tab's
		// view, not the home view.
		client(accueil).shouldOverrideUrlLoading(accueil, APP + "produits/fiche.php?id=7");
		assertEquals("Produits", activity.getTabHost().getCurrentTabTag());
		assertEquals(APP + "produits/fiche.php?id=7", shadowOf(web(R.id.WebViewProduit)).getLastLoadedUrl());

		WebView produits = web(R.id.WebViewProduit);
		client(produits).shouldOverrideUrlLoading(produits, APP + "download-product-file?id=7");
		Intent pdf = shadowOf((Activity) activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("application/pdf", pdf.getType());
		// With checkActivities(true), starting an activity that nothing resolves throws; the PDF
		// link must still be reported as handled.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(client(produits).shouldOverrideUrlLoading(produits, APP + "download-product-file?id=8"));

		client(produits).shouldOverrideUrlLoading(produits, APP + "panier/ajout.php?id=7");
		assertEquals("Panier", activity.getTabHost().getCurrentTabTag());
		assertEquals(APP + "panier/ajout.php?id=7", web(R.id.WebViewPanier).getUrl());

		WebView panier = web(R.id.WebViewPanier);
		// A cart link followed inside the cart tab stays in that tab and is loaded there.
		client(panier).shouldOverrideUrlLoading(panier, APP + "panier/livraison.php");
		assertEquals("Panier", activity.getTabHost().getCurrentTabTag());
		assertEquals(APP + "panier/livraison.php", panier.getUrl());

		// Starting a page shows a progress dialog, and finishing it dismisses the dialog.
		client(panier).onPageStarted(panier, APP + "panier/livraison.php", null);
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress.isShowing());
		client(panier).onPageFinished(panier, APP + "panier/livraison.php");
		assertFalse(progress.isShowing());
	}

	@Test
	public void searchPageSwitchesToProduits() {
		WebView accueil = web(R.id.WebViewAccueil);
		page(accueil, APP + "accueil/");
		// The search form's own page keeps the home tab, while a result page such as
		// recherche/television moves to Produits with the same URL.
		client(accueil).onPageStarted(accueil, APP + "recherche/recherchez-un-article-ou-une-reference", null);
		assertEquals("Accueil", activity.getTabHost().getCurrentTabTag());

		client(accueil).onPageStarted(accueil, APP + "recherche/television", null);
		assertEquals("Produits", activity.getTabHost().getCurrentTabTag());
		assertEquals(APP + "recherche/television", web(R.id.WebViewProduit).getUrl());
	}

	@Test
	public void cartBadgeComesFromThePageAndIsKept() {
		BadgeTabWidget tabs = (BadgeTabWidget) activity.getTabWidget();
		WebView panier = web(R.id.WebViewPanier);
		// The number after #reloadPanier in the cart URL becomes the badge on tab 3:
		// #reloadPanier3 gives 3, and a bare #reloadPanier gives 0.
		page(panier, APP + "panier/mon-panier.php#reloadPanier3");
		assertEquals(3, tabs.getBadgeNumAtIndex(3));

		// Destroying and rebuilding the activity checks that the count is saved in PrefsUbaldi
		// under Article and read back into the new badge.
		controller.pause().stop().destroy();
		Context app = activity.getApplicationContext();
		assertEquals(3, app.getSharedPreferences("PrefsUbaldi", Context.MODE_PRIVATE).getInt("Article", 0));
		start();
		tabs = (BadgeTabWidget) activity.getTabWidget();
		assertEquals(3, tabs.getBadgeNumAtIndex(3));

		page(web(R.id.WebViewPanier), APP + "panier/mon-panier.php#reloadPanier");
		assertEquals(0, tabs.getBadgeNumAtIndex(3));
	}

	@Test
	public void backGoesBackThenToTheRoutingTabThenAsksToClose() {
		WebView accueil = web(R.id.WebViewAccueil);
		// Two history entries let the home view go back, so the first back press calls goBack
		// once.
		shadowOf(accueil).pushEntryToHistory(APP + "accueil/");
		shadowOf(accueil).pushEntryToHistory(APP + "accueil/promo");
		back();
		assertEquals(1, shadowOf(accueil).getGoBackInvocations());

		client(accueil).shouldOverrideUrlLoading(accueil, APP + "produits/fiche.php?id=7");
		WebView produits = web(R.id.WebViewProduit);
		shadowOf(produits).pushEntryToHistory(APP + "produits/menu.php");
		shadowOf(produits).pushEntryToHistory(APP + "produits/fiche.php?id=7");
		// On a tab reached by a link, back returns to the tab the link came from instead of going
		// back in that tab's own history.
		back();
		assertEquals("Accueil", activity.getTabHost().getCurrentTabTag());
		assertEquals(0, shadowOf(produits).getGoBackInvocations());

		// On tab 4, whose view has no history, back asks to close the app; the negative button
		// dismisses the dialog and leaves the activity running.
		tapTab(4);
		back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.FermerApplication), shadowOf(exit).getMessage());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void slowPageOffersReload() throws InterruptedException {
		WebView accueil = web(R.id.WebViewAccueil);
		page(accueil, APP + "accueil/");
		client(accueil).onPageStarted(accueil, APP + "accueil/promo", null);
		// Sleeps 10.5 seconds of real time so the reload timer started by onPageStarted has fired
		// before the looper is drained to show its dialog.
		Thread.sleep(10_500);
		shadowOf(activity.getMainLooper()).idle();
		AlertDialog reload = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.ReloadBarMessage), shadowOf(reload).getMessage());
		// Accepting reloads the URL whose load had started, not the last page that finished.
		reload.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(APP + "accueil/promo", shadowOf(accueil).getLastLoadedUrl());
	}
}
