/*
 * Suspends while the home health service fetches course filter labels for a code, scoped to the
 * account's selected hospital id.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.OnGetKnowledgeCourseFilterLabels

/**
 * A null selected hospital id is sent as an empty string.
 */
suspend fun fetchCourseFilterLabels(code: String): BaseResponse<OnGetKnowledgeCourseFilterLabels> =
    HttpRepo.homeHealthService.getKnowledgeCourseFilterLabels(AccountHelper.selectHospitalId.orEmpty(), code)
