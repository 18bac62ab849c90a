/*
 * Requests the refund configuration for the given record id and returns it as an MkServiceConfigVO
 * wrapped in a BaseResponse.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 退款
 */
suspend fun getRefundConfigByOrderId(recordId:String): BaseResponse<MkServiceConfigVO> {
    return HttpRepo.homeHealthService.getRefundConfigByOrderId(recordId)
}
