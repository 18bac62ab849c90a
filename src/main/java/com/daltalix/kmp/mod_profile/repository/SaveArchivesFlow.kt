/*
 * Saves an archive model through the profile service and emits at most one ApiResult. On success
 * it clears the user's draft and stores and syncs any returned profile. It then pushes the
 * request's users to the host on the main thread before emitting.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.overseas.bean.ApiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun ProfileRepository.saveArchives(model: ProfileArchivesModel) =
    flow<ApiResult<ProfileInfoBean>> {
        var result: ApiResult<ProfileInfoBean>? = null
        // saved carries success out of the callback, so the main-thread sync runs only after
        // requestApi returns.
        var saved = false
        val request = model.toRequest()
        requestApi(
            request = { service.modifyArchives(request) },
            onSuccess = { body ->
                saved = true
                val userId = currentUserId()
                localRepository.clearDraft(userId)
                body?.let {
                    localRepository.saveProfile(userId, it)
                    syncToHost(it)
                }
                result = ApiResult.Success(body)
            },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        // Users of a saved archive are pushed to the host on the main thread
        if (saved) {
            withContext(Dispatchers.Main) {
                syncArchivesUsers(request)
            }
        }
        // If neither callback set result, the flow completes without emitting.
        result?.let { emit(it) }
    }
