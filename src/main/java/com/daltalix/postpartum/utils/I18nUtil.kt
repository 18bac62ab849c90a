/*
 * Prefixes a fixed string onto strings that start with a brace; empty strings and other strings
 * are returned unchanged.
 */
package com.daltalix.postpartum.utils

import android.util.Log

object I18nUtil {

    private const val TAG = "I18nUtil"

    fun String.localize(): String {
        if (this.isEmpty()) return this

        if (this[0] != '{') return this

        return try {
            "时间转换$this"
        } catch (t: Throwable) {
            Log.w(TAG, "localize: Failed to json parse.", t)
            this
        }
    }
}
