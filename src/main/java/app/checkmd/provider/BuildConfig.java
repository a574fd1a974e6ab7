package app.checkmd.provider;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "app.checkmd.provider";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Live_WITH_OTP";
  public static final int VERSION_CODE = 59;
  public static final String VERSION_NAME = "1.0.7";
  public static final String APP_FAQ = "https://www.health-portal.example/#/faq/";
  public static final String APP_PRIVACY_POLICY = "https://www.health-portal.example/#/privacy_policy/";
  public static final String APP_TERMS = "https://www.health-portal.example/#/Terms_of_use/";
  public static final String APP_ABOUT_US = "https://www.health-portal.example/aboutUs/";
  public static final String PROVIDER_ADMIN_REG_URL = "https://www.health-portal.example/#/authproviders/register";
  public static final String WEB_APP = "https://www.health-portal.example/";
  public static final String APP_URL = "https://api.health-portal.example/api/v4/";
  public static final String APP_URL_IMAGE = "https://api.health-portal.example";
  public static final String ONESIGNAL_APPID = "YOUR_ONESIGNAL_APP_ID";
}
