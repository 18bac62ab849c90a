/*
 * Hands a newborn list lookup, keyed by both pregnantId and userId, to the service.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun ProfileRepository.fetchNewbornListCall(
    pregnantId: String,
    userId: String
): BaseResponse<List<NewbornBean>> {
    // Both arguments are Strings, so swapping pregnantId and userId would still compile.
    return service.getNewbornList(pregnantId, userId)
}
