/*
 * Stores and reads typed key-value data in MMKV's default instance, which is opened lazily in
 * multi-process mode. encode and decode choose the MMKV call from the runtime type of the value or
 * default passed in, so the default's type decides how a key is read back. Lists are saved as JSON
 * strings through GsonUtil and come back only through decodeList, which reads that string with
 * decode and parses it. init must run first.
 */
package com.daltalix.common.utils.mmkv

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

/**
 * MMKV 工具类
 * 按传入值（或默认值）的类型分派到 MMKV 对应的 encode / decode 方法
 */
object MMKVTools {

    /**
     * 懒加载初始化 mmkv
     */
    private val defaultMMKV: MMKV by lazy {
        // Opened on first access with no crypt key; MMKV.initialize must already have run, so init
        // has to come before any other call here.
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
    }

    /**
     * 初始化
     *
     * @param context
     */
    fun init(context: Context) {
        MMKV.initialize(context)
    }

    /**
     * 根据Key，移除MMKV缓存，如没有该Key，则跳过
     *
     * @param key
     */
    fun remove(key: String) {
        // A key that is absent is skipped rather than removed.
        if (defaultMMKV.containsKey(key)) {
            defaultMMKV.remove(key)
        }
    }

    /**
     * 根据Key数组，移除MMKV缓存
     *
     * @param list
     */
    fun removeValuesForKeys(list: Array<String>) {
        defaultMMKV.removeValuesForKeys(list)
    }

    /**
     * 判断MMKV是否包含Key
     *
     * @param key
     * @return
     */
    fun containKey(key: String): Boolean {
        return defaultMMKV.containsKey(key)
    }

    /**
     * 根据Key，保存MMKV缓存
     *
     * @param key
     * @param value
     */
    @JvmStatic
    fun <T> encode(key: String, value: T) {
        // Values of any type not listed, including null, match no branch and are not written.
        when (value) {
            is Int -> defaultMMKV.encode(key, value)
            is Long -> defaultMMKV.encode(key, value)
            is Float -> defaultMMKV.encode(key, value)
            is Double -> defaultMMKV.encode(key, value)
            is Boolean -> defaultMMKV.encode(key, value)
            is String -> defaultMMKV.encode(key, value)
            is ByteArray -> defaultMMKV.encode(key, value)
            is Parcelable -> defaultMMKV.encode(key, value)
            is Set<*> -> {
                @Suppress("UNCHECKED_CAST")
                defaultMMKV.encode(key, value as Set<String>)
            }
            is List<*> -> {
                // A List is stored as its JSON string, so decode with a List default does not read
                // it back.
                defaultMMKV.encode(key, GsonUtil.toJson(value))
            }
        }
    }

    /**
     * 从缓存获取数据，如没有，则获取默认值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    @JvmStatic
    fun <T> decode(key: String, defaultValue: T): T {
        // Each branch returns defaultValue when the key is absent. A Parcelable is read using the
        // default's runtime class. A List default or a null default skips MMKV and is returned
        // unchanged.
        return when (defaultValue) {
            is Int -> defaultMMKV.decodeInt(key, defaultValue) as T
            is Long -> defaultMMKV.decodeLong(key, defaultValue) as T
            is Float -> defaultMMKV.decodeFloat(key, defaultValue) as T
            is Double -> defaultMMKV.decodeDouble(key, defaultValue) as T
            is Boolean -> defaultMMKV.decodeBool(key, defaultValue) as T
            is String -> defaultMMKV.decodeString(key, defaultValue) as T
            is ByteArray -> defaultMMKV.decodeBytes(key, defaultValue) as T
            is Parcelable -> (defaultMMKV.decodeParcelable(key, defaultValue::class.java) ?: defaultValue) as T
            is Set<*> -> {
                @Suppress("UNCHECKED_CAST")
                defaultMMKV.decodeStringSet(key, defaultValue as Set<String>) as T
            }
            else -> defaultValue
        }
    }

    /**
     * 从缓存里面获取Parcelable对象
     *
     * @param key
     * @param defaultValue
     * @return
     */
    fun <T : Parcelable> decodeParcelable(key: String, defaultValue: Class<T>): T? {
        return defaultMMKV.decodeParcelable(key, defaultValue)
    }

    /**
     * 从缓存里面获取List集合
     * @param key 键
     * @param typeOfT 目标类型
     * @return
     * @param <T>
     */
    fun <T> decodeList(key: String, typeOfT: Type?): List<T>? {
        return try {
            val json: String = decode(key, "")
            // A null typeOfT throws here and, like any parse failure, is caught, so the method
            // returns null.
            GsonUtil.fromJson<List<T>>(json, typeOfT!!)
        } catch (e: Exception) {
            null
        }
    }
}
