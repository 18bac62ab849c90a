/*
 * Reacts to the end of a download task for a WebActivity. On success it inserts the downloaded
 * file into the gallery and shows a success toast. Otherwise it shows a failure toast.
 */
package com.daltalix.common.web

import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.download.TaskDownloadListener
import com.daltalix.common.utils.MedieSaveUtils
import com.daltalix.common.utils.toast

class SaveImageDownloadListener(val activity: WebActivity) : TaskDownloadListener {
    override fun onStart(task: TaskInfo?) {
        super.onStart(task)
    }

    override fun onProgress(task: TaskInfo, progress: Double) {
        super.onProgress(task, progress)
    }

    override fun onFinish(task: TaskInfo, success: Boolean, msg: String?, isCache: Boolean) {
        if (success) {
            // The path is filePath and fileName joined by a slash, so "/cache/img" and "a.jpg"
            // give "/cache/img/a.jpg".
            MedieSaveUtils()
                .insertImage("${task.filePath}/${task.fileName}", activity, task.fileName)
            toast("下载成功")
        } else {
            toast("下载失败")
        }

    }
}
