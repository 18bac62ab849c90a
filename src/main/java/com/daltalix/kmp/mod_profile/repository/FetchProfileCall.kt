/*
 * Loads the ProfileInfoBean for a userId through the service's getPregnantByUserId call, with no
 * extra handling.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun ProfileRepository.fetchProfileCall(userId: String): BaseResponse<ProfileInfoBean> {
    return service.getPregnantByUserId(userId)
}
