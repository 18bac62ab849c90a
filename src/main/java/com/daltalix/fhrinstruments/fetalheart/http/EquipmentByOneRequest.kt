/*
 * Looks up the device tied to one record id and returns the wrapped response as is.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByOne
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 根据档案id查询设备
 */
suspend fun equipmentByOneRequest(userMedicineRecord: Int): BaseResponse<EquipmentByOne> {
    // Unlike its neighbours, this goes through fetalHeartService rather than homeHealthService.
    return HttpRepo.fetalHeartService.getEquipmentByOne(userMedicineRecord)
}
