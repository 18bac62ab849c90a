/*
 * Handles the response to a pregnancy-info update made from BloodsugarManagementActivity, storing
 * the submitted info in AccountHelper and refreshing the activity's blood sugar type and tips on
 * success, or showing a toast on failure.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.toast

class PregnancyUpdateObserver(
    private val activity: BloodsugarManagementActivity,
    private val pregnancyInfo: PregnancyInfo
) : MyObserver<Any>(activity, true) {

    override fun onSuccess(it: Any) {
        AccountHelper.pregnancyInfo = pregnancyInfo
        // The permission step runs on both success and failure, but only while the activity is not
        // editing a blood sugar entry.
        if (!activity.isEditBloodSugar) activity.permission()
        activity.setBloodSugarType()
        activity.setBloodSugarTips()
    }

    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
        // Shows the server's message when it is non-empty, otherwise a fixed fallback message.
        if (!errorMsg.isEmpty()) errorMsg.toast() else "请求失败,请稍后重试".toast()
        if (!activity.isEditBloodSugar) activity.permission()
    }
}
