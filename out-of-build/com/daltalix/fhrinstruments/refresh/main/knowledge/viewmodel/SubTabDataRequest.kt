/*
 * Fetches the column categories that exist for a code and an optional parent category from the
 * content community service, scoped to the currently selected hospital.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.ListExistColumnCategoryBean

/**
 * Exceptions from the call reach the caller, and the response is returned without being checked.
 */
internal suspend fun subTabDataRequest(code: String, parentCategoryId: String?): BaseResponse<List<ListExistColumnCategoryBean>> {
    // The hospital id is passed as returned, even when null, unlike tabDataRequest.
    return HttpRepo.contentCommunityService.listExistColumnCategory(code, AccountHelper.selectHospitalId, parentCategoryId = parentCategoryId)
}
