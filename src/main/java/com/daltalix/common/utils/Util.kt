/*
 * Makes random 32-character hex strings and encodes bitmaps to PNG bytes.
 */
package com.daltalix.common.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * 上传文件名、分享缩略图用的小工具
 */
object Util {

    /**
     * 32 位随机串（UUID 去掉 "-"）
     */
    fun getUUID(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * Bitmap 转 PNG 字节（bmp 为 null 时返回 null），needRecycle 时转换后回收 bmp
     */
    fun bmpToByteArray(bmp: Bitmap?, needRecycle: Boolean): ByteArray? {
        bmp ?: return null
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 has no effect; the bytes are complete before any
        // recycle.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }
}
