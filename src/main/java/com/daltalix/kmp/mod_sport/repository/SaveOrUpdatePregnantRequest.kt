/*
 * Passes a profile request to the sport service's saveOrUpdatePregnant call and returns its
 * payload-free response unchanged.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.saveOrUpdatePregnantRequest(
    request: SaveOrUpdateProfileRequest
): BaseResponse<Unit> {
    return this.sportService.saveOrUpdatePregnant(request)
}
