/*
 * Logs the progress and outcome of an enqueued MonitorData upload, then passes the success flag to
 * the activity's uploaderFetalHeartSoundFailLog.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.TaskUploadListener
import com.orhanobut.logger.Logger

internal class UploadListener(val observer: UploadObserver<*>) : TaskUploadListener {
    override fun onProgress(task: MonitorData, progress: Double) {
        super.onProgress(task, progress)
        Logger.e("fetalheartmonitor", "observe: 下载中")
    }

    override fun onFinish(task: MonitorData, success: Boolean, msg: String?, isCache: Boolean) {
        if (success)
            Logger.e("fetalheartmonitor", "observe:  is cache ${isCache} 下载成功 ${task.localFile}")
        else
            Logger.e("fetalheartmonitor", "observe: 下载失败")
        // Any exception from the activity's report is caught and printed, so a failure there does
        // not escape this upload callback.
        try {
            observer.activity.uploaderFetalHeartSoundFailLog(success)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
