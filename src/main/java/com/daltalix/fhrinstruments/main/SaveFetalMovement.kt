package com.daltalix.fhrinstruments.main

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.net.HttpRepo

/** Persists one fetal-movement measurement record to the backend. */
internal suspend fun saveFetalMovement(monitorData: MonitorData): BaseResponse<String> =
    HttpRepo.homeHealthService.saveFetalMovement(monitorData)
