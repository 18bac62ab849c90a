/*
 * Builds a DefinitionCommon query from the caller's arguments and the view model's pageSize, then
 * returns the paged DefinitionCommonList response from the home health service.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommon
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Reads pageNum but never advances it; the caller owns paging.
 */
internal suspend fun HomeHealthViewModel.getDefinitionCommonData(
    type: Int,
    pageNum: Int,
    typeId: Int,
    name: String?
): BaseResponse<ListEntity<DefinitionCommonList>> {
    val params = DefinitionCommon()
    // The type argument fills category, while typeId fills the type field below.
    params.category = type
    params.pageNum = pageNum
    // Page size is not a parameter; it always comes from the view model's pageSize.
    params.pageSize = pageSize
    params.type = typeId
    params.name = name
    return HttpRepo.homeHealthService.getDefinitionCommonByParam(params)
}
