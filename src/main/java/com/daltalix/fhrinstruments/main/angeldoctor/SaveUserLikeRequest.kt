/*
 * Sends a like for an object through the home health service, passing an empty id when none is
 * given, together with the current user's id.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.base.BaseApplication
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveUserLikeRequest(objectId: String?, type: Int?) =
    HttpRepo.homeHealthService.saveUserLike(objectId.orEmpty(), type, BaseApplication.instance.getUserId_2())
