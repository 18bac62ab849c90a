/*
 * Decodes image bytes into a Compose ImageBitmap, giving null on failure. Also reads the
 * wall-clock time in milliseconds.
 */
package com.daltalix.kmp.lib.camera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun ByteArray.toImageBitmap(): ImageBitmap? {
    return try {
        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(this, 0, size)
        bitmap?.asImageBitmap()
    } catch (e: Exception) {
        null
    }
}

fun getCurrentTimeMs(): Long {
    return System.currentTimeMillis()
}
