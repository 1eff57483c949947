package com.dalroto.android;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean("true");
  public final static String APPLICATION_ID = "com.dalroto.android";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "yingyongbao";
  public final static String HOST = "http://www.lending-app.example";
  public final static int VERSION_CODE = 6;
  public final static String VERSION_NAME = "1.0.7";
}
