/*
 * Sends a consent record to the sport service as given and returns a response that carries no
 * payload.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.SaveConsentRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.saveConsentRecordRequest(
    request: SaveConsentRequest
): BaseResponse<Unit> {
    return this.sportService.saveConsentRecord(request)
}
