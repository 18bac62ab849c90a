/*
 * Resolves an app-specific download folder and copies existing files into the shared image or
 * video collection through MediaStore. The image and video entry points differ only in MIME type,
 * target collection and folder.
 */
package com.daltalix.common.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import java.io.File

/**
 * 媒体保存：下载目录，以及把下载好的图片、视频写入系统相册
 */
class MedieSaveUtils {

    /**
     * 下载保存目录（应用外部文件目录下的 Download）
     */
    fun getSavePath(): String {
        val app = BaseApplication.instance
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(app.filesDir, Environment.DIRECTORY_DOWNLOADS)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * 把图片文件复制到相册（Pictures）
     */
    fun insertImage(filePath: String, context: Context, fileName: String): Boolean =
        insert(context, File(filePath), fileName, "image/*", MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES)

    /**
     * 把视频文件复制到相册（Movies）
     */
    fun insertVideo(filePath: String, context: Context): Boolean {
        val file = File(filePath)
        return insert(context, file, file.name, "video/*", MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES)
    }

    private fun insert(context: Context, file: File, fileName: String, mimeType: String, collection: Uri, directory: String): Boolean {
        // A missing source file returns false before any MediaStore entry is created.
        if (!file.exists()) return false
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
        }
        return try {
            val resolver = context.contentResolver
            // insert creates the entry first and the file bytes are then streamed into it; a null
            // uri means the provider refused the entry.
            val uri = resolver.insert(collection, values) ?: return false
            resolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } }
            true
        } catch (e: Exception) {
            LogCommon.e("MedieSaveUtils", "insert failed: ${e.message}")
            false
        }
    }
}
