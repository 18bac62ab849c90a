package com.daltalix.common.utils.mmkv

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * GSON 工具类
 * 功能：
 * - 配置 Gson（字段命名策略、日期格式、注册 TypeAdapter/Serializer 等）
 * - 提供 JSON <-> Object 转换（安全）
 * - 提供获取常见泛型 Type 的快捷方法
 */
object GsonUtil {

    // 默认 GSON（可通过 configGson 自定义）
    private val gsonBuilder: GsonBuilder = GsonBuilder()

    // 缓存的 Gson 实例，在配置时会更新
    var gson: Gson = gsonBuilder.create()

    /**
     * 配置 GSON
     */
    fun configGson(configBlock: GsonBuilder.() -> Unit) {
        // The builder is shared, so settings from earlier calls stay in effect and each call adds
        // to them.
        configBlock.invoke(gsonBuilder)
        // 每次配置后重新 build 实例
        gson = gsonBuilder.create()
    }

    /**
     * 将 json 转为目标类型（安全）
     */
    fun <T> fromJson(json: String?, typeOfT: Type): T? {
        return runCatching {
            // Any parse error yields null, so a null result can mean bad input or a JSON null.
            gson.fromJson<T>(json, typeOfT)
        }.getOrNull()
    }

    /**
     * 将 json 转为目标类型（安全）
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        return runCatching { gson.fromJson(json, classOfT) }
            .getOrNull()
    }

    /**
     * 将 json 转为复杂类型（安全）
     * @param throwOnFailure 如果为 true ，在失败时抛出异常，否则返回 null
    */
    inline fun <reified T : Any> fromJson(
        json: String?,
        throwOnFailure: Boolean = false
    ): T? {
        val result = runCatching {
            // 使用 TypeToken 解析带泛型的类型
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        }
        result.exceptionOrNull()?.let {
            handleFromJsonFailure(T::class, it, throwOnFailure)
        }
        return result.getOrNull()
    }

    /**
     * 从 Reader 读取并转为复杂类型（安全）
     * @param throwOnFailure 如果为 true ，在失败时抛出异常，否则返回 null
     */
    inline fun <reified T : Any> fromJson(
        reader: Reader,
        throwOnFailure: Boolean = false
    ): T? {
        val result = runCatching {
            gson.fromJson<T>(reader, object : TypeToken<T>() {}.type)
        }
        result.exceptionOrNull()?.let {
            handleFromJsonFailure(T::class, it, throwOnFailure)
        }
        return result.getOrNull()
    }

    /**
     * 将对象转为 json（安全），失败时返回空字符串
     */
    fun toJson(src: Any?): String {
        // Failure returns an empty string; a null src is written by Gson as "null", not "".
        return runCatching {
            gson.toJson(src)
        }.getOrNull() ?: ""
    }

    /**
     * Public because the inline reified fromJson expands into the caller's code and calls it
     * there; when shouldThrow is false the failure is swallowed and the caller gets null.
     */
    fun handleFromJsonFailure(
        klass: KClass<*>,
        throwable: Throwable,
        shouldThrow: Boolean = false
    ) {
        if (shouldThrow) {
            throw RuntimeException(
                "Failed to deserialize json to `$klass`",
                throwable
            )
        }
    }

    /**
     * 获取 Map<K, V> 的类型引用
     */
    inline fun <reified K, reified V> typeMap(): Type =
        object : TypeToken<Map<K, V>>() {}.type

    /**
     * 获取 List<T> 的类型引用（泛型推断）
     */
    inline fun <reified T> typeList(): Type =
        object : TypeToken<List<T>>() {}.type

    /**
     * 获取 Set<T> 的类型引用
     */
    inline fun <reified T> typeSet(): Type =
        object : TypeToken<Set<T>>() {}.type

    /**
     * 获取普通泛型 TypeToken 的类型
     */
    inline fun <reified T> typeGeneric(): Type =
        object : TypeToken<T>() {}.type
}
