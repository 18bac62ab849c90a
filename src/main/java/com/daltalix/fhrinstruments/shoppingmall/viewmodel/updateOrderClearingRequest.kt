/*
 * Sends an InsertOrEdit body to homeHealthService.updateOrderClearing, a different endpoint from
 * updateDescriptionRequest, and returns its response unchanged.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit

suspend fun updateOrderClearingRequest(insertOrEdit: InsertOrEdit): BaseResponse<Any> {
    return HttpRepo.homeHealthService.updateOrderClearing(insertOrEdit)
}
