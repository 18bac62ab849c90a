/*
 * Loads a hospital's topic categories from the content-community service.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicCategory
import com.daltalix.fhrinstruments.net.HttpRepo

//获取会话类型
internal suspend fun requestTopicCategories(hospitalId: String): BaseResponse<List<TopicCategory>>{
    // The first argument is always false on this path.
    return HttpRepo.contentCommunityService.getAllConversationList(false, hospitalId)
}
