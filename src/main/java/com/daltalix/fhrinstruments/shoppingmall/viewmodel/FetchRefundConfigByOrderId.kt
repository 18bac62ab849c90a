/*
 * Fetches one order's refund configuration and returns the service response untouched, leaving any
 * failure handling to the caller.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun FillOrderViewModel.fetchRefundConfigByOrderId(
    orderId: String
): BaseResponse<MkServiceConfigVO> {
    return HttpRepo.homeHealthService.getRefundConfigByOrderId(
        orderId = orderId
    )
}
