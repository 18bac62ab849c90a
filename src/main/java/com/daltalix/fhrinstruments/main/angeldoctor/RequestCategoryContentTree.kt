/*
 * Suspending wrapper that calls getCategoryContentTreeForApp with no arguments and returns the
 * service's list response as is.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun requestCategoryContentTree(): BaseResponse<List<GetLiveBroadcastCategoryContentForAppResultBean>> {
    return HttpRepo.homeHealthService.getCategoryContentTreeForApp()
}
