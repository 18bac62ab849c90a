/*
 * Sends the six round fields through service as an UpdateNonVipRoundRequest; the arguments are
 * positional, so they must stay in the constructor's order.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.UpdateNonVipRoundRequest

suspend fun HealthRepository.requestUpdateNonVipRound(
    roundId: String?,
    hospitalRoundId: String?,
    pregnantId: String?,
    userId: String?,
    roundTime: String?,
    status: Int?,
) = service.updateNonVipRound(
    UpdateNonVipRoundRequest(
        roundId,
        hospitalRoundId,
        pregnantId,
        userId,
        roundTime,
        status,
    )
)
