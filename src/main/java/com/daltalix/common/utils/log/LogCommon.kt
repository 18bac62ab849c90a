/*
 * Wraps Android's Log calls behind one compile-time switch, so every helper writes only when DEBUG
 * is true; with DEBUG false as set, the only output is the single line logged when the object is
 * first initialized. Tagged overloads fall back to TAG when the tag is null, and every helper
 * swaps a null message for an empty string.
 */
package com.daltalix.common.utils.log

import android.util.Log

object LogCommon {
    private const val DEBUG = false
    const val TAG = "Common_log>>>"

    init {
        Log.e("****>>>>>>>**", "loginit isdebug:" + DEBUG)
    }

    fun d(tag: String? = null, msg: String?) {
        if (DEBUG) {
            Log.d(tag ?: TAG, msg ?: "")
        }
    }

    fun i(tag: String? = null, msg: String?) {
        if (DEBUG) {
            Log.i(tag ?: TAG, msg ?: "")
        }
    }

    fun e(tag: String? = null, msg: String?) {
        if (DEBUG) {
            Log.d(tag ?: TAG, msg ?: "")
        }
    }

    fun v(tag: String? = null, msg: String?) {
        if (DEBUG) {
            Log.v(tag ?: TAG, msg ?: "")
        }
    }

    fun w(tag: String? = null, msg: String?) {
        if (DEBUG) {
            Log.w(tag ?: TAG, msg ?: "")
        }
    }

    fun i(msg: String?) {
        if (DEBUG) {
            Log.i(TAG , msg ?: "")
        }
    }

    fun d(msg: String?) {
        if (DEBUG) {
            Log.d(TAG, msg ?: "")
        }
    }

    fun w(msg: String?) {
        if (DEBUG) {
            Log.w(TAG, msg ?: "")
        }
    }

    fun e(msg: String?) {
        if (DEBUG) {
            Log.d(TAG, msg ?: "")
        }
    }

    fun json(tag: String, json: String) {
        if (DEBUG) {
            try {
                // 设置每行打印的最大字符数（3000 字符）
                val lineLength = 3000
                // 将 JSON 字符串分割成多行打印
                for (i in 0..json.length / lineLength) {
                    // The message is sliced into 3000-character pieces, with the end clamped to
                    // the length so the last slice never overruns. For example, a 7000-character
                    // string runs i = 0..2 and logs slices 0–3000, 3000–6000 and 6000–7000.
                    val start = i * lineLength
                    val end = (i + 1) * lineLength
                    Log.d(
                        tag,
                        json.substring(
                            start,
                            if (end > json.length) json.length else end
                        )
                    )
                }
            } catch (e: Exception) {
                Log.e(tag, "JSON 解析失败 log")
            }
        }
    }
}
