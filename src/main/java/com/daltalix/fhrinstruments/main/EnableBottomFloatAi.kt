/*
 * Asks the server whether the AI entry should show for this app version and, only on a success
 * code, updates the application flag and the view model's observable.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun MainViewModel.enableBottomFloatAi(localVersion: String) {
    try {
        val result = HttpRepo.homeHealthService.getVersionAiStatus(localVersion)

        if (result.code == ResponseExceptionEnum.SUCCESS.code) {
            TimLog.i("enable ai: " + result.data)
            // Data that is not an Int makes this cast throw, which the catch absorbs; null passes
            // through.
            val value = (result.data as Int?)
            // status 2 means the AI entry is hidden
            val isHide = value == 2
            BaseApplication.needHideAi = isHide
            // Posts the inverse of isHide: data 2 posts false, while 1 or null posts true.
            disableAiBottom.postValue(!isHide)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
