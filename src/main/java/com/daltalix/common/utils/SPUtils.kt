/*
 * Reads strings from one private preferences file through the application instance, so callers
 * pass no Context.
 */
package com.daltalix.common.utils

import android.content.Context
import com.daltalix.common.base.BaseApplication

/**
 * 应用的 SharedPreferences 读取
 */
object SPUtils {
    private const val SP_NAME = "sp_utils"

    /** 按 key 读取字符串，没有时为 null */
    fun get(key: String): String? =
        BaseApplication.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, null)
}
