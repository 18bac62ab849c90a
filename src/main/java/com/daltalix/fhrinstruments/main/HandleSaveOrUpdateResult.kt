/*
 * Routes a save result by code: one branch stops the loading indicator and flags the local record,
 * another attaches the server id and goes on to the file upload, and every other code, null
 * included, attaches the id and takes the failure path.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartUpRequest

/**
 * Reacts to a `saveOrUpdateMonitorData2` outcome: "C0352" marks the local record's
 * upload state as -1, "C0353" continues with [MainViewModel.uploadFile2], anything
 * else goes to [MainViewModel.OnUPlodaFailed].
 */
internal fun MainViewModel.handleSaveOrUpdateResult(
    code: String?,
    msg: String?,
    data: MonitorData?,
    localUpdata: FetalHeartUpRequest,
) {
    val begintime = localUpdata.beginTime
    val endtime = localUpdata.endTime
    LogCommon.d(">>>begintime", "code: $code" + " msg:" + msg + " begintime:" + begintime + " endtime:" + endtime + " }")

    if ("C0352" == code) {
        showLoading.postValue(false)
        val data = FetalHeartLoacalData()
        // The local record is matched by begin time, and a null begin time becomes 0L.
        data.updateField(localUpdata.beginTime ?: 0L) { isUpload = -1 }
    } else if ("C0353" == code) {
        // When data is null, the id is set to null.
        localUpdata.id = data?.id
        uploadFile2(localUpdata)
    } else {
        localUpdata.id = data?.id
        OnUPlodaFailed(localUpdata)
    }
}
