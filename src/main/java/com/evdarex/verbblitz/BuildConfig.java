package com.evdarex.verbblitz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evdarex.verbblitzromanian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "romanian";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.5.6";
}
