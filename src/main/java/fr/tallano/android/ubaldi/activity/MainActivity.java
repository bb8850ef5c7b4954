/*
 * Hosts five tabs, each showing a web view of the shop site, and routes navigation between them.
 * onCreate configures the views, the tab indicators and the per-tab click listeners. onTabChanged
 * lazily loads a tab's start page, while HelloWebViewClient moves links opened in one view to
 * another tab's view and records the tab to return to on Back. Each page start shows a progress
 * dialog and, after the first, arms a ten-second timer whose message, handled by m_handler, offers
 * a reload; page finish or 80% progress cancels both. The basket count travels from a URL fragment
 * to the Panier tab badge and is kept in shared preferences across pause and resume.
 */
package fr.tallano.android.ubaldi.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import fr.tallano.android.ubaldi.BadgeTabManager;
import fr.tallano.android.ubaldi.Configuration;
import fr.tallano.android.ubaldi.R;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;

public class MainActivity extends TabActivity implements
		TabHost.OnTabChangeListener {
	public static Cookie	cookie	= null;

	private SharedPreferences			m_spPrefs;
	private TabHost						p_TabHost;
	/**
	 * Tag of the selected tab, written by onTabChanged; getActualWebView and the link routing read
	 * it.
	 */
	private String						p_actualTabID;
	/**
	 * URL of the last page start in any view; the reload dialog loads it again.
	 */
	private String						p_actualURL;
	private WebView						m_webviewAccueil;
	private WebView						m_webviewProduit;
	private WebView						m_webviewPanier;
	private WebView						m_webviewEspaceClient;
	private WebView						m_webviewScanQR;
	private RelativeLayout				m_tutoLayout;
	private Button						m_scanButton;
	private LinearLayout				m_tabSpecsNews;
	/**
	 * Basket item count shown on the Panier badge and saved under the key Article in onPause.
	 */
	private int							p_nbArt;
	private Timer						p_timer	= null;
	private TimerTask					p_timerTask	= null;
	/**
	 * Last basket URL started in the Panier view that is not a search; an empty Panier view loads
	 * it instead of the start page.
	 */
	private String						p_UrlPanier = null;
	/**
	 * Set when a search-results URL is seen; the next switch to Produits loads stringUrlSearch and
	 * clears this flag.
	 */
	private boolean						urlSearch = false;
	private String						stringUrlSearch = null;
	private BasicHttpContext            mHttpContext = new BasicHttpContext();
	private CookieStore                 mCookieStore = new BasicCookieStore();
	private String						from;
	/**
	 * True until the first page finishes. Meanwhile shouldOverrideUrlLoading shows no progress
	 * dialog, and the first finish swaps the splash layout for the content.
	 */
	private boolean						m_hideLoader;
	/**
	 * Tab to return to after a link moved the user to another tab; Back and the Panier tab click
	 * consult it, then reset it to null.
	 */
	private String						m_previousTabId;
	/**
	 * The one progress dialog, null when none is shown; showProgress relies on this to avoid
	 * stacking dialogs.
	 */
	private AlertDialog					m_alert;
	private boolean						tabPress = true;
	/**
	 * Base URL from resources; section paths are appended to it directly, with no separator added.
	 */
	private String						K_S_SERVER_URL;
	/**
	 * Shared by all views, so only the first page start of the activity arms no reload timer.
	 */
	private boolean						mFirstLoad = true;
	
	
	/** Handler vers l'interface unique */
	private Handler		m_handler		= new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == Configuration.K_I_RELOAD) {
				displayReloadMessage();
			}
		};
	};

	/** Appelé lors de la création de l'activity */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.main);
        
        K_S_SERVER_URL = getResources().getString(R.string.ConfigUrl);
        
        this.m_hideLoader = true;
		
		p_TabHost = getTabHost();
		p_TabHost.setOnTabChangedListener(this);

		// The sync manager must exist before onResume and displayArticleOnPanier call getInstance.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();

		try {
			// WebView Accueil;
			m_webviewAccueil = findViewById(R.id.WebViewAccueil);
			m_webviewAccueil.getSettings().setJavaScriptEnabled(true);
			m_webviewAccueil.getSettings().setCacheMode(
					android.webkit.WebSettings.LOAD_NORMAL);
			// Each view gets its own client instance, so the loading and redirect flags are
			// tracked per view.
			m_webviewAccueil.setWebViewClient(new HelloWebViewClient());
			m_webviewAccueil.setWebChromeClient(new HelloWebChromeClient());
			// Appends an app marker to the platform user agent of the home view.
			m_webviewAccueil
					.getSettings()
					.setUserAgentString(
							m_webviewAccueil.getSettings().getUserAgentString()
									+ " uba-app-android");

			// WebView Produit;
			m_webviewProduit = findViewById(R.id.WebViewProduit);
			m_webviewProduit.getSettings().setJavaScriptEnabled(true);
			m_webviewProduit.getSettings().setCacheMode(
					android.webkit.WebSettings.LOAD_NORMAL);
			m_webviewProduit.setWebViewClient(new HelloWebViewClient());
			m_webviewProduit.setWebChromeClient(new HelloWebChromeClient());
			
			m_webviewProduit
			.getSettings()
			.setUserAgentString(
					m_webviewAccueil.getSettings().getUserAgentString()
							+ " uba-app-android");

			// WebView ScanQR;
			m_webviewScanQR = findViewById(R.id.WebViewScanQR);
			m_webviewScanQR.getSettings().setJavaScriptEnabled(true);
			m_webviewScanQR.getSettings().setCacheMode(
					android.webkit.WebSettings.LOAD_NORMAL);
			m_webviewScanQR.setWebViewClient(new HelloWebViewClient());
			m_webviewScanQR.setWebChromeClient(new HelloWebChromeClient());
			
			m_webviewScanQR
			.getSettings()
			.setUserAgentString(
					m_webviewAccueil.getSettings().getUserAgentString()
							+ " uba-app-android");

			// WebView Panier;
			m_webviewPanier = findViewById(R.id.WebViewPanier);
			m_webviewPanier.getSettings().setJavaScriptEnabled(true);
			m_webviewPanier.getSettings().setCacheMode(
					android.webkit.WebSettings.LOAD_NORMAL);
			m_webviewPanier.setWebViewClient(new HelloWebViewClient());
			m_webviewPanier.setWebChromeClient(new HelloWebChromeClient());
			
			m_webviewPanier
					.getSettings()
					.setUserAgentString(
							m_webviewAccueil.getSettings().getUserAgentString()
									+ " uba-app-android");

			// WebView Espace Client;
			m_webviewEspaceClient = findViewById(R.id.WebViewEspaceClient);
			m_webviewEspaceClient.getSettings().setJavaScriptEnabled(true);
			m_webviewEspaceClient.getSettings().setCacheMode(
					android.webkit.WebSettings.LOAD_NORMAL);
			m_webviewEspaceClient.setWebViewClient(new HelloWebViewClient());
			m_webviewEspaceClient.setWebChromeClient(new HelloWebChromeClient());
			
			m_webviewEspaceClient
					.getSettings()
					.setUserAgentString(
							m_webviewAccueil.getSettings().getUserAgentString()
									+ " uba-app-android");
			
			// Tutorial overlay for the scan tab; it starts hidden and is made visible only when
			// the Scan QR tab is chosen.
			m_tutoLayout = findViewById(R.id.TutoView);
			m_tutoLayout.setVisibility(View.INVISIBLE);
			
			m_scanButton = findViewById(R.id.buttonScan);
			// Opens the scanner; its answer returns through onActivityResult under the scan
			// request code.
			m_scanButton.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					startActivityForResult(new Intent(m_webviewScanQR.getContext(), ScanBarcodeActivity.class), ScanBarcodeActivity.K_I_REQUEST_CODE_SCAN_BARCODE);
					
				}
			});
			
		} catch (Exception exception) {
			// A failure while finding or configuring the views is only printed; tab setup
			// continues.
			exception.printStackTrace();
		}

		TabSpec accueilTab = p_TabHost.newTabSpec("Accueil");
		TabSpec produitsTab = p_TabHost.newTabSpec("Produits");
		TabSpec scanQRTab = p_TabHost.newTabSpec("Scan QR");
		TabSpec panierTab = p_TabHost.newTabSpec("Panier");
		TabSpec monCompteTab = p_TabHost.newTabSpec("Mon compte");

		LayoutInflater _l = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		/** On s'occuppe de l'onglet Accueil **/
		final View _accueilView = _l.inflate(R.layout.tabwidget, null);
		ImageView _accueilViewImage = _accueilView.findViewById(R.id.ImageViewIcon);
		_accueilViewImage.setImageResource(R.drawable.tb_1_accueil);
		// The tab shows a web view already in the layout, so switching tabs only changes which
		// view is visible and each keeps its page.
		accueilTab.setIndicator(_accueilView).setContent(R.id.WebViewAccueil);

		/** On s'occuppe de l'onglet Produits **/
		final View _produitsView = _l.inflate(R.layout.tabwidget, null);
		ImageView _produitsViewImage = _produitsView
				.findViewById(R.id.ImageViewIcon);
		_produitsViewImage.setImageResource(R.drawable.tb_2_produits);
		produitsTab.setIndicator(_produitsView).setContent(R.id.WebViewProduit);

		/** On s'occuppe de l'onglet Scan QR **/
		final View _scanQRView = _l.inflate(R.layout.tabwidget, null);
		ImageView _scanQRViewImage = _scanQRView
				.findViewById(R.id.ImageViewIcon);
		_scanQRViewImage.setImageResource(R.drawable.tb_3_scanqr);

		scanQRTab.setIndicator(_scanQRView).setContent(R.id.WebViewScanQR);

		/** On s'occuppe de l'onglet Panier **/
		final View _panierView = _l.inflate(R.layout.tabwidget, null);
		ImageView _panierViewImage = _panierView
				.findViewById(R.id.ImageViewIcon);
		_panierViewImage.setImageResource(R.drawable.tb_4_panier);
		panierTab.setIndicator(_panierView).setContent(R.id.WebViewPanier);
		
		/** On s'occuppe de l'onglet Compte Client **/
		final View _monCompteView = _l.inflate(R.layout.tabwidget, null);
		ImageView _monCompteViewImage = _monCompteView
				.findViewById(R.id.ImageViewIcon);
		_monCompteViewImage.setImageResource(R.drawable.tb_5_client);

		monCompteTab.setIndicator(_monCompteView).setContent(
				R.id.WebViewEspaceClient);

		// On ajoute les onglets
		p_TabHost.addTab(accueilTab);
		p_TabHost.addTab(produitsTab);
		p_TabHost.addTab(scanQRTab);
		p_TabHost.addTab(panierTab);
		p_TabHost.addTab(monCompteTab);
		
		// This listener replaces the indicator's own one, so each handler calls setCurrentTab
		// itself.
		getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				// Checked before switching: equal tags mean a second tap on the visible tab, which
				// reloads its start page.
				if (getTabHost().getCurrentTabTag().equals("Accueil"))
				{
					m_webviewAccueil.loadUrl(K_S_SERVER_URL + "accueil/");
				}
				
				MainActivity.this.setTutoVisibility(View.INVISIBLE);
				getTabHost().setCurrentTab(0);
			}
		});
		
		getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				if (getTabHost().getCurrentTabTag().equals("Produits"))
				{
					m_webviewProduit.loadUrl(K_S_SERVER_URL + "produits/menu.php");
				}
				
				MainActivity.this.setTutoVisibility(View.INVISIBLE);
				getTabHost().setCurrentTab(1);
			}
		});
		
		getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				Log.d("Debug", "Click 1");
				// Only the scan tab shows the tutorial; every other tab handler hides it.
				MainActivity.this.setTutoVisibility(View.VISIBLE);
				
				getTabHost().setCurrentTab(2);
			}
		});
		
		getTabWidget().getChildAt(3).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				MainActivity.this.setTutoVisibility(View.INVISIBLE);
				// When a basket link had moved the user to Produits, tapping Panier reloads the
				// basket start page and forgets the return tab.
				if( MainActivity.this.m_previousTabId != null && MainActivity.this.m_previousTabId.equals("Panier") )
				{
					m_webviewPanier.loadUrl(K_S_SERVER_URL + "panier/mon-panier.php");
					p_TabHost.setCurrentTab(3);
					
					MainActivity.this.m_previousTabId = null;
				}
				else
				{
					// Otherwise a second tap on the visible basket tab reloads its start page, as
					// the other tabs do.
					if (getTabHost().getCurrentTabTag().equals("Panier"))
					{
						m_webviewPanier.loadUrl(K_S_SERVER_URL + "panier/mon-panier.php");
					}

					getTabHost().setCurrentTab(3);
				}
			}
		});
		
		getTabWidget().getChildAt(4).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				if (getTabHost().getCurrentTabTag().equals("Mon compte"))
				{
					m_webviewEspaceClient.loadUrl(K_S_SERVER_URL + "espace-perso/espace-client.php");
				}
				
				MainActivity.this.setTutoVisibility(View.INVISIBLE);
				getTabHost().setCurrentTab(4);
			}
		});

		p_TabHost.setCurrentTab(0);

		// On charge les onglets pour l'affichage des articles dans le panier.
		BadgeTabManager.init(findViewById(android.R.id.tabs));
		
		if( getIntent().hasExtra("from") )
			from = getIntent().getStringExtra("from");
	}

	protected void onResume() {
		CookieSyncManager.getInstance().startSync();

		// Preferences are read here; onPause writes through m_spPrefs, which is set because
		// onResume always runs before onPause.
		m_spPrefs = this.getSharedPreferences("PrefsUbaldi", MODE_PRIVATE);
		p_nbArt = m_spPrefs.getInt("Article", 0);
		// Restores the saved count on the badge, 0 when nothing was stored.
		displayArticleOnPanier(p_nbArt);

		super.onResume();
	}

	protected void onPause() {
		CookieSyncManager.getInstance().stopSync();
		// commit writes synchronously before the activity is paused.
		SharedPreferences.Editor _spEdit = m_spPrefs.edit();
		_spEdit.putInt("Article", p_nbArt);
		_spEdit.commit();

		super.onPause();
	}

	public void onTabChanged(String tabId) {

		p_actualTabID = tabId;
		
		if (tabId.equals("Accueil")) {
			// Loads the start page only when the view has no URL yet, so coming back to a tab
			// keeps the page the user left.
			if( m_webviewAccueil.getUrl() == null || ( m_webviewAccueil.getUrl() != null && m_webviewAccueil.getUrl().equals("") ) )
				m_webviewAccueil.loadUrl(K_S_SERVER_URL + "accueil/");
		}
		else if (tabId.equals("Produits")) {
			if( m_webviewProduit.getUrl() == K_S_SERVER_URL + "produits/menu.php" )
				return;
			else
			{
				// A pending search takes priority over the start page and is consumed once.
				if (urlSearch)
				{
					m_webviewProduit.loadUrl(stringUrlSearch);
					urlSearch = false;	
				}
				else if( m_webviewProduit.getUrl() == null || ( m_webviewProduit.getUrl() != null && m_webviewProduit.getUrl().equals("") ) )
					m_webviewProduit.loadUrl(K_S_SERVER_URL + "produits/menu.php");
			}	
		}
		else if (tabId.equals("Scan QR")) {
			Log.d("Debug", "Click 2");
			MainActivity.this.setTutoVisibility(View.VISIBLE);
		}
		else if (tabId.equals("Panier")) {
			if( (K_S_SERVER_URL + "panier/mon-panier.php").equals(m_webviewPanier.getUrl()) )
				return;
			else
			{
				// An empty basket view prefers the last basket URL seen in that view over the
				// start page.
				if( p_UrlPanier == null )
				{
					if( m_webviewPanier.getUrl() == null || ( m_webviewPanier.getUrl() != null && m_webviewPanier.getUrl().equals("") ) )
						m_webviewPanier.loadUrl(K_S_SERVER_URL + "panier/mon-panier.php");
				}
				else
				{
					if( m_webviewPanier.getUrl() == null || ( m_webviewPanier.getUrl() != null && m_webviewPanier.getUrl().equals("") ) )
						m_webviewPanier.loadUrl(p_UrlPanier);
				}
			}
		}
		else if (tabId.equals("Mon compte")) {
			if( (K_S_SERVER_URL + "espace-perso/espace-client.php").equals(m_webviewEspaceClient.getUrl()) )
				return;
			else if( m_webviewEspaceClient.getUrl() == null || ( m_webviewEspaceClient.getUrl() != null && m_webviewEspaceClient.getUrl().equals("") ) )
				m_webviewEspaceClient.loadUrl(K_S_SERVER_URL + "espace-perso/espace-client.php");
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// Back first asks whether the visible view has history. With history, a recorded
			// return tab wins over going back: a home link that opened a product sets Accueil, so
			// Back shows tab 0 and leaves the Produits history untouched.
			if (getActualWebView().canGoBack()) {
				if( this.m_previousTabId != null && this.m_previousTabId.equals("Accueil") )
				{
					p_TabHost.setCurrentTab(0);
				}
				else if( this.m_previousTabId != null && this.m_previousTabId.equals("Panier") )
				{
					p_TabHost.setCurrentTab(3);
				}
				else
				{
					getActualWebView().goBack();
				}
				// The return tab is used once, whichever branch ran.
				this.m_previousTabId = null;
			} else {
				// No history in the visible view: ask whether to close the application.
				displayExitMessage();
			}
			return true;
		}
		// If it wasn't the Back key, bubble up to the default
		// system behavior
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Permet de lancer un timer, si au bout de 10 secondes le chargement n'est
	 * pas terminé, on posera la question d'un raffraichissement
	 */
	public final void launchTimerReload() {
		// Each call makes a new Timer; onPageStarted cancels the previous one first so only one is
		// pending.
		p_timer = new Timer();
		p_timerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer's own thread, so it only posts a message for the main thread.
				m_handler.sendEmptyMessage(Configuration.K_I_RELOAD);
			}
		};
		// Fires once, 10000 ms after the page started, unless cancelled by a page finish or
		// progress at 80.
		p_timer.schedule(p_timerTask, 10000);
	}

	/** Permet d'annuler un éventuel timer */
	public final void cancelTimerReload() {
		if (p_timer != null) {
			p_timer.cancel();
			// purge drops the cancelled task from the timer queue.
			p_timer.purge();
			p_timer = null;
		}

		if (p_timerTask != null) {
			p_timerTask.cancel();
			p_timerTask = null;
		}
	}

	/**
	 * Reads the count that follows a 13-character marker beginning at '#'. Example: a URL ending
	 * in #reloadPanier4 gives start index sharpIndex + 13, pointing at the 4, so 4 is returned. A
	 * suffix that is not a number makes parseInt throw NumberFormatException.
	 */
	public int getNbArticleInPanier(String url) {		
		int sharpIndex = url.indexOf("#");
		int endIndex = url.length();
		
		int articleStartIndex = sharpIndex + 13;
		
		// A URL ending before the marker does yields 0; one ending exactly at it gives an empty
		// suffix, handled below.
		if( endIndex < articleStartIndex )
		{
			return 0;
		}

		String nbArticlePanier = url.substring(articleStartIndex);

		// Without '#', sharpIndex is -1 and the start is 12, so such URLs reach this check and
		// return 0.
		if(nbArticlePanier.length() == 0 || sharpIndex == -1) return 0;
		
		return Integer.parseInt(nbArticlePanier);
	}

	 public boolean isInitialURL(String url)
	 {
		// Exact string matches only: a start page with a query or fragment does not count.
		return url.equals(K_S_SERVER_URL + "accueil/")
				|| url.equals(K_S_SERVER_URL + "produits/menu.php")
				|| url.equals(K_S_SERVER_URL + "panier/mon-panier.php")
				|| url.equals(K_S_SERVER_URL + "espace-perso/espace-client.php");
	}

	public void showProgress()
	{
		if( m_alert == null )
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setMessage(R.string.ProgressBarTitle);
			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    // The dialog body is the inflated progress layout, below the title message.
		    builder.setView(inflater.inflate(R.layout.progress, null));
			m_alert = builder.create();
			// The builder's setting is overridden, so Back can dismiss the dialog; m_alert keeps
			// pointing to it until hideProgress runs.
			m_alert.setCancelable(true);
			m_alert.show();
		}
	}
	
	public void hideProgress()
	{
		if( m_alert != null )
		{
			// Clearing the reference lets the next showProgress create a fresh dialog.
			m_alert.cancel();
			m_alert = null;
		}
	}

	/**
	 * Intercepts every link, routing it to the view of the right tab, and drives the progress
	 * dialog, the reload timer, the basket badge and the splash screen.
	 */
	private class HelloWebViewClient extends WebViewClient {

		/**
		 * False from a URL override or page start until the page finishes without a redirect.
		 */
		public boolean	loadingFinished	= true;
		/**
		 * Set when a new URL is requested before the previous load finished; onPageFinished then
		 * leaves loadingFinished false once and clears it.
		 */
		public boolean	redirect		= false;
		public boolean	inUrlLoading	= false;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// A request arriving while a load is still running counts as a redirect.
			if (!loadingFinished) {
				redirect = true;
			}

			if (!m_hideLoader) {
				showProgress();
			}

			inUrlLoading = true;
			loadingFinished = false;
			
			// Cas page produit
			if( (view.getId() == m_webviewPanier.getId() && !url.contains("shop.example/app/panier/") && url.contains("shop.example/app/") && MainActivity.this.p_TabHost.getCurrentTab() == 3 ) ||
				(view.getId() == m_webviewAccueil.getId() && !url.contains("shop.example/app/accueil/") && url.contains("shop.example/app/") && MainActivity.this.p_TabHost.getCurrentTab() == 0 )) {
							
				// Remembers where the user came from, so Back can return there.
				if( MainActivity.this.p_actualTabID != null && !MainActivity.this.p_actualTabID.equals("") )
				{
					MainActivity.this.m_previousTabId = MainActivity.this.p_actualTabID;
				}
				
				// Set before switching, so onTabChanged for Produits finds the pending URL.
				urlSearch = true;
				stringUrlSearch = url;
				MainActivity.this.p_TabHost.setCurrentTab(1);
				m_webviewProduit.loadUrl(url);
				
			}
			else if( view.getId() == m_webviewProduit.getId() && url.contains("shop.example/app/panier/") && MainActivity.this.p_TabHost.getCurrentTab() == 1 )
			{
				// Basket links followed from the Produits view on tab 1 move to the Panier tab,
				// remembering Produits as the return tab.
				if( MainActivity.this.p_actualTabID != null && !MainActivity.this.p_actualTabID.equals("") )
				{
					MainActivity.this.m_previousTabId = MainActivity.this.p_actualTabID;
				}
				MainActivity.this.p_TabHost.setCurrentTab(3);
				m_webviewPanier.loadUrl(url);
			}
			else if( url.contains("download-product-file") )
			{
				// Product files open in an external viewer as PDF; with no viewer installed the
				// current page stays.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), "application/pdf");
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					// Aucun lecteur PDF : on reste sur la page
				}
			}
			else
			{
				// Any other link loads in the same view. Returning true means the view never
				// follows a link on its own; every load goes through this method.
				view.loadUrl(url);
			}

			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			// Unlike the override above, page starts show the dialog even while the splash is up.
			showProgress();
			MainActivity.this.p_actualURL = url;

			// Search pages are excluded so p_UrlPanier keeps the last real basket page.
			if( view.getId() == m_webviewPanier.getId() && !url.contains("recherche") )
				MainActivity.this.p_UrlPanier = url;

			// Search results, except the search form page, are sent to the Produits tab.
			if (url.contains("recherche/") && !url.contains("recherche/recherchez-un-article-ou-une-reference")) {
				MainActivity.this.urlSearch = true;
				MainActivity.this.stringUrlSearch = url;
				MainActivity.this.p_TabHost.setCurrentTab(1);
			}

			// The first page start of the activity skips the timer; every later one restarts it
			// from zero.
			if( !mFirstLoad )
			{
				cancelTimerReload();
				launchTimerReload();
			}
			else
				mFirstLoad = false;
			
			loadingFinished = false;
			
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// Same search rule as in onPageStarted, so a result page reached without a page start
			// is still remembered.
			if (url.contains("recherche/") && !url.contains("recherche/recherchez-un-article-ou-une-reference")) {
				MainActivity.this.urlSearch = true;
				MainActivity.this.stringUrlSearch = url;
			}
			
			// Stores mCookieStore in mHttpContext under the standard cookie-store attribute name.
			MainActivity.this.mHttpContext.setAttribute("http.cookie-store", mCookieStore);

			// The server signals a basket change through this fragment; the count after it goes to
			// the badge.
			if( url.contains("#reloadPanier") )
			{
				displayArticleOnPanier(MainActivity.this.getNbArticleInPanier(url));
			}
			
			if (!redirect) {
				loadingFinished = true;
			}

		    // The page is done: no reload prompt, no dialog.
		    MainActivity.this.cancelTimerReload();
		    MainActivity.this.hideProgress();
		    inUrlLoading = false;
			
			// First finished page of any view hides the splash layout and shows the tab content.
			if( m_hideLoader )
			{
				findViewById(R.id.FrameLayoutImage).setVisibility(View.GONE);
				findViewById(R.id.FrameLayoutContent).setVisibility(View.VISIBLE);
				m_hideLoader = false;
			}
			
			// Cleared after each finish, so a redirect only delays one finish.
			redirect = false;
			super.onPageFinished(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
		
	}
	
	/**
	 * Reveals the content and removes the progress dialog before the page is fully loaded.
	 */
	private class HelloWebChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int progress) {
            // Content hidden by the splash appears once half the page has loaded.
            if( findViewById(R.id.FrameLayoutContent).getVisibility() == View.GONE && progress >= 50 ) {
            	findViewById(R.id.FrameLayoutContent).setVisibility(View.VISIBLE);
            }
            // Progress reported at 80 ends the dialog and the reload timer early.
            if (progress == 80) {
            	hideProgress();
    	        cancelTimerReload();
            }
            
        	super.onProgressChanged(view, progress);
        }
    }

	/**
	 * Updates the stored count and the Panier badge; the cookie sync also flushes cookies to
	 * storage.
	 */
	private void displayArticleOnPanier(int nbArticle) {
		CookieSyncManager.getInstance().sync();
		this.p_nbArt = nbArticle;

		BadgeTabManager m = BadgeTabManager.getInstance();
		// Index 3 is the Panier tab.
		m.setBadgeAtIndex(nbArticle, 3);
	}

	private void displayExitMessage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getString(R.string.app_name));
		builder.setMessage(R.string.FermerApplication);
		builder.setPositiveButton(R.string.ButtonYes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MainActivity.this.finish();
						// After finish, the process itself is ended.
						System.exit(0);
					}
				});

		builder.setNegativeButton(R.string.ButtonNo,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				});

		builder.show();
	}

	private void displayReloadMessage() {
		// The progress dialog is removed first so the two dialogs do not overlap.
		this.hideProgress();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getString(R.string.app_name));
		builder.setMessage(R.string.ReloadBarMessage);
		builder.setPositiveButton(R.string.ReloadBarButtonReload,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Reloads the last started URL in the currently visible view.
						getActualWebView().loadUrl(p_actualURL);
						cancelTimerReload();
					}
				});

		builder.setNegativeButton(R.string.ReloadBarButtonCancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				});

		builder.show();
	}

	/**
	 * Maps the selected tab tag to its view, null for an unknown tag; p_actualTabID must already
	 * be set by onTabChanged, or the first equals throws NullPointerException.
	 */
	private WebView getActualWebView() {
		if (p_actualTabID.equals("Accueil")) {
			return m_webviewAccueil;
		} else if (p_actualTabID.equals("Produits")) {
			return m_webviewProduit;
		} else if (p_actualTabID.equals("Scan QR")) {
			return m_webviewScanQR;
		} else if (p_actualTabID.equals("Panier")) {
			return m_webviewPanier;
		} else if (p_actualTabID.equals("Mon compte")) {
			return m_webviewEspaceClient;
		}
		return null;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == ScanBarcodeActivity.K_I_REQUEST_CODE_SCAN_BARCODE)
		{
			// Any result other than a successful scan is read as a request to switch tabs.
			if (resultCode != ScanBarcodeActivity.K_I_RESULT_CODE_SCAN_BARCODE_OK)
			{
				/** Navigation sur une autre tab selon le code retourné par l'activity **/
				switch (resultCode)
				{
					case ScanBarcodeActivity.K_I_RESULT_CODE_ON_TAB_1:
						setTutoVisibility(View.INVISIBLE);
						p_TabHost.setCurrentTab(0);
						break;
					case ScanBarcodeActivity.K_I_RESULT_CODE_ON_TAB_2:
						setTutoVisibility(View.INVISIBLE);
						p_TabHost.setCurrentTab(1);
						break;
					case ScanBarcodeActivity.K_I_RESULT_CODE_ON_TAB_3:
						// Returning to the scan tab keeps the tutorial visible, as tapping that
						// tab does.
						setTutoVisibility(View.VISIBLE);
						p_TabHost.setCurrentTab(2);
						break;
					case ScanBarcodeActivity.K_I_RESULT_CODE_ON_TAB_4:
						setTutoVisibility(View.INVISIBLE);
						p_TabHost.setCurrentTab(3);
						break;
					case ScanBarcodeActivity.K_I_RESULT_CODE_ON_TAB_5:
						setTutoVisibility(View.INVISIBLE);
						p_TabHost.setCurrentTab(4);
						break;
				}
			}
			else
			{
				/** Scan effectué avec succés, on navigue sur la webView avec l'url retournée **/
				try
				{
					
					// A null intent or missing extras throws inside the try and is only printed.
					String resultURL = intent.getExtras().getString("SCAN_RESULT", "");
					
					// Results lacking the http prefix get it, so the site checks below can match.
					if (resultURL != null && !resultURL.startsWith("http://")) 
					{
				        resultURL = "http://" + resultURL;
				    }
					
					if (resultURL != null && resultURL.startsWith("http://www.shop.example/qr-code/"))
					{
						
						// Ajout du 'token' MD5
						String saltedURL = "shop" + resultURL + ".com";
				        MessageDigest digest = MessageDigest.getInstance("MD5");
				        digest.reset();
				         
				        digest.update(saltedURL.getBytes(Charset.forName("UTF8")));
				        byte[] resultByte = digest.digest();
				        // BigInteger drops leading zero digits, so this hex text can be shorter
				        // than 32 characters.
				        String hashtext = new BigInteger(1, resultByte).toString(16);
				        
				        String hashFinal = "00000000000000000000000000000000";
				        // Pads to 32 characters: a 31-digit hashtext keeps one zero from the
				        // padding string, giving 32.
				        hashFinal = hashFinal.substring(hashtext.length());
				        hashFinal = hashFinal + hashtext;
				        // The padded MD5 is appended to the URL as parameter t.
				        resultURL = resultURL + "&t=" + hashFinal;
				        
				        Log.d("MD5", resultURL);
					}
					else if( !resultURL.startsWith("http://www.shop.example/"))
					{
						resultURL = "http://www.shop.example/qr-code/";
					}
					
					Log.d("URL", resultURL);
					
					// The result loads in the scan view, and the tutorial is hidden so the page is
					// visible.
					m_webviewScanQR.loadUrl(resultURL);
					setTutoVisibility(View.INVISIBLE);
				}
				catch (Exception e)
				{
					// Covers a missing MD5 algorithm as well as missing scan data; the scan view
					// then stays unchanged.
					e.printStackTrace();
				}
			}
		}
		else
			super.onActivityResult(requestCode, resultCode, intent);
	}
	
	private void setTutoVisibility(int visibility)
	{
		// Only the tutorial overlay changes; the scan view beneath stays as it is.
		m_tutoLayout.setVisibility(visibility);
	}
}
