/*
 * Fetches one recommendation by its id from the home health service and returns the BaseResponse
 * of RecommendationBean as received.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.RecommendationBean
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 根据id获取推荐
 */
suspend fun  getRecommendationById(id:String) : BaseResponse<RecommendationBean> {
    return HttpRepo.homeHealthService.getRecommendationById(id)
}
