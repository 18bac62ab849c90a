/*
 * Handles a failed monitor data upload by logging the code and message, then branching on the
 * code. C0352 flags an upload error in the UI state and marks the local record with isUpload -1.
 * C0353 is passed on through onSuccess. C0354 opens the renewal dialog, and any other code opens
 * the generic failure dialog.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.log.LogCommon
import kotlinx.coroutines.flow.update

fun FetalHeartMonitorScreenVM.uploadMonitorDataError(
    code:String,
    msg: String?,
    monitorData:MonitorData,
    data:MonitorData?,
    onSuccess: (data: MonitorData?) -> Unit,
) {

    LogCommon.d(
        ">>>begintime",
        "uploadMonitorData() error beginRecordTime: " + data?.beginTime + " }  code: " + code + "  msg:" + msg
    )
    LogCommon.d(
        ">>record up",
        "code: " + code + "  msg:" + msg
    )

    when (code) {
        "C0352" -> {

            _uiState.update {
                it.copy(
                    hasUploadError = true
                )
            }
            val data = FetalHeartLoacalData()
            // The record key is beginTime parsed as a Long, so a null or non-numeric value uses
            // key 0.
            data.updateField(monitorData.beginTime?.toLongOrNull() ?: 0L) {
                isUpload = -1
            }
        }

        "C0353" -> {

            // data may be null here.
            onSuccess(data)
        }

        "C0354" -> {
            showRenewalDialog()
        }

        else -> {
            showDataUpFailedDialog()
        }
    }


}
