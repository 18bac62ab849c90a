/*
 * A suspending wrapper that passes a plan id to productiveHealthService.saveOptionsScheme and
 * returns its untyped BaseResponse as is.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.bean.BaseResponse
import com.daltalix.postpartum.HttpRepoPostPartum

suspend fun saveOptionsSchemeCall(planId: String): BaseResponse<Any> {
    return HttpRepoPostPartum.productiveHealthService.saveOptionsScheme(
        planId = planId
    )
}
