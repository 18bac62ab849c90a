/*
 * Submits a refund request by sending the InsertOrEdit bean to the same service endpoint used for
 * creating or editing orders.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit

/**
 * 申请退款
 */
internal suspend fun refundInsertOrEdit(edit: InsertOrEdit): BaseResponse<Any> {
    return HttpRepo.homeHealthService.insertOrEdit(edit)
}
