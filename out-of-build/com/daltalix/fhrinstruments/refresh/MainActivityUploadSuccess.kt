/*
 * After an upload succeeds, shows an "upload succeeded" toast. It then looks up the local record
 * by the server copy's beginTime and deletes it.
 */
package com.daltalix.fhrinstruments.refresh

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast

internal fun MainActivity.onUploadSuccess(serverMonitorData: MonitorData) {
    "上传成功".toast()
    // A null beginTime, a null DAO or no matching local record ends the method here, so nothing is
    // deleted and only the toast has been shown.
    val time = serverMonitorData.beginTime ?: return
    val deleteData = monitorDataDao?.getByUserId(time) ?: return
    val uid = deleteData.uid
    monitorDataDao?.delete(deleteData)
}
