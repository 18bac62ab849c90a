package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.UserHealthArchiveResponse
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 用户健康档案。
 */
suspend fun HealthRepository.requestUserHealthArchive(userId: String?): BaseResponse<UserHealthArchiveResponse> =
    service.getUserHealthArchive(userId)
