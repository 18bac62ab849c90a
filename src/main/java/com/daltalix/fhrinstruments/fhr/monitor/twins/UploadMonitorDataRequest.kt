/*
 * Sends the monitor data to the fetal heart service's save-or-update call and returns its response
 * unchanged.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun uploadMonitorDataRequest(monitorData:MonitorData): BaseResponse<MonitorData?> {

    return HttpRepo.fetalHeartService.saveOrUpdateMonitorData(
        monitorData
    )
}
