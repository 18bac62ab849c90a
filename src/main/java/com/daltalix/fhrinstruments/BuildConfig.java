package com.daltalix.fhrinstruments;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.daltalix.fhrinstrumentspro";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "tencentMyApp";
    public static final int VERSION_CODE = 140;
    public static final String VERSION_NAME = "3.10.0";
}
