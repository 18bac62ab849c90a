// Stand-in for LRouter (com.aleyn.router.parser.DefaultParamParser): reads one routed parameter
// of an activity (its intent extras) or fragment (its arguments) as the field's type.
package com.aleyn.router.parser

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonParseException

object DefaultParamParser {

    private val gson = Gson()

    /**
     * Returns the parameter [name] of [target] as [type], or null when it is absent or does not
     * fit. Text is converted to numbers and booleans, and read as JSON for other types.
     */
    @JvmStatic
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T> parseDefault(target: Any, name: String, type: Class<T>): T? {
        val bundle: Bundle = when (target) {
            is Activity -> target.intent?.extras
            is Fragment -> target.arguments
            else -> null
        } ?: return null
        val value = bundle.get(name) ?: return null
        val boxed = boxed(type)
        if (boxed.isInstance(value)) return value as T
        if (value !is String) return null
        return when (boxed) {
            java.lang.Integer::class.java -> value.trim().toIntOrNull()
            java.lang.Long::class.java -> value.trim().toLongOrNull()
            java.lang.Double::class.java -> value.trim().toDoubleOrNull()
            java.lang.Float::class.java -> value.trim().toFloatOrNull()
            java.lang.Boolean::class.java -> value.trim().lowercase().toBooleanStrictOrNull()
            else -> try {
                gson.fromJson(value, boxed)
            } catch (e: JsonParseException) {
                null
            }
        } as T?
    }

    private fun boxed(type: Class<*>): Class<*> = when (type) {
        Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        java.lang.Float.TYPE -> java.lang.Float::class.java
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        else -> type
    }
}
