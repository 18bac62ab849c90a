package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 收藏或取消收藏
 */
suspend fun saveUserCollectionRequest(dynamicsId: String, type: Int?, userId: String) = HttpRepo.contentCommunityService.saveUserCollection(dynamicsId, type, userId)
