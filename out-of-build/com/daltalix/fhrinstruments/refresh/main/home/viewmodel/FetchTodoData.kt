/*
 * Requests home info for the current pregnancy's hospital and returns the raw response, with no
 * error handling.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.UserHomeInfoBean

suspend fun fetchTodoData(): BaseResponse<UserHomeInfoBean> {
        val service = HttpRepo.homeHealthService
        // With no pregnancy info, an empty hospital id is still sent.
        val hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
        return service.getUserHomeInfoByHosIdV2(hospitalId)
}
