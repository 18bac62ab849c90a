/*
 * Suspending helper that passes the given RecommendationBean to
 * HttpRepo.homeHealthService.saveOrUpdateRecommendation and returns its BaseResponse as is.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.RecommendationBean
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveOrUpdateRecommendation(recommendationBean:RecommendationBean): BaseResponse<Any> =HttpRepo.homeHealthService.saveOrUpdateRecommendation(recommendationBean)
