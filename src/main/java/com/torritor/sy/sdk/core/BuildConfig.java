package com.torritor.sy.sdk.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torritor.sy.sdk.core";
  public static final String BUILD_TYPE = "release";
  public static final String DEFAULT_CONFIG = "pretest";
  public static final String MAVEN_AAR_VERSION = "3.0.30";
}
