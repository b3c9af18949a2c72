package com.quararix.android.apps.pokertimer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quararix.android.apps.pokertimer";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.7.4";
  public static final int VERSION_CODE = 30;
}
