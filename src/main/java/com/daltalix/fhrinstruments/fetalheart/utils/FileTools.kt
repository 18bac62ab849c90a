/*
 * Builds storage locations for voice recordings and report images and writes text files.
 * getSavePath and the two path properties create their folder if it is missing before returning
 * it, so callers can write into the result straight away. getfile places a new file in the
 * app-specific "voice/jumper" folder. voicePath and saveImageFilePath point under a "jumper"
 * folder at the root of shared external storage. writeJsonFile creates missing parent folders and
 * the file, then writes the text and ignores any IOException.
 */
package com.daltalix.fhrinstruments.fetalheart.utils

import android.content.Context
import android.os.Environment
import java.io.Closeable
import java.io.File
import java.io.FileWriter
import java.io.IOException

object FileTools {

    fun getfile(context: Context): File {
        // The file is named after the current time in milliseconds, so two calls within the same
        // millisecond return the same File.
        return File(getSavePath(context), "" + System.currentTimeMillis())
    }

    fun getSavePath(context: Context): String {
        val file = context.getExternalFilesDir("voice")
        val dir = File(file,"jumper")
        if (!dir.exists()){
            dir.mkdirs()
        }
        return dir.path
    }

    fun getFilePath(): String {
        return Environment.getExternalStorageDirectory().toString() + File.separator + "jumper" + File.separator
    }

    val voicePath: File
        get() {
            val pathname = getFilePath() + "voice"
            val file = File(pathname)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    val saveImageFilePath: File
        get() {
            val pathname = getFilePath() + "reportImage"
            val file = File(pathname)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    fun writeJsonFile(fileName: String, json: String) {
        var fw: FileWriter? = null
        val file = File(fileName)
        try {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            // FileWriter is opened without append, so any earlier contents of the file are
            // replaced by json.
            fw = FileWriter(File(fileName))
            fw.write(json)
            fw.flush() // 刷新此流并写入缓冲的所有字节
            fw.close()
        } catch (e: IOException) {
            if (fw != null) {
                closeSilently(fw)
            }
        } finally {
            if (fw != null) {
                closeSilently(fw)
            }
        }
    }

    /**
     * Any exception from close is discarded, so this method never throws.
     */
    fun closeSilently(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: Exception) {
        }
    }
}
