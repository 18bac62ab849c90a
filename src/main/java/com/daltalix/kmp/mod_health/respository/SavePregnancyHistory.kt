/*
 * Builds a PregnancyHistoryRequest from the five values in parameter order and sends it through
 * service; the arguments are positional, so their order must match the request's constructor.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.PregnancyHistoryRequest

suspend fun HealthRepository.requestSavePregnancyHistory(
    id: String?,
    userId: String?,
    status: Int?,
    pregnancyNumber: Int?,
    deliveriesNumber: Int?
) =
    service.savePregnancyHistory(
        PregnancyHistoryRequest(
            id,
            userId,
            status,
            pregnancyNumber,
            deliveriesNumber
        )
    )
