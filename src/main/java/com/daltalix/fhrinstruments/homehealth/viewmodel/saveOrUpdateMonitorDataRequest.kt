/*
 * Sends the home health MonitorData bean to the service's saveOrUpdateMonitorData call and returns
 * that call's result directly.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveOrUpdateMonitorDataRequest(
        monitorData: MonitorData
    ) = HttpRepo.homeHealthService.saveOrUpdateMonitorData(monitorData)
