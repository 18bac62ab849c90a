/*
 * Pushes an archive request's susers to the host via syncUserToHost.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel

internal fun ProfileRepository.syncArchivesUsers(request: ProfileArchivesModel) {
    syncUserToHost(request.susers)
}
