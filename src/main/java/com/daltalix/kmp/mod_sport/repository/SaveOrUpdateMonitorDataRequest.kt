/*
 * Submits a monitor data record to the sport service for saving or updating; the response has no
 * payload.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.saveSportRecordBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.saveOrUpdateMonitorDataRequest(
    request: saveSportRecordBean
): BaseResponse<Unit> {
    return this.sportService.saveOrUpdateMonitorData(request)
}
