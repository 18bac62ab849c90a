package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 保存或更新关注
 */
suspend fun saveOrUpdateFollowRequest(updateFollow: UpdateFollow) = HttpRepo.contentCommunityService.saveOrUpdateFollow(updateFollow)
