package fr.tallano.android.ubaldi;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "fr.tallano.android.ubaldi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodStore";
  public static final int VERSION_CODE = 785055;
  public static final String VERSION_NAME = "1.7.5";
}
