/*
 * Sends a ProfileArchivesModel to the service's modifyArchives call and returns the resulting
 * ProfileInfoBean response.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun ProfileRepository.saveArchivesCall(
    request: ProfileArchivesModel
): BaseResponse<ProfileInfoBean> {
    // Suspends until the service call completes, and any exception reaches the caller.
    return service.modifyArchives(request)
}
