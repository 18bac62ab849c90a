/*
 * Handles a finished image download by inserting the file into the media store through
 * MedieSaveUtils, then shows a success or failure toast. Start and progress events only pass
 * through to the interface defaults.
 */
package com.daltalix.common.web

import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.download.TaskDownloadListener
import com.daltalix.common.utils.MedieSaveUtils
import com.daltalix.common.utils.toast

internal class WebActivityAISaveImageListener(private val webActivity: WebActivityAI) :
    TaskDownloadListener {
    override fun onStart(info: TaskInfo?) {
        super.onStart(info)
    }

    override fun onProgress(task: TaskInfo, progress: Double) {
        super.onProgress(task, progress)
    }

    override fun onFinish(task: TaskInfo, success: Boolean, msg: String?, isCache: Boolean) {
        if (success) {
            // The full path joins the task's folder and file name with a slash, and the file name
            // is passed again as the third argument.
            MedieSaveUtils().insertImage(
                "${task.filePath}/${task.fileName}",
                webActivity,
                task.fileName,
            )
            toast("下载成功")
        } else {
            toast("下载失败")
        }
    }
}
