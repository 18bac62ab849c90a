/*
 * Fetches the live broadcast category contents through HttpRepo's home health service; the call
 * takes no arguments and returns the wrapped response as is.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.fhrinstruments.net.HttpRepo

class LiveBroadcastCategoryRequest {

    suspend operator fun invoke():BaseResponse<List<GetLiveBroadcastCategoryContentForAppResultBean>>{
        return HttpRepo.homeHealthService.getLiveBroadcastCategoryContentForApp()
    }
}
