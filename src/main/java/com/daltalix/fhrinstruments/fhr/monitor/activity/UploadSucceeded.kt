/*
 * Handles a successful upload: it shows a toast and hides the loading state, removes the uploaded
 * record from local storage, then leaves the screen.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast

private fun FhrMonitorActivity.uploadSucceeded(monitorData: MonitorData?) {
    toast("上传成功")
    hideLoading()
    // Only records with a non-null uid are deleted; if monitorDataDao is null, the deletion is
    // skipped.
    monitorData?.uid?.let {
        monitorDataDao?.delete(monitorData)
    }
    backActivity()
}
