/*
 * Fetches the check plan list for the given pregnantId when invoked. The status may be null, and
 * status and checkReport are passed to the service unchanged.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.CheckPlanDataResponse
import com.daltalix.kmp.overseas.net.bean.BaseResponse

class GetCheckPlanListCall(
    private val repository: HealthRepository,
    private val pregnantId: String,
    private val status: String?,
    private val checkReport: Boolean
) {
    suspend operator fun invoke(): BaseResponse<CheckPlanDataResponse> = repository.service.getCheckPlanList(pregnantId, status,checkReport)
}
