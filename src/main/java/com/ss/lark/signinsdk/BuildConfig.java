package com.ss.lark.signinsdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.ss.lark.signinsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productionChina";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: productionChina
  public static final String FLAVOR_env = "production";
  public static final String FLAVOR_region = "china";
}
