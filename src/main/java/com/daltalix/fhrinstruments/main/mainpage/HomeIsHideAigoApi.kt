/*
 * Sends the installed app's version code to the home health service's AI-status request and
 * returns the response data, which may be null.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.newNet.responseCodeExceptionHandler
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun isHideAigoApi(): Int? {
    // Flags of 0 request only the basic package info.
    val packageInfo = BaseApplication.instance.packageManager.getPackageInfo(BaseApplication.instance.packageName, 0)
    val userInfo = HttpRepo.homeHealthService.getVersionAiStatus(packageInfo.versionCode.toString() + "")

    responseCodeExceptionHandler(userInfo.code.orEmpty(), userInfo.msg.orEmpty())

    return userInfo.data
}
