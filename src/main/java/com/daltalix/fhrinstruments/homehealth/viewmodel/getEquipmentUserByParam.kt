/*
 * Fetches an EquipmentList page, passing the page number and size straight to the home health
 * service without building a body.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun HomeHealthViewModel.getEquipmentUserByParam(pageNum: Int, pageSize: Int): BaseResponse<EquipmentList> {
    return HttpRepo.homeHealthService.getEquipmentUserByParam(pageNum, pageSize)
}
