/*
 * Suspends while the productive health service looks up firmware update details for the given
 * battery, model, name and version code.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.postpartum.HttpRepoPostPartum

internal suspend fun checkFirmwareUrlByParamRequest(
    battery: String,
    model: String?,
    name: String?,
    versionCode: String?
): BaseResponse<FirmwareUpdateBean> {
    // Nullable arguments are passed through unchanged, and the call must run inside a coroutine.
    return HttpRepoPostPartum.productiveHealthService.getFirmwareUrlByParam(battery, model, name, versionCode)
}
