package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.ArchiveUserRequest
import com.daltalix.kmp.mod_health.bean.PregnancyBO
import com.daltalix.kmp.mod_health.bean.PregnantArchiveRequest
import com.daltalix.kmp.mod_health.bean.SaveOrUpdatePregnantRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 保存/更新孕期基础档案。
 */
suspend fun HealthRepository.requestSaveOrUpdatePregnant(
    pregnantId: String?,
    userId: String?,
    lastMenstrualFirst: String?
): BaseResponse<PregnancyBO?> = service.saveOrUpdatePregnant(
    SaveOrUpdatePregnantRequest(
        PregnantArchiveRequest(
            pregnantId,
            userId,
            lastMenstrualFirst
        ),
        ArchiveUserRequest(userId)
    )
)
