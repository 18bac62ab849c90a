package com.daltalix.fhrinstruments.main.mainpage

// Fetch SaveOrUpdateFollow
internal suspend fun fetchSaveOrUpdateFollow(updateFollow: com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow): com.daltalix.common.bean.BaseResponse<com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow> = com.daltalix.fhrinstruments.net.HttpRepo.contentCommunityService.saveOrUpdateFollow(updateFollow)
