/*
 * Callbacks for a download task's lifecycle; onStart and onProgress default to no-ops, so
 * implementers need supply only onFinish.
 */
package com.daltalix.common.download

import com.daltalix.common.bean.TaskInfo

interface TaskDownloadListener {
    /**
     * 开始下载
     */
    fun onStart(task: TaskInfo?) {

    }

    /**
     * 下载进度
     */
    fun onProgress(task: TaskInfo, progress: Double) {

    }

    /**
     * 任务完成
     */
    fun onFinish(task: TaskInfo, success: Boolean, msg: String?, isCache: Boolean)
}
