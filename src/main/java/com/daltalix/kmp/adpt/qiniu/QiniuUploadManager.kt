/*
 * Uploads files through the given QiniuUploader and returns one Result per task. Single-file and
 * multi-file uploads first pass each task through prepareUploadTask, which makes image tasks
 * compress to JPEG lazily, when the uploader reads their bytes. The uploader's global progress is
 * forwarded to the optional callback. Diary audio uploads skip that preparation and go straight to
 * the uploader.
 */
package com.daltalix.kmp.adpt.qiniu

import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadResponse
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadSense
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadTask
import com.daltalix.kmp.adpt.qiniu.uploader.QiniuUploader
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.TimeSource

class QiniuUploadManager(
    private val uploader: QiniuUploader
) {

    companion object {
        private const val TAG = "QiniuUploadManager"
        /**
         * Passed to compressImageBytesToJpeg for every image task.
         */
        private const val IMAGE_JPEG_QUALITY = 0.5
    }

    /**
     * 上传单个文件
     *
     * @param sense 业务场景类型
     * @param fileName 原始文件名 (例如: "image.jpg")
     * @param fileSize 文件大小（字节）
     * @param fileType 文件 MIME 类型 (例如: "image/jpeg")
     * @param fileDataProvider 文件字节数组的挂起函数提供者
     * @param onProgress 上传进度回调 (0.0f 到 1.0f)
     * @return 上传成功时返回包含 [QiniuUploadResponse] 的 Result，失败时返回 Exception
     */
    suspend fun uploadSingleFile(
        sense: QiniuUploadSense,
        fileName: String,
        fileSize: Long,
        fileType: String,
        fileDataProvider: suspend () -> ByteArray,
        onProgress: ((progress: Float) -> Unit)? = null
    ): Result<QiniuUploadResponse> = withContext(Dispatchers.Default) {
        // Compression has not run yet: it happens only when the uploader calls the wrapped
        // fileDataProvider.
        val task = prepareUploadTask(QiniuUploadTask(fileName, fileSize, sense, fileType, fileDataProvider))
        val tasks = listOf(task)

        val results = uploader.uploadFiles(
            tasks = tasks,
            onGlobalProgress = { progress ->
                onProgress?.invoke(progress)
            }
        )

        // 由于只有一个任务，返回结果列表的第一个元素
        results.firstOrNull() ?: Result.failure(Exception("Upload task returned empty result"))
    }

    /**
     * 上传多个文件并获取全局进度。
     *
     * @param tasks 待上传的文件任务列表。
     * @param onGlobalProgress 上传进度回调 (0.0f 到 1.0f)。
     * @return 包含每个文件上传结果 Result 的列表。
     */
    suspend fun uploadMultiFiles(
        tasks: List<QiniuUploadTask>,
        onGlobalProgress: ((progress: Float) -> Unit)? = null
    ): List<Result<QiniuUploadResponse>> = withContext(Dispatchers.Default) {
        val preparedTasks = tasks.map { prepareUploadTask(it) }
        val results = uploader.uploadFiles(
            tasks = preparedTasks,
            onGlobalProgress = { progress ->
                onGlobalProgress?.invoke(progress)
            }
        )

        // Keeps the output the same length as the input, mapped by index. For example, with 3
        // tasks and 2 results, index 2 becomes a failure. Extra results beyond tasks.size are
        // dropped.
        tasks.indices.map { index ->
            results.getOrElse(index) {
                Result.failure(Exception("Upload task returned empty result"))
            }
        }
    }

    // 图片任务在读取数据时压缩为 JPEG，其它任务原样返回
    private fun prepareUploadTask(task: QiniuUploadTask): QiniuUploadTask {
        // Prepared tasks keep the declared fileSize of the original file, so it may not match the
        // compressed byte count.
        Logger.d(TAG, "Prepare upload task fileName=${task.fileName} fileType=${task.fileType} declaredSize=${task.fileSize}")
        if (!task.isImageTask()) {
            Logger.d(TAG, "Skip compression for non-image fileName=${task.fileName} fileType=${task.fileType}")
            return task
        }
        val jpegFileName = task.fileName.toJpegFileName()
        // The original provider is captured inside the new lambda, so image bytes are read and
        // compressed on each call, not cached.
        return task.copy(
            fileName = jpegFileName,
            fileType = "image/jpeg",
            fileDataProvider = {
                val original = task.fileDataProvider()
                Logger.d(TAG, "Image bytes loaded fileName=${task.fileName} originalSize=${original.size}")
                if (original.isEmpty()) {
                    original
                } else {
                    val startedAt = TimeSource.Monotonic.markNow()
                    // An exception thrown by compression is logged and turned into null, so both
                    // failure paths end in the single error() below.
                    val result = runCatching {
                        compressImageBytesToJpeg(original, IMAGE_JPEG_QUALITY)
                    }.onFailure {
                        Logger.e(TAG, "Image compression threw fileName=${task.fileName} originalSize=${original.size}", it)
                    }.getOrNull()

                    if (result == null) {
                        Logger.e(TAG, "Image compression returned null fileName=${task.fileName} originalSize=${original.size}")
                        // Throws IllegalStateException from inside the data provider, so the
                        // failure surfaces while the uploader is reading the data.
                        error("Image compression failed: ${task.fileName}")
                    } else {
                        Logger.d(
                            TAG,
                            "Image compressed fileName=$jpegFileName originalSize=${original.size} compressedSize=${result.size} elapsed=${startedAt.elapsedNow()}"
                        )
                        result
                    }
                }
            }
        )
    }

    private fun QiniuUploadTask.isImageTask(): Boolean {
        // A null fileType counts as non-image, so such tasks are uploaded unchanged.
        return fileType?.startsWith("image/") == true
    }

    private fun String.toJpegFileName(): String {
        // Strips only the last extension. For example, "photo.png" gives "photo.jpg", "a.tar.gz"
        // gives "a.tar.jpg" and "noext" gives "noext.jpg". A name like ".png" leaves a blank base,
        // which becomes "image.jpg".
        val base = substringBeforeLast('.', this)
        return "${base.ifBlank { "image" }}.jpg"
    }

    // 专门用于上传日记音频文件
    suspend fun uploadDiaryAudioFile(
        fileName: String,
        fileType: String,
        fileDataProvider: suspend () -> ByteArray,
        onProgress: ((progress: Float) -> Unit)? = null
    ): Result<QiniuUploadResponse> = withContext(Dispatchers.IO) {
        // The size is given as 0 and prepareUploadTask is not applied, so the audio bytes are
        // uploaded exactly as the provider returns them. This method runs on Dispatchers.IO
        // instead of Default.
        val task = QiniuUploadTask(fileName, 0, QiniuUploadSense.MOOD_DIARY_AUDIO, fileType, fileDataProvider)
        val tasks = listOf(task)

        val results = uploader.uploadFiles(
            tasks = tasks,
            onGlobalProgress = { progress ->
                onProgress?.invoke(progress)
            }
        )

        // 由于只有一个任务，返回结果列表的第一个元素
        results.firstOrNull() ?: Result.failure(Exception("Upload task returned empty result"))
    }
}
