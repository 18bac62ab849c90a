/*
 * Passes the dynamics id to the service's saveForward call and returns its untyped wrapped
 * response.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveForwardRequest(dynamicsId: String): BaseResponse<Any> =
    HttpRepo.homeHealthService.saveForward(dynamicsId)
