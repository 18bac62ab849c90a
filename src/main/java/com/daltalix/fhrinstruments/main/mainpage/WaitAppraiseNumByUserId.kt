/*
 * Suspending call that returns whatever HttpRepo.homeHealthService.waitAppraiseNumByUserId yields,
 * a BaseResponse wrapping an Int.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun waitAppraiseNumByUserId(): BaseResponse<Int> =
    HttpRepo.homeHealthService.waitAppraiseNumByUserId()
