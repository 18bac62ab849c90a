/*
 * Holds static helpers: a click throttle keeping one global timestamp, an API level check, mm:ss
 * formatting, a JSON-object test, and labels and input hints for Constant codes.
 */
package com.daltalix.common.utils;

import android.os.Build;
import android.os.SystemClock;

import com.google.gson.JsonParser;

import java.util.Locale;

/** Small helpers the screens share. */
public final class Utils {

    private static final long DOUBLE_CLICK_MS = 800;
    private static long lastClickTime;

    private Utils() {
    }

    /** @return true for a second click within 800 ms of the last one */
    public static boolean isFastDoubleClick() {
        // elapsedRealtime is unaffected by wall-clock changes; one timestamp is shared by every
        // caller and moves only on accepted clicks, so clicks at 0, 500 and 900 ms accept the
        // first and third.
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < DOUBLE_CLICK_MS;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Seconds as "mm:ss", e.g. 3599 gives "59:59". */
    public static String getTimeFromInt(int seconds) {
        int s = Math.max(seconds, 0);
        // Minutes are not capped, so 3600 gives "60:00", and negative input shows "00:00".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** @return true when text is a JSON object */
    public static boolean validate(String text) {
        try {
            // Malformed text throws a runtime exception and gives false; valid arrays or
            // primitives also give false.
            return JsonParser.parseString(text).isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The name of the hospital's own number a hospital links a record by (code from the hospital's configuration). */
    public static String getHospitalIntegrationLabel(String code) {
        if (code == null) {
            return "";
        }
        switch (code) {
            case Constant.PATIENT_ID_CARD: return "就诊卡号";
            case Constant.PATIENT_REGISTER_NUMBER: return "登记号";
            case Constant.NO: return "档案号";
            case Constant.OUTPATIENT_NO: return "门诊号";
            case Constant.BE_HOSPITALIZED_NO: return "住院号";
            default: return "";
        }
    }

    public static String getHospitalIntegrationHint(String code) {
        String label = getHospitalIntegrationLabel(code);
        // Unknown or null codes give no hint at all rather than brackets with nothing inside.
        return label.isEmpty() ? "" : "请输入[" + label + "]";
    }
}
