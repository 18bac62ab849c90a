/*
 * Fetches the health assessment list when invoked, with no arguments; the list inside the response
 * is nullable, so callers must handle its absence.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.HealthAssessmentBO
import com.daltalix.kmp.overseas.net.bean.BaseResponse

class GetHealthAssessmentListCall(
    private val repository: HealthRepository
) {
    suspend operator fun invoke(): BaseResponse<List<HealthAssessmentBO>?> = repository.service.getHealthAssessmentList()
}
