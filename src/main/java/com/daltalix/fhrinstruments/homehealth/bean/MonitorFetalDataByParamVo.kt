/*
 * Forwards the given MonitorFetalData query straight to the home health service and returns its
 * response. Being a suspend function, it must be called from a coroutine.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalData
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalDataByParamVo
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun BaseViewModel.monitorFetalDataByParamVo(monitorFetalData: MonitorFetalData): BaseResponse<MonitorFetalDataByParamVo> {
    return HttpRepo.homeHealthService.getMonitorFetalDataByParamVo(monitorFetalData)
}
