/*
 * Names and creates per-type subfolders of the app's cache directory for video, images, voice and
 * firmware, and exposes byte limits for some of them; nothing here deletes files to keep within
 * those limits. Each directory getter calls mkdir on every access, so callers get the folder
 * without creating it themselves. printCacheDirectorySizes walks the top level of the cache and
 * logs each entry's size, using calculateDirectorySize to sum folders recursively.
 */
package com.daltalix.postpartum.utils

import android.content.Context
import com.daltalix.common.utils.log.LogCommon
import java.io.File
import javax.inject.Inject

/**
 * 缓存管理器
 */
class CacheManager @Inject constructor(private val context: Context) {

    companion object {
        private const val TAG: String = "CacheManager"
        private const val VIDEO_CACHE_DIR = "video_cache"
        private const val IMAGE_CACHE_DIR = "image_cache"
        private const val VOICE_CACHE_DIR = "voice_cache"
        private const val FIRMWARE_CACHE_DIR = "firmware_cache"

        // 媒体类资源缓存容量阈值
        private const val VIDEO_CACHE_MAX_SIZE_BYTES: Long = 500 * 1024 * 1024 // 500 MB
        private const val IMAGE_CACHE_MAX_SIZE_BYTES: Long = 100 * 1024 * 1024 // 100 MB
        private const val VOICE_CACHE_MAX_SIZE_BYTES: Long = 50 * 1024 * 1024 // 50 MB
        private const val FIRMWARE_CACHE_MAX_SIZE_BYTES: Long = 50 * 1024 * 1024 // 50 MB
    }

    val videoCacheDirectory: File
        get() = getDir(VIDEO_CACHE_DIR)

    val imageCacheDirectory: File
        get() = getDir(IMAGE_CACHE_DIR)

    val voiceCacheDirectory: File
        get() = getDir(VOICE_CACHE_DIR)

    val firmwareCacheDirectory: File
        get() = getDir(FIRMWARE_CACHE_DIR)

    // Function to get or create a directory within the app's cache directory
    private fun getDir(dirName: String): File {
        // mkdir creates only the last path segment, which is enough because cacheDir is the
        // parent. For a folder that already exists it returns false, which is ignored, so repeated
        // getter calls are harmless.
        val cacheDir = File(context.cacheDir, dirName).apply { this.mkdir() }
        return cacheDir
    }

    fun printCacheDirectorySizes() {
        val rootCacheDir = context.cacheDir
        LogCommon.i(TAG, "printCacheDirectorySizes: ${rootCacheDir.absolutePath}")
        if (rootCacheDir.exists()) {
            // If listFiles returns null, for example on an I/O error, the loop is skipped and
            // nothing is logged.
            rootCacheDir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    val directorySizeBytes = calculateDirectorySize(file)
                    // Bytes are divided by 1024.0 and printed with two decimals, so 1536 bytes
                    // logs as 1.50 KB.
                    val directorySizeKB = directorySizeBytes / 1024.0
                    LogCommon.i(
                        TAG,
                        "printCacheDirectorySizes: Directory: ${file.name} - Size: ${
                            String.format(
                                "%.2f",
                                directorySizeKB
                            )
                        } KB"
                    )
                } else {
                    val fileSizeBytes = file.length()
                    val fileSizeKB = fileSizeBytes / 1024.0
                    LogCommon.i(
                        TAG,
                        "printCacheDirectorySizes: File: ${file.name} - Size: ${
                            String.format(
                                "%.2f",
                                fileSizeKB
                            )
                        } KB"
                    )
                }
            }
        } else {
            LogCommon.w(TAG, "printCacheDirectorySizes: Cache directory does not exist.")
        }
    }

    // Function to calculate the size of a directory (including subdirectories)
    private fun calculateDirectorySize(directory: File): Long {
        // Sums file lengths depth-first. A folder whose listing returns null counts as 0, and so
        // does an empty folder.
        var size: Long = 0
        directory.listFiles()?.forEach { file ->
            size += if (file.isDirectory) {
                calculateDirectorySize(file)
            } else {
                file.length()
            }
        }
        return size
    }

    // 获取各个缓存目录的最大容量
    val videoCacheMaxSizeBytes: Long
        get() = VIDEO_CACHE_MAX_SIZE_BYTES

    val imageCacheMaxSizeBytes: Long
        get() = IMAGE_CACHE_MAX_SIZE_BYTES

    val firmwareCacheMaxSizeBytes: Long
        get() = FIRMWARE_CACHE_MAX_SIZE_BYTES
}
