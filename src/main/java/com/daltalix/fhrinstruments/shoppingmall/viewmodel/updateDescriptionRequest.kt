/*
 * Sends an InsertOrEdit body through homeHealthService.insertOrEdit.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit

/**
 * 新增或编辑请求
 *
 * @param insertOrEdit
 * @return
 */
suspend fun updateDescriptionRequest(insertOrEdit: InsertOrEdit): BaseResponse<Any> {
    // The response returns unchanged with an Any payload, and any exception propagates to the
    // caller.
    return HttpRepo.homeHealthService.insertOrEdit(insertOrEdit)
}
