/*
 * Suspends while the productive health service returns the user hospital equipment status for a
 * device id and equipment type.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.bean.BaseResponse
import com.daltalix.postpartum.HttpRepoPostPartum

internal suspend fun checkHospitalEquipmentRequest(
    deviceId: String,
    equipmentTypeId: Long
): BaseResponse<Int> {
    // The result arrives as an integer wrapped in a BaseResponse.
    return HttpRepoPostPartum.productiveHealthService.isUserHospitalEquipment(deviceId, equipmentTypeId)
}
