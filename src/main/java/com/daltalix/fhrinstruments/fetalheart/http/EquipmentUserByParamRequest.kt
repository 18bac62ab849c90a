/*
 * Requests one page of the user's equipment list from the home-health service.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * pageNum and pageSize pass straight through; nothing here checks their range.
 */
suspend fun equipmentUserByParamRequest(pageNum: Int, pageSize: Int): BaseResponse<EquipmentList> {
    return HttpRepo.homeHealthService.getEquipmentUserByParam(pageNum, pageSize)
}
