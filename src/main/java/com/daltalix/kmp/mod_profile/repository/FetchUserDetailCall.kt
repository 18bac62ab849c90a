/*
 * Passes a userId to the service's user detail call and returns its BaseResponse unchanged.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileUserDetailBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun ProfileRepository.fetchUserDetailCall(userId: String): BaseResponse<ProfileUserDetailBean> {
    return service.getUserDetail(userId)
}
