/*
 * Sends an order create-or-edit request through the shared service, with two entry points that
 * make the same call.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit

/**
 * 创建 或 修改 订单
 */
internal suspend fun insertOrEdit(edit: InsertOrEdit): BaseResponse<Any> {
    return HttpRepo.homeHealthService.insertOrEdit(edit)
}

/**
 * Public variant of insertOrEdit whose return type is inferred from the service call, not
 * declared.
 */
suspend fun insertOrEditRequest(bean: InsertOrEdit)= HttpRepo.homeHealthService.insertOrEdit(bean)
