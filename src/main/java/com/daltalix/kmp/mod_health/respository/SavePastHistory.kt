/*
 * Packs the five history fields positionally into a PastMedicalHistoryRequest and sends it through
 * service, and savePastHistory wraps the call.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.PastMedicalHistoryRequest

suspend fun HealthRepository.requestSavePastHistory(
    id: String?,
    userId: String?,
    status: Int?,
    pastHistory: String?,
    historyOfInfection: String?,
) = service.savePastHistory(
    PastMedicalHistoryRequest(id, userId, status, pastHistory, historyOfInfection)
)
