/*
 * A non-suspending wrapper over syncUserDetailToHost that accepts a null detail and may return
 * null.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileUserDetailBean
import com.daltalix.kmp.overseas.utils.UserProfile

fun ProfileRepository.syncUserDetailCall(detail: ProfileUserDetailBean?): UserProfile? {
    return syncUserDetailToHost(detail)
}
