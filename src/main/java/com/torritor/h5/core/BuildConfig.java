package com.torritor.h5.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.torritor.h5.core";
    public static final String DEFAULT_CONFIG="release";
    public static final Map<String, Map<String,String>> DEBUG_HOST_CONFIG_MAP = new HashMap<>();
    public static final Map<String,String> HOST_CONFIG = new HashMap<String,String>(){{
        put("CONFIG_NAME","示例线上");
        put("sort","3");
        put("SY_SERVER","https://h5.sdk-host.example/");
        put("WEB_SERVER","https://h5.sdk-host.example/");
        put("LOG_SERVER","https://h5.sdk-host.example/");
        put("AD_SERVER","https://apithird.sdk-host.example/");
    }};
}
