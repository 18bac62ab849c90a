package com.daltalix.fhrinstruments.main.mainpage

// Fetch SaveUserLike
internal suspend fun fetchSaveUserLike(objectId: String, objectType: Int?, type: Int?, userId: String): com.daltalix.common.bean.BaseResponse<Any> = com.daltalix.fhrinstruments.net.HttpRepo.contentCommunityService.saveUserLike(objectId, objectType, type, userId)
