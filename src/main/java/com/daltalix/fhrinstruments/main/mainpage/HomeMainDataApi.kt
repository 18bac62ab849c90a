/*
 * Fetches main page data for the account's selected hospital and the view model's mainType, passes
 * the response code and message to responseCodeExceptionHandler, then returns the data.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.account.AccountHelper
import com.daltalix.common.newNet.responseCodeExceptionHandler
import com.daltalix.fhrinstruments.main.bean.MainPageEntity
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun HomePageViewModel.homeMainDataApi(): MainPageEntity? {
    val mainPageEntity = HttpRepo.homeHealthService.getMainPageData(
        AccountHelper.selectHospitalId ?: "",
        getCodeForType(mainType)
    )

    responseCodeExceptionHandler(mainPageEntity.code.orEmpty(), mainPageEntity.msg.orEmpty())

    return mainPageEntity.data
}
