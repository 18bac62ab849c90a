/*
 * Passes type straight to the home health service check and returns its BaseResponse unchanged,
 * the type handleUserPsychologyResponse reads.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.OnCheckUserPsychologyCountBean
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 检查是否有资格预约
 */
suspend fun requestUserPsychologyCount(type: Int): BaseResponse<OnCheckUserPsychologyCountBean> {
    return HttpRepo.homeHealthService.checkUserPsychologyCount(type)
}
