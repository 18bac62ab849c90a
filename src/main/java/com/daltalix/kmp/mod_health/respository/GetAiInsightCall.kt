/*
 * Fetches the AI insight for a user when invoked, passing the nullable user id to the service
 * unchanged.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.AiInsightBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

class GetAiInsightCall(
    private val repository: HealthRepository,
    private val userId: String?
) {
    suspend operator fun invoke(): BaseResponse<AiInsightBean> = repository.service.getAiInsight(userId)
}
