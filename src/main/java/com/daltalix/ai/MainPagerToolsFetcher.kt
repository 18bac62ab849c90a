package com.daltalix.ai

import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.NewMainPageColumnContentSub

internal suspend fun fetchMainPagerTools(): BaseResponse<List<NewMainPageColumnContentSub>> {
    // The request is scoped by BaseApplication.instance.getHospatilId(), which is read at each call.
    return AiHttpRepo.commonService.getNewHomeMainpageData(BaseApplication.instance.getHospatilId())
}
