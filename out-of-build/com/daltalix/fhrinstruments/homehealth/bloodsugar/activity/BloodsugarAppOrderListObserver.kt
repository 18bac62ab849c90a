/*
 * Handles the order-list response for BloodsugarManagementActivity. A non-empty list calls
 * setEmergencyContact, but only while the window's decor view is visible. An empty or null list,
 * or a failed request, opens setBloodSugarDialog instead.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.view.View
import com.google.gson.Gson
import com.daltalix.common.http.MyObserver
import com.daltalix.fhrinstruments.main.bean.MyOrder

/**
 * AppOrderList回调
 *
 * */
class BloodsugarAppOrderListObserver(
    val activity: BloodsugarManagementActivity,
) : MyObserver<MyOrder>(activity, false) {
    override fun onSuccess(result: MyOrder) {
        val json = Gson()
        // Elvis binds tighter than the comparison, so a null list counts as size 0 and takes the
        // dialog branch.
        if (result.list?.size ?: 0 > 0) {
            if (activity
                    .window.decorView.visibility == View.VISIBLE
            ) {
                activity.setEmergencyContact()
            }
        } else {
            activity.setBloodSugarDialog()
        }
    }

    override fun onFailure(
        e: Throwable,
        code: String,
        errorMsg: String
    ) {
        activity.setBloodSugarDialog()
    }

}
