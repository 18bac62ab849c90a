package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeLabel
import com.daltalix.fhrinstruments.net.HttpRepo

// Relies on the service's default argument for its first parameter
internal suspend fun ContentCommunityViewModel.getAllCategoryContentForAppRequest(): BaseResponse<List<KnowledgeLabel>> =
    HttpRepo.contentCommunityService.getAllCategoryContentForApp()
