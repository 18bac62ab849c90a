/*
 * Asks the sport service for the self-check value and returns its Int response unchanged.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.getSportSelfCheckRequest(): BaseResponse<Int> {
    return this.sportService.getSportSelfCheck()
}
