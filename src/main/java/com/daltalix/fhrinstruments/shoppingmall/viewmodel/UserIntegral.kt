/*
 * Fetches user points from the home health service with no arguments and returns a BaseResponse of
 * MyAppraiseBO.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MyAppraiseBO
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 用户积分
 */
suspend fun  getUserIntegral() : BaseResponse<MyAppraiseBO> {
    return HttpRepo.homeHealthService.getUserIntegral()
}
