/*
 * Passes the given home page request to the home health service's pressure home page call and
 * returns the response unchanged. It must run inside a coroutine.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun BaseViewModel.pressureHomePageData(homePage: SugarHomePageData): BaseResponse<JaundiceHomePage> {
    return HttpRepo.homeHealthService.getPressureHomePageData(homePage)
}
