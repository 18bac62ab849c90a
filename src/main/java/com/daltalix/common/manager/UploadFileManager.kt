/*
 * Runs file uploads to Qiniu storage one at a time through a single shared instance. uploadFile
 * appends a task to a locked list and launches a background coroutine only when the list was
 * empty. poll takes the head task and reports onStart. It fetches an upload token when the cached
 * one is missing, blank or older than five minutes, then hands off to run. run uploads
 * synchronously, reports the outcome, removes the task and calls poll again while tasks remain, so
 * the list head is always the task in progress.
 */
package com.daltalix.common.manager

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.OnQiniuTokenBean
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.Util
import com.daltalix.common.utils.log.LogCommon
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * type:文件上传助手类
 *
 */
class UploadFileManager private constructor() {

    companion object {
        private const val TAG = "UploadFileManager"

        /**
         * Created on first access under a lock, so every caller shares one queue and one token
         * cache.
         */
        val instance: UploadFileManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UploadFileManager() }
    }

    private val uploadManager: UploadManager
    /**
     * Cached token reused across tasks. tokenTime is when it was last fetched with code "200", in
     * epoch milliseconds, and starts at 0.
     */
    private var qnToken: String? = null

    private var tokenTime: Long = 0

    /**
     * 上传类型
     * 上传到七牛的路径
     */
    var keyName: String? = null

    /**
     * The head of the list is the task being uploaded; tasks behind it wait their turn.
     */
    private val taskList: MutableList<UploadTask> = Collections.synchronizedList(LinkedList())

    /**
     * Keyed by instance rather than by equals, because UploadTask is a data class: two equal tasks
     * queued with different prefixes each keep their own prefix.
     */
    private val taskKeyNames: MutableMap<UploadTask, String?> = Collections.synchronizedMap(IdentityHashMap())

    /**
     * Removal and the emptiness check hold the same lock that uploadFile uses. A concurrently
     * added task is therefore either seen here as pending or starts its own loop there.
     */
    private fun removeTask(uploadTask: UploadTask): Boolean = synchronized(taskList) {
        taskList.remove(uploadTask)
        taskKeyNames.remove(uploadTask)
        taskList.isNotEmpty()
    }


    init {
        // 90 s timeouts and HTTPS (the served Qiniu SDK 7.5 has no concurrent resumable upload).
        uploadManager = UploadManager(
            Configuration.Builder()
                .connectTimeout(90)
                .useHttps(true)
                .responseTimeout(90)
                .build()
        )
    }

    fun uploadFile(
        filePath: String,
        extensionName: String,
        callback: OnUploadCallback? = null,
        keyName: String? = null
    ) {
        // Overwrites the shared prefix. Each queued task keeps the prefix passed with it, recorded
        // below when the task is added.
        this.keyName = keyName
        // 已有任务在处理时只排队，由队列依次上传
        synchronized(taskList) {
        if (taskList.size > 0) {
            taskList.add(
                UploadTask(
                    filePath = filePath,
                    extensionName = extensionName,
                    callback = callback
                )
            )
            // last() is the task just added, because the add and this lookup run under the same
            // lock.
            taskKeyNames[taskList.last()] = keyName
        } else {
            taskList.add(
                UploadTask(
                    filePath = filePath,
                    extensionName = extensionName,
                    callback = callback
                )
            )
            taskKeyNames[taskList.last()] = keyName
            // Only an empty list starts a loop; otherwise the running loop reaches this task after
            // the earlier ones finish.
            start()
        }
        }
    }

    fun uploadFile(
        filePath: String,
        callback: OnUploadCallback? = null,
        keyName: String? = null
    ) {
        // An empty extension means run appends no suffix to the key.
        uploadFile(filePath, "", callback, keyName)
    }

    private fun start() {
        // GlobalScope.launch without a dispatcher runs poll on Dispatchers.Default, off the main
        // thread.
        GlobalScope.launch { poll() }
    }

    private suspend fun poll() {
        if (taskList.isEmpty()) return

        val uploadTask = taskList[0]
        // onStart fires before any token fetch, so a task that fails on the token still gets
        // onStart and then onComplete.
        callStart(uploadTask.filePath, uploadTask.callback)

        val nCurTime = System.currentTimeMillis()
        // 1000 * 60 * 5 = 300000 ms, so a token fetched more than five minutes ago is refreshed
        // before this upload.
        if (nCurTime - tokenTime > 1000 * 60 * 5 || null == qnToken //重新获取Token
            || qnToken?.isBlank() == true
        ) {
            var token: String? = null
            var failMsg = "获取上传Token异常"
            try {
                val baseResponse: BaseResponse<OnQiniuTokenBean>? = HttpRepo.baseService.getQiniuToken(QiniuSenseEnum.FETAL_HEART_MONITOR_AUIDO.senseType)
                // Any code other than "200" keeps the default failure message; only an exception
                // switches it to the network message.
                if ("200" == baseResponse?.code) {
                    tokenTime = System.currentTimeMillis()
                    token = baseResponse.data?.token
                }
            } catch (e: Exception) {
                failMsg = "网络异常"
            }

            // 更新Token 完成
            if (token.isNullOrBlank()) {
                // A failed fetch caches nothing, so the next task tries the fetch again; this task
                // is dropped, not retried.
                callComplete(false, failMsg, null, uploadTask.callback)
                val hasNext = removeTask(uploadTask)
                if (hasNext) poll()
            } else {
                qnToken = token
                run(uploadTask)
            }
        } else {
            run(uploadTask)
        }
    }

    private suspend fun run(uploadTask: UploadTask) {
        val keyName = taskKeyNames[uploadTask]
        val uuid = Util.getUUID()
        var fileKey: String? = null
        //一个类型构成一个目录
        if (null != keyName && keyName?.isNotEmpty() == true) {
            // With prefix "audio/" and UUID u, the key becomes "audio/u"; a null or empty prefix
            // leaves the key null here.
            fileKey = "$keyName$uuid"
        }

        //拼上后缀名

        if (null != uploadTask.extensionName && uploadTask.extensionName.isNotEmpty() && "" != uploadTask.extensionName) {
            // "audio/" with ".mp3" gives "audio/u.mp3", and no prefix gives "u.mp3"; with no
            // extension either, the key stays null.
            fileKey = (fileKey ?: uuid) + uploadTask.extensionName
        }

        // syncPut blocks this coroutine's thread until the upload ends. Its handler calls
        // onProgress directly on the SDK's thread and posts only a log line to the main thread.
        val info = uploadManager.syncPut(
            uploadTask.filePath,
            fileKey,
            qnToken,
            UploadOptions(
                null,
                null,
                false,
                { key, percent ->
                    uploadTask.callback?.onProgress(uploadTask.filePath, percent.toInt())
                    GlobalScope.launch(Dispatchers.Main) {
                        LogCommon.w(
                            "switching2NextTask",
                            "switching2NextTask sendImageToQiniu: ${percent.toInt()}"
                        )
                    }
                },
                null
            )
        )

        val callback = uploadTask.callback

        if (null == info) {
            callback?.onComplete(false, "上传失败", null)
        } else if (info.isOK) {
            val response = info.response
            // The key is read from the JSON reply; a missing or unreadable "key" becomes "" and is
            // reported as a failure below.
            val key = if (response.has("key")) {
                try {
                    response.getString("key")
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }

            if (!key.isBlank()) {
                // The remote path is a fixed URL prefix followed by the stored key.
                callComplete(
                    true,
                    "上传成功",
                    "https://images.cdn.example/" + key,
                    callback
                )
            } else {
                callComplete(false, "上传失败：解析地址错误", null, callback)
            }
        } else {
            val error = info.error
            callComplete(false, "上传失败:$error", null, callback)
        }


        // Every upload outcome reaches this line, so the queue advances whether or not the upload
        // succeeded.
        val hasNext = removeTask(uploadTask)
        if (hasNext) poll()
    }

    /**
     * Equality is by value, which is why prefixes are tracked by identity in taskKeyNames.
     */
    data class UploadTask(
        val filePath: String,
        val extensionName: String,
        val callback: OnUploadCallback? = null
    )

    /**
     * Each task that reaches poll gets onStart, possibly some onProgress calls, then one
     * onComplete.
     */
    interface OnUploadCallback {
        /**
         * 结束
         *
         * @param isSuccess
         * @param msg
         * @param remotePath
         */
        fun onComplete(isSuccess: Boolean, msg: String, remotePath: String?)

        /**
         * 进度
         *
         * @param filePath
         * @param progress
         */
        fun onProgress(filePath: String, progress: Int)

        /**
         * 开始
         *
         * @param filePath
         */
        fun onStart(filePath: String)
    }

    /**
     * Switches to Dispatchers.Main and suspends the upload loop until the callback returns, so the
     * next task starts only after it.
     */
    private suspend fun callComplete(
        isSuccess: Boolean,
        msg: String,
        remotePath: String?,
        callback: OnUploadCallback?
    ) {
        withContext(Dispatchers.Main) {
            callback?.onComplete(isSuccess, msg, remotePath)
        }
    }

    private suspend fun callProgress(
        filePath: String,
        progress: Int,
        callback: OnUploadCallback?
    ) {
        withContext(Dispatchers.Main) {
            callback?.onProgress(filePath, progress)
        }
    }

    /**
     * Like callComplete, this holds the loop until onStart has run on the main thread.
     */
    private suspend fun callStart(filePath: String, callback: OnUploadCallback?) {
        withContext(Dispatchers.Main) {
            callback?.onStart(filePath)
        }
    }
}
