package com.lanlatro.epark;

public final class BuildConfig {
  /** Whether it is a debug build type */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanlatro.epark.pub.chuzhou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chuzhou";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.2.4";
  public static final boolean ENABLE_LOG = false;
  public static final boolean ENABLE_CRASH_REPORT = false;
  public static final int MIN_SDK_LEVEL = 2;
  public static final String API_HOST = "";
  public static final String API_KEY = "";
  public static final String PUSH_HOST = "";
  public static final String PUSH_KEY = "";
  public static final String MAP_KEY = "";
  public static final String SHARE_KEY = "";
  public static final String ROAD_APP_NAME = "roadapp";
  public static final String PAY_KEY = "";
  public static final String PAY_SECRET = "";
  public static final boolean ENABLE_UPDATE = true;
  public static final boolean ENABLE_DEMO = false;
  public static final boolean ENABLE_MOCK = false;
  public static final String CHANNEL = "";
  public static final String SERVER_URL = "";
  public static final String EXTRA_CONFIG = null;
}
