/*
 * Passes the id straight to sportService.updateTopicStudentNum and returns its BaseResponse
 * unchanged.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.overseas.net.bean.BaseResponse

internal suspend fun SportRepository.updateTopicStudentNumRequest(id: String): BaseResponse<Unit> {
    return sportService.updateTopicStudentNum(id)
}
