package com.lannozo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lannozo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "unitynew";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0-unitynew";
}
