package com.daltalix.fhrinstruments.main

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.net.HttpRepo

/** Uploads a monitoring record through the same service method as [saveOrUpdateMonitorData]. */
internal suspend fun saveOrUpdateMonitorData2(monitorData: MonitorData): BaseResponse<MonitorData> =
    HttpRepo.homeHealthService.saveOrUpdateMonitorData(monitorData)
