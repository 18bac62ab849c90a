/*
 * Fetches the sugar home page by passing the request object directly to the home health service
 * and returning its wrapped response.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun loadSugarHomePage(data: SugarHomePageData): BaseResponse<JaundiceHomePage> {
    return HttpRepo.homeHealthService.getSugarHomePageData(data)
}
