// Stand-in for MMKV (com.tencent.mmkv.MMKV): the served MMKV needs native libraries that only
// Android devices load, so this key-value store keeps its values in Android's SharedPreferences.
// Doubles are kept as their bits, byte arrays and Parcelables as Base64 text.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Set;

public final class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";

    private static Context appContext;
    private static MMKV defaultInstance;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** The store of the context last initialized: a new start of the app reads its own files. */
    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /** @return the folder the preferences live in */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    /**
     * The mode and cryptKey arguments are ignored in this stub, so every caller gets the same
     * unencrypted, private SharedPreferences file, unlike MMKV, which encrypts with the key and
     * supports MULTI_PROCESS_MODE.
     */
    public static synchronized MMKV defaultMMKV(int mode, String cryptKey) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(DEFAULT_ID);
        }
        return defaultInstance;
    }

    public boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return prefs().edit().putStringSet(key, value).commit();
    }

    public boolean encode(String key, byte[] value) {
        return prefs().edit().putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs().getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        if (!prefs().contains(key)) {
            return defaultValue;
        }
        try {
            return Double.longBitsToDouble(prefs().getLong(key, 0L));
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try {
            return prefs().getStringSet(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String text = decodeString(key, null);
        if (text == null) {
            return defaultValue;
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key, null);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable value = parcel.readParcelable(tClass.getClassLoader());
            return tClass.isInstance(value) ? tClass.cast(value) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
