/*
 * For one userId, asks the service for the list of ProfileNewbornBean entries and returns the
 * response unchanged.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileNewbornBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun ProfileRepository.fetchPregnantWithNewbornCall(
    userId: String
): BaseResponse<List<ProfileNewbornBean>> {
    return service.getPregnantWithNewborn(userId)
}
