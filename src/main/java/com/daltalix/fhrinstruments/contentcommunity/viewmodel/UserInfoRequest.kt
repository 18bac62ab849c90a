package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicUserInfo
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @remark 获取用户信息
 * */
val userInfoRequest: suspend (
    searchUserId: String
) -> BaseResponse<TopicUserInfo> =
    { searchUserId ->
        HttpRepo.contentCommunityService.getUserInfo(searchUserId)
    }
