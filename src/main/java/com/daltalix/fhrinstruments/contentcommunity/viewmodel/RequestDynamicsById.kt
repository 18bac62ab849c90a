/*
 * Loads the detail of one dynamic for a given user by handing straight off to the
 * content-community service.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationById
import com.daltalix.fhrinstruments.net.HttpRepo

//动态详情
internal suspend fun requestDynamicsById(id: String, userId: String): BaseResponse<ConversationById>{
    // Both ids pass through untouched.
    return HttpRepo.contentCommunityService.getDynamicsById(id, userId)
}
