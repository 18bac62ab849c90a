/*
 * Loads the fetal heart home page data from the home-health service and returns the wrapped result
 * without changes.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.fetalheart.bean.NewFetalHeartHome
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 胎心首页数据
 */
suspend fun fetalHeartHomePageDataRequest(sugarHomePageData: SugarHomePageData): BaseResponse<NewFetalHeartHome> {
    // The body sent is a SugarHomePageData, yet the reply is parsed as NewFetalHeartHome.
    return HttpRepo.homeHealthService.getFetalHeartHomePageData(sugarHomePageData)
}
