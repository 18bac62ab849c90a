/*
 * Passes a home health MonitorData to the service's saveFetalMovement call and returns that call's
 * result directly.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveFetalMovementRequest(
        monitorData: MonitorData
    ) = HttpRepo.homeHealthService.saveFetalMovement(monitorData)
