/*
 * Upload callbacks in which start and progress default to no-ops, so implementers need only supply
 * onFinish.
 */
package com.daltalix.common.upload

import com.daltalix.common.upload.bean.MonitorData

interface TaskUploadListener {

    fun onStart(task: MonitorData) = Unit

    fun onProgress(task: MonitorData, progress: Double) = Unit

    fun onFinish(task: MonitorData, success: Boolean, msg: String?, isCache: Boolean)
}
