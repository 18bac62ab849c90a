/*
 * Fetches one check plan's detail when invoked. All three ids may be null and are passed to the
 * service unchanged, in the order user, round, hospital round.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.overseas.net.bean.BaseResponse

class GetCheckPlanDetailCall(
    private val repository: HealthRepository,
    private val userId: String?,
    private val roundId: String?,
    private val hospitalRoundId: String?
) {
    suspend operator fun invoke(): BaseResponse<CheckPlanDetail> = repository.service.getCheckPlanDetail(userId, roundId,hospitalRoundId)
}
