/*
 * Sends a device-binding body to the home-health service and returns its wrapped device-info
 * response unchanged.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.fhr.bean.FhrDeviceInfo
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 绑定胎心器
 */
suspend fun bindFetalEquipmentRequest(deviceInfoBody: DeviceInfoBody): BaseResponse<FhrDeviceInfo> {
    // Being suspend, this must be called from a coroutine.
    return HttpRepo.homeHealthService.bindFetalEquipment(deviceInfoBody)
}
