/*
 * Sends the Statistics request to the home health service and returns its MonitorStatistics
 * response as is. Callers must invoke it from a coroutine.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.MonitorStatistics
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun BaseViewModel.monitorStatistics(monitorStatistics: Statistics): BaseResponse<MonitorStatistics>{
    return  HttpRepo.homeHealthService.getMonitorStatistics(monitorStatistics)
}
