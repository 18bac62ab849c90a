/*
 * Fetches the temperature home page through the home health service; it takes a SugarHomePageData
 * and returns a JaundiceHomePage, the same types as the sugar loader.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun loadTemperatureHomePage(data: SugarHomePageData): BaseResponse<JaundiceHomePage> {
    return HttpRepo.homeHealthService.getTemperatureHomePageData(data)
}
