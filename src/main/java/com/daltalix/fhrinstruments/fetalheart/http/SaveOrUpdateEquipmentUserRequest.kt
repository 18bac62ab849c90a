/*
 * Suspending call that hands a device info body to the home health service's
 * saveOrUpdateEquipmentUser call and returns that response unchanged.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveOrUpdateEquipmentUserRequest(deviceInfoBody: DeviceInfoBody): BaseResponse<Any> {
    return HttpRepo.homeHealthService.saveOrUpdateEquipmentUser(deviceInfoBody)
}
