/*
 * Wraps one private SharedPreferences file. getShareData reads a stored string and parses it with
 * Gson into a class or generic Type. saveData and getData instead choose a typed put or get from
 * the runtime type of the value or default. clearSharedData removes a single key. A shared static
 * Gson instance does all the parsing.
 */
package com.brirolor.blelib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * SharedPreferences封装
 */
public class SpUtils {
    /**
     * sp文件名
     */
    private static final String SHARED_PREFERENCES_FILENAME = "lhzl_ble_shared";

    /**
     * 扫描的设备信息
     */
    public static final String DEVICE_INFO = "DEVICE_INFO";

    /**
     * A single Gson instance is reused by every getShareData overload.
     */
    private static Gson gson = new Gson();


    public static <T> T getShareData(Context context, String key, Class<T> clazz) {
        SharedPreferences share = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        String dataStr = share.getString(key ,"");
        // A missing key or an empty string returns null without parsing. Malformed JSON makes Gson
        // throw.
        if (TextUtils.isEmpty(dataStr)){
            return null;
        }

        return gson.fromJson(dataStr, clazz);
    }

    /**
     * Takes a Type so generic targets such as a list of beans can be parsed.
     */
    public static <T> T getShareData(Context context, String key, Type type) {
        SharedPreferences share = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        String dataStr = share.getString(key ,"");
        if (TextUtils.isEmpty(dataStr)){
            return null;
        }

        return gson.fromJson(dataStr, type);
    }

    /**
     * The caller's default string is parsed when the key is absent. If that default is null or
     * empty, the method returns null instead.
     */
    public static <T> T getShareData(Context context, String key, String value, Class<T> clazz) {
        SharedPreferences share = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        String dataStr = share.getString(key ,value);
        if (TextUtils.isEmpty(dataStr)){
            return null;
        }

        return gson.fromJson(dataStr, clazz);
    }

    /**
     * 保存数据
     *
     * @param context 上下文环境
     * @param key     键
     * @param object  值
     */
    public static boolean saveData(Context context, String key, Object object) {
        boolean result = false;
        //创建
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE).edit();

        // Only Integer, String, Float, Boolean, Long and Set are written. Any other object, or
        // null, adds nothing, but the empty edit is still committed. Objects meant for
        // getShareData must therefore be passed in already as a JSON string.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set) object);
        }

        //提交
        result = editor.commit();

        return result;
    }

    /**
     * 获取保存的数据
     *
     * @param context       上下文环境
     * @param key           键
     * @param defaultObject 值
     */
    public static Object getData(Context context, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        // The default's type picks the getter. A value stored under the key with a different type,
        // such as a Long read with an Integer default, makes SharedPreferences throw
        // ClassCastException.
        if (defaultObject instanceof Integer) {
            return
                    sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Set) {
            return sharedPreferences.getStringSet(key, (Set) defaultObject);
        }
        // A null or unsupported default is returned unchanged, and the file is never read.
        return defaultObject;
    }

    /**
     * 清除指定数据
     *
     * @param context 上下文环境
     * @param key     键
     */
    public static void clearSharedData(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE).edit();
        // apply writes asynchronously and reports no result, unlike the commit used by saveData.
        editor.remove(key).apply();
    }

}
