/*
 * Captures a list of VIP report items at construction and, when invoked, sends the whole list in
 * one service request, returning the per-item response list unchanged.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.VipReportBatchUploadItem
import com.daltalix.kmp.mod_health.bean.VipReportBatchUploadResponseItem
import com.daltalix.kmp.overseas.net.bean.BaseResponse

class BatchUploadVipReportCall(
    private val repository: HealthRepository,
    private val items: List<VipReportBatchUploadItem>
) {
    suspend operator fun invoke(): BaseResponse<List<VipReportBatchUploadResponseItem>> =
        repository.service.batchUploadVipReport(items)
}
