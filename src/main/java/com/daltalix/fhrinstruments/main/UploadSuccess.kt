/*
 * Runs on the main thread after a successful audio upload: it shows a toast, then looks up the
 * local row by passing beginTime to getByUserId and deletes it. A null beginTime, a missing row or
 * a null DAO leaves storage untouched.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.kmp.overseas.utils.toast.toast

internal fun MainActivity.handleUploadSuccess(serverMonitorData: MonitorData) {
    "上传成功".toast()
    // Remove the locally cached record once the server has it
    serverMonitorData.beginTime?.let { startTime ->
        var data: MonitorData? = null
        data = monitorDataDao?.getByUserId(startTime)
        data?.let {
            val uid = it.uid
            monitorDataDao?.delete(it)
        }
    }
}
