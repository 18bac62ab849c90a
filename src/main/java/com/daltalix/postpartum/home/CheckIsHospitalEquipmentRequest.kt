/*
 * Suspends while the productive health service returns the hospital equipment details for one
 * equipment id, wrapped in a BaseResponse.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.bean.BaseResponse
import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.home.bean.HospitalEquipmentVO

internal suspend fun checkIsHospitalEquipmentRequest(equipmentId: Long): BaseResponse<HospitalEquipmentVO> {
    return HttpRepoPostPartum.productiveHealthService.isHospitalEquipment(equipmentId)
}
