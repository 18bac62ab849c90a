/*
 * Passes dynamicsId, the nullable type and userId, in that order, to saveUserCollection and
 * returns its untyped wrapped response.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveUserCollectionRequest(
    dynamicsId: String,
    type: Int?,
    userId: String
): BaseResponse<Any> =
    HttpRepo.homeHealthService.saveUserCollection(dynamicsId, type, userId)
