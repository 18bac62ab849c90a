package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.FamilyHistoryRequest
import com.daltalix.kmp.mod_health.bean.PregnancyBO
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/** 保存家族病史。 */
suspend fun HealthRepository.requestSaveFamilyHistory(
    id: String?,
    userId: String?,
    status: Int?,
    familyGeneticHistory: String?
): BaseResponse<PregnancyBO?> = service.saveFamilyHistory(
    FamilyHistoryRequest(
        id,
        userId,
        status,
        familyGeneticHistory
    )
)
