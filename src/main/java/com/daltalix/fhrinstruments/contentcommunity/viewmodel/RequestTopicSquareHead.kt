package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicSquareHead
import com.daltalix.fhrinstruments.net.HttpRepo

//获取话题头
internal suspend fun requestTopicSquareHead(hospitalId: String, type: String): BaseResponse<TopicSquareHead> =
    HttpRepo.contentCommunityService.getMainPageData(hospitalId, type)
