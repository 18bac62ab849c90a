/*
 * Stores the fetched measurement periods on the activity as sugarTypesList. A failed request only
 * shows the server's message as a toast and leaves the list as it was.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes

/**
 * sugarTypes 回调
 *
 * */
class BloodsugarSugarTypesObserver(
    val activity: BloodsugarManagementActivity,
) : MyObserver<List<SugarTypes>>(activity, true) {
    override fun onSuccess(result: List<SugarTypes>) {
        activity.sugarTypesList = result
    }

    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
        toast(errorMsg)
    }

}
