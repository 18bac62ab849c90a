/*
 * Sends the self-check flag, which may be null, to the sport service and returns its Int response.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.saveSportSelfCheckRequest(
    selfCheckFlag: Int?
): BaseResponse<Int> {
    return this.sportService.saveSportSelfCheck(selfCheckFlag)
}
