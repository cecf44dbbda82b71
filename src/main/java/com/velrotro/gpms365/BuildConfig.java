package com.velrotro.gpms365;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velrotro.gpms365.m63";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "m63";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.2021";
  public static final String YUNBA_APP_KEY = "YOUR_YUNBA_APP_KEY";
  public static final String[] PUSH_NOTIFICATION_TOPICS = new String[] { "m63News" };
  public static final String HOST_MAP = "{\"m63\":{\"navigationHost\":\"https://www.nav-host.example/geturl\"}}";
  public static final String INCLUDE_BACCARAT_LIBRARY = "";
  public static final String[] HOST = new String[] { "m63" };
  public static final String APP_LANGUAGE = "";
  public static final String[] PUSH_PROVIDER_LIST = new String[] { "PUSHY" };
  public static final String APP_AGENT_SHORT_NAME = "";
  public static final String BUGSNAG_API_KEY = "YOUR_BUGSNAG_API_KEY";
  public static final boolean VERSION_CHECK = true;
}
