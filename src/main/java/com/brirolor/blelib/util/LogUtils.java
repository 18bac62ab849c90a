/*
 * Logs to Logcat under one fixed tag. Each level method first checks its own static allow flag. It
 * then reads the caller's stack frame and prefixes the message with the simple class name, method
 * and line, plus an optional custom prefix. setLog switches all five flags together.
 */
package com.brirolor.blelib.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 输出To Logcat
 */
public class LogUtils {

    private static final String TAG = "lhzhsdk";

    /**
     * The flags start false, so nothing is logged until setLog or a direct assignment enables a
     * level.
     */
    public static boolean allowD;
    public static boolean allowE;
    public static boolean allowI;
    public static boolean allowV;
    public static boolean allowW;

    // 自定义TAG前缀
    public static String customTagPrefix = "";

    private static String generateTag(StackTraceElement caller){
        String tag = "%s.%s(L:%d)";

        String callerClazzName = caller.getClassName();
        // Keeps the part after the last dot, so "com.a.Foo$Bar" becomes "Foo$Bar". For a class
        // with no package, lastIndexOf gives -1 and the whole name is kept. A resulting tag looks
        // like "Foo$Bar.run(L:42)", or "app:Foo$Bar.run(L:42)" when the prefix is "app".
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    public static StackTraceElement getCallerStackTraceElement() {
        // Index 4 counts frames from the stack-trace call through this method and the level method
        // to the code that called d, e, i, v or w. Calling this from any other depth, or wrapping
        // the level methods in another helper, makes the tag name the wrong frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void d(String content) {
        // The flag is checked before the stack walk, so disabled levels cost nothing.
        if (!allowD) return;
        writeLog(content);
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.d(TAG, tag + " " + content);
    }

    public static void e(String content) {
        if (!allowE) return;
        writeLog(content);
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.e(TAG, tag + " " + content);
    }

    public static void i(String content) {
        if (!allowI) return;
        writeLog(content);
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.i(TAG, tag + " " + content);
    }

    public static void v(String content) {
        if (!allowV) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.v(TAG, tag + " " + content);
    }

    public static void w(String content) {
        if (!allowW) return;
        writeLog(content);
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.w(TAG, tag + " " + content);
    }

    public static void setLog(boolean isAllow) {
        allowD = isAllow;
        allowE = isAllow;
        allowI = isAllow;
        allowV = isAllow;
        allowW = isAllow;
    }

    private static void writeLog(String content) {
    }

}
