/*
 * Fetches the home check-reminder card data and returns the raw response; exceptions are not
 * caught here, so they reach the caller.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.OnGetHomeCheckRemindCardData

suspend fun loadVipCheckCardData(): BaseResponse<OnGetHomeCheckRemindCardData> {
        val service = HttpRepo.homeHealthService
        return service.getHomeCheckRemindCardData()
}
