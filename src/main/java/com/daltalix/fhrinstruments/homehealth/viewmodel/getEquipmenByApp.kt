/*
 * Fetches one page of equipment for a device type, copying paging values from a LoadMorePageBean
 * into a DeviceBody for the home health service.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.homehealth.bean.DeviceBody
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByAppList
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun HomeHealthViewModel.getEquipmenByApp(pageBean: LoadMorePageBean, type: Int): BaseResponse<ListEntity<EquipmenByAppList>> {
    val params = DeviceBody()
    // The bean's pageNo maps to pageNum and is only read here, so moving to the next page is left
    // to the caller.
    params.pageNum = pageBean.pageNo
    params.pageSize = pageBean.pageSize
    params.type = type
    return HttpRepo.homeHealthService.getEquipmenByApp(params)
}
