/*
 * Logs success, passes the data (possibly null) to onSuccess, then logs its begin time only after
 * the callback returns.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.log.LogCommon

fun uploadMonitorDataSuccess(data:MonitorData?,onSuccess: (data: MonitorData?) -> Unit){
    LogCommon.d(">>record up",
        "code: " + "success()"
    )

    onSuccess(data)

    LogCommon.d(
        ">>>begintime",
        "uploadMonitorData() success beginRecordTime: " + data?.beginTime + " }"
    )
}
