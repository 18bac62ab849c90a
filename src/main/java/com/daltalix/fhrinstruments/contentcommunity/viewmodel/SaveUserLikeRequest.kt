package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 点赞或取消点赞
 */
suspend fun saveUserLikeRequest(objectId: String, objectType: Int?, type: Int?, userId: String) = HttpRepo.contentCommunityService.saveUserLike(objectId, objectType, type, userId)
