/*
 * Logging helpers under one tag; every method body is empty, so each call does nothing whatever
 * DEBUG holds.
 */
package com.daltalix.fhrinstruments.productive.widget.banner.util;

@Deprecated
public class LogUtils {
    public static final String TAG = "banner_log";
    private static final boolean DEBUG = false;

    public static void e(String msg) {
    }

    public static void w(String msg) {
    }

    public static void i(String msg) {
    }

    public static void v(String msg) {
    }

    public static void d(String msg) {
    }
}
