package com.obsalio.x3dgame.alpha;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ljqy.ts";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "tianxie";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "5.0.5";
}
