/*
 * Repository extension that forwards one id to the service's delete call.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.overseas.net.bean.BaseResponse

import kotlinx.serialization.json.JsonElement

suspend fun ProfileRepository.deleteNewbornCall(id: String): BaseResponse<JsonElement> {
    // No error handling here, so the BaseResponse comes back exactly as received.
    return service.deleteNewborn(id)
}
