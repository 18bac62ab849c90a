/*
 * Saves marketing point details by forwarding the SaveMarketPoint bean to the shared service and
 * returning its untyped wrapped response.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.SaveMarketPoint
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 保存营销点详情
 */
internal suspend fun saveMarketPointDetail(point: SaveMarketPoint): BaseResponse<Any> {
    return HttpRepo.homeHealthService.saveMarketPointDetail(point)
}
