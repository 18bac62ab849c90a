/*
 * Sends a device id to the home health service's jaundice monitor check and returns the wrapped
 * JaundiceAvaliableBean unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceAvaliableBean
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun loadUserIsAbleJaundiceMonitor(deviceId: String): BaseResponse<JaundiceAvaliableBean> {
    return HttpRepo.homeHealthService.getUserIsAbleJaundiceMonitor(deviceId)
}
