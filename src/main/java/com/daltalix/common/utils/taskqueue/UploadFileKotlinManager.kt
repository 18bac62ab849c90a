/*
 * Queues file uploads to Qiniu cloud storage so that they run one at a time, then reports results
 * through callbacks. Most add methods wrap a call to uploadAPI in a BaseTask and send it into a
 * channel, and a single coroutine started in the first init block runs each task to completion
 * before taking the next. uploadAPI gets an upload token from the backend, uploads synchronously,
 * builds an address from the token's domain and key, and has the backend transform that address.
 * Fetal audio tasks then save the resulting address to a monitor record. Diary audio uploads skip
 * the queue and run on the IO dispatcher.
 */
package com.daltalix.common.utils.taskqueue

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import com.daltalix.common.bean.TransformationUrlRequestBean
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object UploadFileKotlinManager {
    private val TAG: String = UploadFileKotlinManager::class.java.getSimpleName()

    /**
     * This is a rendezvous channel with no buffer, so send suspends until the consumer loop takes
     * the task, and the loop takes a task only after the previous doTask has returned.
     */
    val channel: Channel<ITask> = Channel()

    private val uploadManager: UploadManager

    /**
     * This init block runs before the one that assigns uploadManager, and it starts the only
     * consumer of the channel, so tasks run in the order their sends are accepted.
     */
    init {
        GlobalScope.launch {
            for(task in channel) {
                task.doTask()
            }
        }
    }

    /**
     * mimeType is null when MimeTypeMap does not know the extension, and it is passed to the token
     * request as is.
     */
    data class FileInfo(
        val fileName: String,
        val extension: String,
        val mimeType: String?,
        val sizeInBytes: Long
    )

    /**
     * Files are uploaded one after another by the queue (the served Qiniu SDK 7.5 has no
     * concurrent resumable upload).
     */
    init {
        /**
         * The client is built once and shared by all queued uploads, while addUploadDiaryAudioTask
         * creates its own default UploadManager for each call.
         */
        val configuration: Configuration = Configuration.Builder()
            .connectTimeout(90) // 链接超时
            .useHttps(true) // 是否使用https上传域名
            .responseTimeout(90) // 服务器响应超时
            .build()

        uploadManager = UploadManager(configuration)
    }

    /**
     *
     * @param sense 上传动作
     * @param filePath 上传文件的路径
     * @param fileData 文件二进制数据，不为空时上传该数据
     * @param callback 回调，0：上传成功，有url返回， -1：上传失败；1：上传进度
     */
    internal suspend fun uploadAPI(
        sense: QiniuSenseEnum,
        filePath: String,
        fileData: ByteArray? = null,
        callback: ((Int, String, String) -> Unit)? = null) {

        // Any exception in token fetch, upload or address transformation ends in one -1 callback
        // with an empty url.
        try {
            val fileInfo = getFileInfo(filePath)
            LogCommon.d(TAG, "uploadAPI, sense: ${sense.toJson()} filepath：${filePath}")
            // When fileData is given, the token request uses the array's size, and filePath only
            // supplies the name and extension. getFileInfo still reads the path, and it reports a
            // length of 0 if no file exists there.
            val result = if (fileData != null) {
                HttpRepo.baseService.getQiniuToken(sense.senseType, fileData.size.toLong(), fileInfo.mimeType, fileInfo.extension)
            } else {
                HttpRepo.baseService.getQiniuToken(sense.senseType, fileInfo.sizeInBytes, fileInfo.mimeType, fileInfo.extension)
            }
            LogCommon.d(TAG, "uploadAPI, getQiniuToken result: ${result.toJson()}")
            // The response code is compared as the string "200", and a success code with null data
            // is still treated as failure.
            if ("200" == result.code && result.data != null) {
                val qiniuTokenBean = result.data!!

                // Progress is reported with code 1 and a truncated whole percent as the third
                // argument, so a percent of 0.456 becomes "45".
                val options = UploadOptions(null, null, false, { key: String?, percent: Double ->
                    callback?.invoke(1, "上传进度", "${(percent * 100.0).toInt()}")
                }, null)
                val res = if (fileData != null) {
                    uploadManager.syncPut(fileData, qiniuTokenBean.key, qiniuTokenBean.token, options)
                } else {
                    uploadManager.syncPut(filePath, qiniuTokenBean.key, qiniuTokenBean.token, options)
                }

                if (res == null) {
                    callback?.invoke(-1, "上传失败", "")
                }

                LogCommon.d(TAG, "uploadAPI, 协程：${Thread.currentThread().name}")
                LogCommon.d(TAG, "uploadAPI, syncPut response：${res?.toJson()}")
                // An upload counts as successful only when the SDK response exists and its
                // statusCode is 200.
                if (res != null && res.statusCode == 200) {
                    val key = qiniuTokenBean.key
                    val bucket = qiniuTokenBean.domain

                    if (!bucket.isNullOrBlank() && !key.isNullOrBlank()) {
                        // The token's domain becomes the host and its key the path, and the result
                        // is used only as input to transformationUrl.
                        val filePathUrl = "https://${bucket}/${key}"

                        // 通过服务器转换上传后的地址
                        val response = HttpRepo.baseService.transformationUrl(TransformationUrlRequestBean(listOf(filePathUrl)))
                        // Only the first transformed address is passed back, so callers receive
                        // one url even though the request takes a list.
                        if (response.code == "200" && !response.data.isNullOrEmpty()) {
                            LogCommon.d(TAG, "uploadAPI, 上传成功：$filePathUrl")

                            callback?.invoke(0, "上传成功", response.data!!.getOrNull(0) ?: "")
                        } else {
                            callback?.invoke(-1, "上传失败：解析地址错误", "")
                        }
                    } else {
                        callback?.invoke(-1, "上传失败：解析地址错误", "")
                    }
                } else {
                    callback?.invoke(-1, "上传失败：${res!!.error}", "")
                }
            } else {
                callback?.invoke(-1, "上传失败：${result.msg}", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(-1, "上传失败", "")
        }
    }

    /**
     * 添加上传文件任务
     * @param sense 上传动作
     * @param filePath 上传文件的路径
     * @param fileData 文件二进制数据，不为空时上传该数据
     * @param callback 回调，0：上传成功，有url返回， -1：上传失败；1：上传进度
     */
    fun addUploadFileTask(
        sense: QiniuSenseEnum,
        filePath: String,
        fileData: ByteArray? = null,
        callback: ((Int, String, String) -> Unit)? = null) {

        // Sending inside a launched coroutine lets the caller return at once, while the coroutine
        // waits at send until the consumer is free.
        GlobalScope.launch {
            channel.send(BaseTask(dotaskfun = {
                uploadAPI(sense, filePath, fileData, callback)
            }))
        }
    }

    /**
     * 上传反馈问题的文件
     * @param filepath 上传文件路径
     * @param callback 回调，0：上传成功，有url返回， -1：上传失败
     */
    fun addUploadFileProblemTask(filepath: String, callback: (Int, String, String) -> Unit) {
        GlobalScope.launch {
            channel.send(BaseTask(dotaskfun = {
                uploadAPI(QiniuSenseEnum.SUGGESTION, filepath, null, callback)
            }))
        }
    }

    /**
     * 上传咨询专家相关文件
     * @param filepath 上传文件路径
     * @param callback 回调，0：上传成功，有url返回， -1：上传失败
     */
    fun addUploadAIFileTask(filepath: String, callback: (Int, String, String) -> Unit) {
        GlobalScope.launch {
            channel.send(BaseTask(dotaskfun = {
                uploadAPI(QiniuSenseEnum.ASK_EXPERT, filepath, null, callback)
            }))
        }
    }

    /**
     * Unlike the other add methods, this one sends directly, so the caller suspends until the
     * queue accepts the task. Integer codes are mapped to UploadStatus, and a progress string that
     * does not parse becomes 0.
     */
    suspend fun addUploadFetalSoundTask(
        sense: QiniuSenseEnum,
        monitorDataId: String,
        fetalNumber: Int,
        filename: String,
        fileBytes: ByteArray,
        callback: (UploadStatus) -> Unit) {

        channel.send(BaseTask(dotaskfun = {
            uploadAPI(sense, filename, fileBytes) { code, msg, url ->
                val status = when(code) {
                    0 -> UploadStatus.UpSuccess(url)
                    1 -> UploadStatus.UpProgress(url.toIntOrNull() ?: 0)
                    else -> UploadStatus.UpError(code.toString(), msg)
                }
                if (status is UploadStatus.UpSuccess) {
                    // The address sync runs in its own coroutine, so the queue can start the next
                    // upload before the sync finishes. The caller sees UpSuccess only if the sync
                    // returns true.
                    GlobalScope.launch {
                        if (syncAudioInfo(monitorDataId, status.url, fetalNumber)) {
                            callback(UploadStatus.UpSuccess(status.url))
                        } else {
                            callback(UploadStatus.UpError("-1", "同步音频地址失败"))
                        }
                    }
                } else {
                    callback(status)
                }
            }
        }))
    }

    /**
     * 添加上传胎心音文件任务
     * @param callback 回调，0：上传成功，有url返回， -1：上传失败；1：上传进度
     */
    fun addHealthFileProblemTask(monitorData: MonitorData, callback: (Int, String, String) -> Unit) {
        // An empty localFile returns at once with code 0 and an empty url, and nothing is queued.
        if (TextUtils.isEmpty(monitorData.localFile)) {
            callback(0, "胎心音文件为空", "")
            return
        }

        GlobalScope.launch {
            channel.send(BaseTask(dotaskfun = {
                uploadAPI(QiniuSenseEnum.FETAL_HEART_MONITOR_AUIDO, monitorData.localFile ?: "", null) { code, msg, url ->
                    if (code == 0) {
                        GlobalScope.launch {
                            if (syncAudioInfo(monitorData, url)) {
                                callback(code, "音频地址同步成功", url)
                            } else {
                                // A failed sync still reports code 0 together with the uploaded
                                // url, and only the message differs.
                                callback(0, "同步音频地址失败", url)
                            }
                        }
                    } else {
                        callback(code, msg, url)
                    }

                }
            }))
        }
    }

    /**
     * This returns true only when the backend code is "200". Any other code or any exception gives
     * false, and a null url or id is sent as an empty string.
     */
    internal suspend fun syncAudioInfo(task: MonitorData, mp3url: String?): Boolean {
        try {
            val result = HttpRepo.baseService.saveOrUpdateAudioUrl(mp3url.orEmpty(), task.id.orEmpty())
            if ("200" == result.code) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 同步音频地址
     * @param fetalNumber 胎儿序号
     */
    internal suspend fun syncAudioInfo(monitorDataId: String, mp3url: String, fetalNumber: Int): Boolean {
        try {
            val result = HttpRepo.baseService.saveOrUpdateAudioUrlNew(mp3url, monitorDataId, fetalNumber)
            if ("200" == result.code) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun printlnUploadLog(msg: String) {
        LogCommon.d(">>>>>", "RecommendationBean UploadFileKotlinManager: $msg")
    }

    /**
     * 将图片保存为本地jpg文件
     */
    private fun getSavefile(context: Context, bmp: Bitmap?, isTemp: Boolean = false): File {
        // mkdir creates only the last directory level. Files are named by the current time in
        // milliseconds and compressed as JPEG at quality 100. A null bitmap leaves an empty file,
        // and stream errors are only printed, so the File is returned either way.
        val file = File(context.getExternalFilesDir("file"), "imageDownload")
        if (!file.exists()) {
            file.mkdir()
        }
        val path = System.currentTimeMillis().toString() + ".jpg"
        val savefile = File(file, path)
        try {
            val fos = FileOutputStream(savefile)
            bmp?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return savefile
    }

    /**
     * 处理语音日记上传任务
     * @param path 本地音频文件路径
     * @param contentType 音频类型
     * @param callback 回调，参数：code（1=成功，0=失败）、msg（结果信息）、key、bucket
     */
    fun addUploadDiaryAudioTask(path: String, contentType: String, callback: (Int, String, String, String) -> Unit) {
        // This runs outside the channel, so it can overlap a queued upload. Every exit path
        // reports through the callback, including a missing file, a token failure and an
        // exception.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val file = File(path)
                if (!file.exists()) {
                    callback(0, "file not exist", "", "")
                    return@launch
                }

                val fileName = file.name
                val tokenResp = HttpRepo.baseService.getDiaryAudioUploadToken(contentType, fileName)
                if (tokenResp.code != "200" || tokenResp.data == null) {
                    callback(0, "get token fail", "", "")
                    return@launch
                }
                val token = tokenResp.data!!

                val uploadMgr = UploadManager()
                val params = UploadOptions(null, null, false, { key: String?, percent: Double -> }, null)

                // This path uses the token's uploadToken field, not the token field that uploadAPI
                // uses.
                val resp = uploadMgr.syncPut(file, token.key, token.uploadToken, params)
                TimLog.i("upload rsp: $resp")
                if (resp.isOK) {
                    val audioUrl = if (token.uploadUrl.isNotEmpty()) {
                        token.key
                    } else {
                        token.key
                    }
                    // Here code 1 means success and 0 means failure, the reverse of the codes in
                    // uploadAPI.
                    callback(1, "upload success", token.key, token.bucket)
                } else {
                    callback(0, "upload fail: ${resp.error}", "", "")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                callback(0, "exception: ${e.message}", "", "")
            }
        }
    }

    /**
     * The extension is the text after the last dot, or empty if there is none. Lookup lowercases
     * it, so "a.MP3" finds the MIME type for "mp3", while the stored extension keeps "MP3". A
     * blank name falls back to the raw path.
     */
    fun getFileInfo(filePath: String): FileInfo {
        Log.e("qqzzxx", "getFileInfo, filePath: ${filePath}")
        val file = File(filePath)

        val ext = file.extension
        val name = file.name
        val fileName = if (name.isNotBlank()) name else filePath
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())

        val info = FileInfo(fileName = fileName, extension = ext, mimeType = type, sizeInBytes = file.length())
        Log.e("qqzzxx", "getFileInfo, info: ${info.toJson()}")
        return info
    }
}
