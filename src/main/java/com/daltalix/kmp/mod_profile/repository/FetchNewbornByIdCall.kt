/*
 * Fetches one newborn record by id through the repository's service, adding no logic of its own.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun ProfileRepository.fetchNewbornByIdCall(id: String): BaseResponse<NewbornBean> {
    return service.getNewbornById(id)
}
