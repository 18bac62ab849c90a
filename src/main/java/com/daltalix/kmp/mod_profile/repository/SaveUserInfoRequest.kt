/*
 * Posts user info to saveUser and returns the raw BaseResponse, with no caching.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileUserBean

internal suspend fun ProfileRepository.saveUserInfoRequest(info: ProfileUserBean) =
    service.saveUser(info)
