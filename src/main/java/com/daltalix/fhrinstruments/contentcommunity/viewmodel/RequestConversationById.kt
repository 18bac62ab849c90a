/*
 * Fetches one conversation from the content-community service by its dynamic id and returns the
 * wrapped response.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.Conversation
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Suspends until the service call finishes, and passes the id on unchanged.
 */
internal suspend fun requestConversationById(dynamicId: String): BaseResponse<Conversation> =
    HttpRepo.contentCommunityService.getConversationById(dynamicId)
