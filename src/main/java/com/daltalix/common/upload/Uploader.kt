/*
 * Runs a single shared queue that uploads local fetal-heart audio files one at a time and then
 * reports each resulting remote address to the server. Callers must call bind before anything
 * reaches taskManager, then add MonitorData items with enqueue, which starts a chain of IO
 * coroutines when none is running. Each link polls one item and uses its musicUrl, id and isUpload
 * to decide whether to upload it, only sync it, or skip it, then launches the next link until the
 * queue is empty. Upload results update the stored task record, are synced through HttpRepo, and
 * reach listeners on the main thread, either keyed by task id or registered for every task.
 */
package com.daltalix.common.upload

import android.app.Application
import com.daltalix.common.download.TaskDownloadListener
import com.daltalix.common.manager.UploadFileManager
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.toast
import com.orhanobut.logger.Logger
import java.io.File
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * 胎心音频上传队列：依次上传本地音频，上传完成后同步音频地址
 */
class Uploader private constructor() {
    companion object {
        /**
         * Lazily created once under a lock, so every caller shares the same queue and listeners.
         */
        val instant by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Uploader() }
    }

    private lateinit var app: Application
    /**
     * True while a chain of switching2NextTask coroutines is running; set in start and cleared
     * only when a poll finds the queue empty.
     */
    private var downloading = false
    private val uploadQueue: Queue<MonitorData> by lazy { ConcurrentLinkedQueue() }
    /**
     * Built on first use from app, so bind must have run earlier or the lateinit access throws.
     */
    internal val taskManager: UploadTaskManager by lazy { UploadTaskManager(app.applicationContext) }
    /**
     * Listeners keyed by task id; most callbacks in this class reach only these, not listenerList.
     */
    internal val listenerMap = ConcurrentHashMap<String, TaskUploadListener>()
    private val listenerList = CopyOnWriteArrayList<TaskUploadListener>()
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS)
            .build()
    }

    fun bind(app: Application) {
        this.app = app
    }

    fun enqueue(
        url: String,
        filePath: String,
        fileName: String,
        taskId: String? = null,
        cover: Boolean = false
    ): MonitorData {
        val task = MonitorData()
        uploadQueue.offer(task)
        // Starts a new chain only when none is running; otherwise the running chain picks this
        // item up when it next polls.
        if (!downloading) {
            start()
        }
        return task
    }

    fun enqueue(task: MonitorData) {
        uploadQueue.offer(task)
        if (!downloading) {
            start()
        }
    }

    private fun start() {
        downloading = true
        switching2NextTask()
    }


    /**
     * Uploads the task's local file as .mp3 under monitoraudio/ and skips the upload when
     * localFile is null; progress and the result come back through the callback object.
     */
    internal suspend fun download(task: MonitorData?) {
        task?.localFile?.let {
            UploadFileManager.instance.uploadFile(it,".mp3",object :
                UploadFileManager.OnUploadCallback{
                override fun onStart(filePath: String) {
                    Logger.e("switching2NextTask-----开始上传","开始上传")
                }

                override fun onProgress(filePath: String, progress: Int) {
                    Logger.e("switching2NextTask------上传中","上传中")
                    // Progress goes only to the listener keyed by task.id, on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        listenerMap[task.id]?.onProgress(task, progress.toDouble())

                    }
                }

                override fun onComplete(isSuccess: Boolean, msg: String, remotePath: String?) {
                    if (isSuccess){
                        Logger.e("switching2NextTask-----上传成功","上传成功")
                        GlobalScope.launch(Dispatchers.IO){
                            // The first stored record for this id receives the remote path and is
                            // saved before syncing; if no record exists, no finish callback is
                            // sent.
                            val uploadInfoForTaskId = taskManager.getTaskInfoForTaskId(task.id.orEmpty())
                            if (uploadInfoForTaskId!=null&&uploadInfoForTaskId.size!=0){
                                uploadInfoForTaskId[0].monitorData?.data?.musicUrl = remotePath
                                taskManager.updateTaskInfo(uploadInfoForTaskId[0])
                                val syncAudioInfo = syncAudioInfo(uploadInfoForTaskId[0])
                                // Passes this IO coroutine as the scope, so the toasts and
                                // listener calls are launched as its children on Main.
                                onFinishCallback(this,task,syncAudioInfo,msg)
                            }
                        }
                    }else{
                        Logger.e("switching2NextTask-------上传失败","上传失败")
                        GlobalScope.launch(Dispatchers.Main){
                            toast("胎心数据上传失败: ${msg}")
                            listenerMap[task.id]?.onFinish(task,false,msg,false)
                        }
                    }
                }


            },"monitoraudio/")
        }
        // Runs after uploadFile returns rather than from onComplete, so moving to the next item
        // never waits for this item's sync coroutine.
        switching2NextTask()
    }

    /**
     * Shows a toast and tells the keyed listener the outcome; on failure, nothing reaches
     * listeners when none is keyed, and the local file size is logged when one is.
     */
    internal fun onFinishCallback(scope: CoroutineScope,task: MonitorData, isSyncSuccess: Boolean,msg:String?){
        if (isSyncSuccess){
            scope.launch(Dispatchers.Main) {
                toast("胎心数据上传成功")
                listenerMap[task.id]?.onFinish(task,true,msg,false)
            }
        }else{
            scope.launch(Dispatchers.Main){
                toast("胎心数据上传失败")
                val audioTask = listenerMap[task.id]
                if (audioTask!=null){
                    audioTask.onFinish(task,false,msg,false)
                    getFileSize(task.localFile.orEmpty())
                }
            }
        }
    }


    /**
     * Sends musicUrl and id to the server; a code of exactly "200" deletes the stored record and
     * returns true, while any other code or any exception returns false and keeps the record.
     */
    internal suspend fun syncAudioInfo(task: MonitorData):Boolean{
        try {
            val audioInfoResult = HttpRepo.baseService.saveOrUpdateAudioUrl(task.monitorData?.data?.musicUrl.orEmpty(), task.id.orEmpty())
            if (audioInfoResult.code=="200"){
                taskManager.deleteTaskInfoByID(task.id.orEmpty())
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }


    /**
     * Each call launches a fresh coroutine instead of looping, so repeated calls here do not
     * deepen the stack.
     */
    private fun switching2NextTask() {
        GlobalScope.launch(Dispatchers.IO) {
            val nextTask = uploadQueue.poll()
            Logger.e("switching2NextTask", "switching2NextTask")
            if (nextTask == null) {
                downloading = false
                return@launch
            }
            try {
                val musicUrl = nextTask.monitorData?.data?.musicUrl
                // A null or empty musicUrl sends the item to upload; download continues the chain
                // itself, hence the early return.
                if (musicUrl.isNullOrEmpty()){
                    onStart(nextTask)
                    download(nextTask)
                    return@launch
                }
                if (nextTask.id.isNullOrEmpty()){
                    switching2NextTask()
                    return@launch
                }
                // Example: with musicUrl set, id set and isUpload 0, only the server sync runs;
                // with any other isUpload value the item falls through and leaves the queue
                // without callbacks.
                if (nextTask.isUpload==0){
                    val syncAudioInfo = syncAudioInfo(nextTask)
                    onFinishCallback(this, nextTask,syncAudioInfo,"")
                    switching2NextTask()
                    return@launch
                }
                switching2NextTask()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike the inline callbacks above, these helpers notify both the keyed listener and every
     * listener in listenerList, switching to the main thread first.
     */
    internal suspend fun onProgress(task: MonitorData, progress: Double) {
        withContext(Dispatchers.Main) {
            listenerMap[task.id]?.onProgress(task, progress)
            listenerList.forEach {
                it.onProgress(task, progress)
            }
        }
    }

    internal suspend fun onStart(task: MonitorData) {
        withContext(Dispatchers.Main) {
            listenerMap[task.id]?.onStart(task)
            listenerList.forEach {
                it.onStart(task)
            }
        }
    }

    internal suspend fun onFinish(
        task: MonitorData,
        isSuccess: Boolean,
        msg: String?,
        isCache: Boolean = false
    ) {
        withContext(Dispatchers.Main) {
            listenerMap[task.id]?.onFinish(task, isSuccess, msg, isCache)
            listenerList.forEach {
                it.onFinish(task, isSuccess, msg, isCache)
            }
        }
    }

    fun addListener(key: String, downloadListener: TaskUploadListener) {
        // A second listener for the same key replaces the first.
        listenerMap[key] = downloadListener
    }

    fun addListener(downloadListener: TaskUploadListener) {
        listenerList.add(downloadListener)
    }

    fun removeListener(key: String, listener: TaskDownloadListener) {
        listenerMap.remove(key)
    }

    /**
     * Only pending items are removed; an item already polled keeps running.
     */
    fun stopAll() {
        uploadQueue.clear()

    }

    /**
     * Returns the length in bytes, or 0 when the path is missing or is not a regular file.
     */
    fun getFileSize(path: String): Long {
        Logger.e("switching2NextTask-------length", "文件"+path)
        val file = File(path)
        if (!file.exists() || !file.isFile) {
            Logger.e("switching2NextTask-------文件不存在", "文件不存在")
            return 0
        }
        Logger.e("switching2NextTask-------length", "文件"+file.name+"的大小是："+file.length())
        return file.length()
    }
}
