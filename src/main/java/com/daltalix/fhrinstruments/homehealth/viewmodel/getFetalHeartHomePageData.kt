/*
 * Sends SugarHomePageData to the home health service and returns fetal heart home data; it is
 * top-level and needs no HomeHealthViewModel receiver.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.fetalheart.bean.NewFetalHeartHome
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun getFetalHeartHomePageData(sugarHomePageData: SugarHomePageData): BaseResponse<NewFetalHeartHome> {
    return HttpRepo.homeHealthService.getFetalHeartHomePageData(sugarHomePageData)
}
