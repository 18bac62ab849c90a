/*
 * Decodes JSON with Gson into a reified type or a list of it, returning null when parsing throws.
 */
package com.daltalix.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtils {

    inline fun <reified T> fromJson(json: String): T? {
        return try {
            // The anonymous TypeToken subclass keeps the full generic type, such as List<Foo>,
            // which a plain class token would lose.
            val type = object : TypeToken<T>() {}.type
            Gson().fromJson<T>(json, type)
        } catch (e: Exception) {
            println("try exception,${e.message}")
            null
        }
    }


    inline fun <reified T> fromJson2List(json: String): List<T>? {
        return try {
            val type = object : TypeToken<List<T>>() {}.type
            Gson().fromJson<List<T>>(json, type)
        } catch (e: Exception) {
            println("try exception,${e.message}")
            null
        }
    }
}
