/*
 * Submits an MkOrder through homeHealthService.saveOrUpdateMkOrder.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkOrder
import com.daltalix.common.bean.UpdateMkOrder
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 *  提交或更新订单请求
 *
 * @param mkOrder
 * @return
 */
suspend fun saveOrUpdateMkOrderRequest(mkOrder: MkOrder): BaseResponse<UpdateMkOrder> {

    // The reply is typed as UpdateMkOrder rather than MkOrder, and any exception reaches the
    // caller.
    return HttpRepo.homeHealthService.saveOrUpdateMkOrder(mkOrder)
}
