/*
 * Requests a page of dynamics from the content-community service, sending the whole DynamicsList
 * argument as the request.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.net.HttpRepo

//动态列表
internal suspend fun requestDynamicsList(dynamicsList: DynamicsList): BaseResponse<ListEntity<DynamicsInfo>>{
    // The DynamicsList is sent as given, and none of its fields are checked here.
    return HttpRepo.contentCommunityService.getDynamicsList(dynamicsList)
}
