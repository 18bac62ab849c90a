package com.daltalix.fhrinstruments.main

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.net.HttpRepo

/** Uploads a full monitoring record and returns the backend response. */
internal suspend fun saveOrUpdateMonitorData(monitorData: MonitorData): BaseResponse<MonitorData> =
    HttpRepo.homeHealthService.saveOrUpdateMonitorData(monitorData)
