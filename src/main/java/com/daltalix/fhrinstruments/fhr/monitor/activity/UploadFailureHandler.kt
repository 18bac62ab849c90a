/*
 * Handles a failed audio-file upload: it hides the loading state, logs the failure, and records
 * event code 7 with the error text. It then shows a retry dialog: retrying uploads the same
 * monitorData again, while cancelling records the choice and leaves the screen.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.app.Activity
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.log.LogCommon

private fun FhrMonitorActivity.uploadFailed(msg: String?, monitorData: MonitorData) {
    hideLoading()
    LogCommon.w("switching2NextTask", "observe: 上传失败")
    // A null msg is replaced with a fixed fallback text before it is recorded.
    saveComeFetalHeart(7, msg ?: "上传失败")
    DialogUtils.showNormalDialog(
        this as Activity,
        "胎心音文件上传失败",
        "是否重新上传胎心音文件: $msg",
        "重新上传",
        "取消",
        false,
        object : DialogUtils.AlertDialogBtnClickListener {
            override fun clickPositive() {
                LogCommon.w(
                    "switching2NextTask",
                    ">>>> task_filepath: ${monitorData.localFile}  monitorData_filepath:${monitorData.localFile}"
                )

                // Retries with the same MonitorData object, so a second failure comes back through
                // this handler again.
                uploaderMp3File(monitorData)
                saveComeFetalHeart(8, "点击重新上传")
            }

            override fun clickNegative() {
                // Both buttons record code 8, each with a different description.
                saveComeFetalHeart(8,"点击取消重新上传")
                backActivity()
            }
        })
}
