/*
 * Wraps the firmware URL lookup on HttpRepo.fetalHeartService as a suspend lambda.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * The five arguments are captured now, and battery is passed through even when null; the service
 * call runs only when the returned lambda is invoked, and again on each invocation.
 */
fun firmwareUrlRequest(
    battery: Int?,
    devmodelSn: String,
    model: String,
    name: String,
    versionCode: String
): suspend () -> BaseResponse<FirmwareUpdateBean> = {
    HttpRepo.fetalHeartService.getFirmwareUrlByParam(battery, devmodelSn, model, name, versionCode)
}
