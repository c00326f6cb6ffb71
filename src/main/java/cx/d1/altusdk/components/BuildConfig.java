package cx.d1.altusdk.components;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cx.d1.altusdk.components";
  public static final String BUILD_TYPE = "release";
}
