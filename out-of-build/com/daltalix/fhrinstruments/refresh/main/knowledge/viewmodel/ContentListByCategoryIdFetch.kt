/*
 * Suspends while the content community service fetches knowledge content for a category id,
 * passing sonFlag through unchanged.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContent
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun fetchContentListByCategoryId(categoryId: String, sonFlag: Boolean): BaseResponse<List<KnowledgeContent>> =
    HttpRepo.contentCommunityService.getContentListByCategoryId(categoryId, sonFlag)
