package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveBatchFollow
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @remark 批量关注
 * */
val saveBatchFollowRequest: suspend (
    saveBatchFollow: SaveBatchFollow
) -> BaseResponse<Any> = { saveBatchFollow ->
    HttpRepo.contentCommunityService.saveBatchFollow(saveBatchFollow)
}
