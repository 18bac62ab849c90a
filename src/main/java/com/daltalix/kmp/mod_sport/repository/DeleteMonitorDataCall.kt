/*
 * Deletes one monitor record by id; the response body type is Unit.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 删除监测数据.
 */
class DeleteMonitorDataCall(
    private val repository: SportRepository,
    private val monitorId: String,
) {
    suspend operator fun invoke(): BaseResponse<Unit> =
        repository.sportService.deleteMonitorData(monitorId)
}
