/*
 * Runs queued file downloads one at a time in a single background coroutine and reports their
 * progress to listeners. Callers reach it through the shared `instant` object, and must call
 * `bind` before the first task runs, because `taskManager` reads `app` on first use. Each
 * `enqueue` adds a task to a concurrent queue and starts a worker if none is running. The worker
 * takes the next task, reuses a stored file when allowed, picks a free file name, downloads with
 * OkHttp, saves the task record, and then moves on to the next task. Listener callbacks run on the
 * Main dispatcher, while disk and network work run on IO.
 */
package com.daltalix.common.download

import android.app.Application
import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.utils.MD5Utils
import com.daltalix.common.utils.log.LogCommon
import java.io.File
import java.io.IOException
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class Downloader private constructor() {
  private lateinit var app: Application

  /**
   * True while a worker is taking tasks from the queue. It is set and cleared only under
   * synchronized(this), so at most one worker runs at a time.
   */
  private var downloading = false
  private val downloadQueue: Queue<TaskInfo> by lazy { ConcurrentLinkedQueue() }
  internal val taskManager by lazy { DownloadTaskManager(app.applicationContext) }
  private val listenerMap: ConcurrentHashMap<String/* task tag */, TaskDownloadListener> = ConcurrentHashMap()
  private val listenerList: CopyOnWriteArrayList<TaskDownloadListener> = CopyOnWriteArrayList()
  internal val okHttpClient by lazy { OkHttpClient.Builder().connectTimeout(300, TimeUnit.SECONDS).build() }

  fun bind(app: Application) {
    this.app = app
  }

  /**
   * When taskId is null it falls back to the MD5 of the url, or to the url itself if that returns
   * null. This id is used to look up stored records and keyed listeners.
   */
  fun enqueue(url: String, filePath: String, fileName: String, taskId: String? = null, cover: Boolean = false): TaskInfo {
    val task = TaskInfo(
      fileName, filePath, url, taskId ?: MD5Utils.getMD5(url) ?: url
    )
    task.cover = cover
    downloadQueue.offer(task)
    // The task is offered before the check. A worker that is finishing clears the flag under the
    // same lock as its final poll, so this either lets that worker take the task or starts a new
    // worker.
    synchronized(this) {
      if (!downloading) {
        start()
      }
    }
    return task
  }

  fun enqueue(task: TaskInfo) {
    downloadQueue.offer(task)
    synchronized(this) {
      if (!downloading) {
        start()
      }
    }
  }

  private fun start() {
    downloading = true
    GlobalScope.launch(Dispatchers.IO) {
      switching2NextTask()
    }
  }

  private suspend fun download(task: TaskInfo) {
    withContext(Dispatchers.IO) {
      try {
        val request: Request = okhttp3.Request.Builder().get().url(task.url).build()
        val response = okHttpClient.newCall(request).execute()
        // A non-2xx status goes to the catch block, so listeners get onFinish with isSuccess false
        // and the message "HTTP <code>".
        if (!response.isSuccessful) {
          response.close()
          throw IOException("HTTP ${response.code}")
        }
        // When there is no body, nothing is written, yet the task is still saved and reported as
        // successful.
        if (null != response.body) {
          val file = File(task.filePath, task.fileName)
          writeFileInDisk(response.body!!, file, response.body!!.contentLength()) { progress ->
            onProgress(task, progress)
          }
        }
        taskManager.insertTaskInfo(task)
        onFinish(task, true)
      } catch (e: Exception) {
        e.printStackTrace()
        onFinish(task, false, e.message)
      }
      LogCommon.d("AwesomeDownloader", "download: switching2NextTask()")
    }
    switching2NextTask()
  }

  private suspend fun switching2NextTask() {
    val task = synchronized(this) {
      downloadQueue.poll().also {
        if (it == null) downloading = false
      }
    }
    if (task == null) {
      return
    }

    try {
      val taskList = taskManager.getTaskInfoForTaskId(task.taskId)

      if (taskList.isNotEmpty()) {
        val localTask = taskList[0]
        // The new task is skipped only if a stored record exists, cover is false, and the stored
        // file is still on disk; listeners then get the stored task with cache=true. In every
        // other case the old file is deleted.
        if (!task.cover && File(localTask.filePath, localTask.fileName).exists()) {
          onFinish(localTask, true, cache = true)
          switching2NextTask()
          return
        } else {
          clearTaskFile(localTask)
        }
      }

      // Append "(1)" to the base name until no file with that name exists
      var nativeFile = File(task.filePath, task.fileName)
      // For example, "a.jpg" becomes "a(1).jpg" and then "a(1)(1).jpg". "a.tar.gz" changes its
      // second-to-last part and becomes "a.tar(1).gz". A name with no dot gets the suffix at the
      // end.
      val fileNameSplit = task.fileName.split(".").toMutableList()
      while (nativeFile.exists()) {
        var position = 0
        if (fileNameSplit.size >= 2) {
          position = fileNameSplit.size - 2
        }
        fileNameSplit[position] = fileNameSplit[position] + "(1)"
        task.fileName = fileNameSplit.joinToString(".")
        nativeFile = File(task.filePath, task.fileName)
      }

    } catch (e: Exception) {
      // If the lookup or the renaming fails, the error is only printed and the download still
      // starts.
      e.printStackTrace()
    }
    onStart(task)
    download(task)
  }

  internal suspend fun onProgress(task: TaskInfo, progress: Double) {
    // The listener registered under the task id is called first, then every listener in the
    // general list.
    withContext(Dispatchers.Main) {
      listenerMap[task.taskId]?.onProgress(task, progress)
      for (listener in listenerList) {
        listener.onProgress(task, progress)
      }
    }
  }

  private suspend fun onStart(task: TaskInfo) {
    withContext(Dispatchers.Main) {
      listenerMap[task.taskId]?.onStart(task)
      for (listener in listenerList) {
        listener.onStart(task)
      }
    }
  }

  private suspend fun onFinish(task: TaskInfo, isSuccess: Boolean, msg: String? = null, cache: Boolean = false) {
    withContext(Dispatchers.Main) {
      listenerMap[task.taskId]?.onFinish(task, isSuccess, msg, cache)
      for (listener in listenerList) {
        listener.onFinish(task, isSuccess, msg, cache)
      }
    }
  }

  fun addListener(key: String, downloadListener: TaskDownloadListener) {
    listenerMap[key] = downloadListener
  }

  fun addListener(downloadListener: TaskDownloadListener) {
    listenerList.add(downloadListener)
  }

  fun removeListener(key: String, listener: TaskDownloadListener) {
    // This removes whatever listener is stored under the key, even if it is not the one passed in.
    listenerMap.remove(key)
    removeListener(listener)
  }

  fun removeListener(listener: TaskDownloadListener) {
    listenerList.remove(listener)
  }

  fun stopAll() {
    // Only tasks still waiting are dropped; the download already in progress runs to the end.
    downloadQueue.clear()
  }

  fun clearCache(taskInfo: TaskInfo) {
    // Unlike clearTaskFile, the delete happens later on the IO dispatcher, not on the caller's
    // thread.
    GlobalScope.launch(Dispatchers.IO) {
      val file = File(taskInfo.absolutePath)
      if (file.exists()) {
        file.delete()
      }
    }
  }

  fun clearTaskFile(task: TaskInfo) {
    try {
      val nativeFile = File(task.absolutePath)
      if (nativeFile.exists()) {
        nativeFile.delete()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  companion object {
    val instant: Downloader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Downloader() }
  }
}
