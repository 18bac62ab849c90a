package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.SleepDetailRequest
import com.daltalix.kmp.mod_health.bean.SleepDetailResponse
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 睡眠详情。
 */
suspend fun HealthRepository.requestSleepDetail(
    endTime: Long,
    startTime: Long,
    userId: Long
): BaseResponse<SleepDetailResponse> = service.getSleepDetail(
    SleepDetailRequest(
        endTime,
        startTime,
        userId
    )
)
