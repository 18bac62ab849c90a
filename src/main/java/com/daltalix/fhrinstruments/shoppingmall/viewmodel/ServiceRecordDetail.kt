/*
 * Fetches service record detail by record id, typed as the same MkServiceConfigVO that the refund
 * configuration request returns.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 居家服务详情
 */
suspend fun  getServiceRecordDetail(recordId:String) : BaseResponse<MkServiceConfigVO> {
    return HttpRepo.homeHealthService.getServiceRecordDetail(recordId)
}
