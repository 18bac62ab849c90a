/*
 * Suspends while asking the home health service for knowledge column content counts for the
 * selected hospital, falling back to an empty id when none is selected.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.CountOrgnationColumnContentBean

internal suspend fun tabDataRequest(): BaseResponse<List<CountOrgnationColumnContentBean>> {
    val hospitalId = AccountHelper.selectHospitalId ?: ""
    return HttpRepo.homeHealthService.countOrgnationColumnContent(hospitalId, "knowledge")
}
