/*
 * Forwards one user's info to the host through syncUserToHost.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileUserBean

internal fun ProfileRepository.syncUserInfo(info: ProfileUserBean) {
    syncUserToHost(info)
}
