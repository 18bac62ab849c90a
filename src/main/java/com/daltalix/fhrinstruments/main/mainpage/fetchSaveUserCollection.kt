package com.daltalix.fhrinstruments.main.mainpage

// Fetch SaveUserCollection
internal suspend fun fetchSaveUserCollection(dynamicsId: String, type: Int?, userId: String): com.daltalix.common.bean.BaseResponse<Any> = com.daltalix.fhrinstruments.net.HttpRepo.contentCommunityService.saveUserCollection(dynamicsId, type, userId)
