/*
 * Deletes one VIP report by id through the repository's service when invoked; the response carries
 * no data.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.overseas.net.bean.BaseResponse

class DeleteVipReportCall(
    private val repository: HealthRepository,
    private val reportId: String
) {
    suspend operator fun invoke(): BaseResponse<Unit> = repository.service.deleteVipReport(reportId)
}
