/*
 * Suspending call that sends monitor data through the fetal heart service and returns the server's
 * response, whose data may be null.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveOrUpdateMonitorDataRequest(monitorData: MonitorData): BaseResponse<MonitorData?> {
    return HttpRepo.fetalHeartService.saveOrUpdateMonitorData(monitorData)
}
