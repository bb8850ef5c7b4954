/*
 * Holds shared constants: a preferences file name, one server base URL per environment, relative
 * page paths, a reload marker with its int code, and tab label strings. No logic runs here; every
 * value is a compile-time constant.
 */
package fr.tallano.android.ubaldi;

public class Configuration {
	public static final String K_S_PREFS_NAME = "PrefsUbaldi";


	/**
	 * Absolute base URLs, one per environment, each ending in a slash.
	 */
	public static final String K_S_SERVER_URL_PROD = "https://www.store.example/app/";
	public static final String K_S_SERVER_URL_TEST = "http://test.store.example/app/";
	public static final String K_S_SERVER_URL_DEV = "http://dev.store.example/app/";

	public static final String K_S_SERVER_URL_PREPROD = "http://preprod.store.example/app/";

	/**
	 * Relative paths with no scheme or host, each naming a page or directory under the server.
	 */
	public static final String K_S_SERVER_URL_ACCUEIL = "accueil/";

	public static final String K_S_SERVER_URL_COMPTE = "espace-perso/espace-client.php";

	public static final String K_S_SERVER_URL_BONS_PLANS = "bons-plans/bons-plans.php";

	public static final String K_S_SERVER_URL_PRODUIT = "produits/menu.php";

	public static final String K_S_SERVER_URL_PANIER = "panier/mon-panier.php";
	
	public static final String K_S_SERVER_URL_MAJ_PANIER = "panier/get_nb_art.php";

	public static final String K_S_RELOAD = "#reloadPanier";
	
	public static final int K_I_RELOAD = 2;

	public static final String K_S_ARTICLE = "Article";
	
	/**
	 * Tab label values; K_S_HEADER begins with a space.
	 */
	public static final String K_S_VALUE_ACCUEIL="Accueil";
	public static final String K_S_VALUE_PRODUIT="Produits";
	public static final String K_S_VALUE_ESPACE_CLIENT="Mon compte";
	public static final String K_S_VALUE_SCANQR="Scan QR";
	public static final String K_S_VALUE_PANIER="Panier";
	public static final String K_S_VALUE_NEWS="News";
	public static final String K_S_HEADER=" uba-app-android";
	
	
}
