package com.daltalix.ai

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.OnCheckUserPsychologyCountBean
import com.daltalix.common.net.HttpRepo

/**
 * 判断用户余量
 */
suspend fun checkUserPsychology(
    type: Int
): BaseResponse<OnCheckUserPsychologyCountBean> =
    HttpRepo.baseService.checkUserPsychologyCount(type)
