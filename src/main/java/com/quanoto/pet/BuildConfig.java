package com.quanoto.pet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanoto.pet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yyb";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "1.5.1114";
  public static final String ENV = "online";
  public static final boolean SHOWDEBUG = false;
}
