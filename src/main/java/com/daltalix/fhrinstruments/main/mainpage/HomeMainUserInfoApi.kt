/*
 * Fetches main page user info for the pregnancy record's hospital and returns the possibly null
 * data after responseCodeExceptionHandler receives the code and message.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.account.AccountHelper
import com.daltalix.common.newNet.responseCodeExceptionHandler
import com.daltalix.fhrinstruments.main.bean.MainPageUserInfo
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun homeMainUserInfoApi(): MainPageUserInfo? {
    val userInfo = HttpRepo.homeHealthService.getMainUserInfo(AccountHelper.pregnancyInfo?.hospitalId?: "")

    responseCodeExceptionHandler(userInfo.code.orEmpty(), userInfo.msg.orEmpty())

    return userInfo.data
}
