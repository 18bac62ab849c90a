/*
 * Stores the queried equipment list on the activity, then calls setBindStatus after the assignment
 * so it runs with the new list. A failed query changes nothing.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.daltalix.common.http.MyObserver
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList

/**
 * 血糖仪绑定
 *
 * */
class BloodsugarEquipmentUserByParamObserver(
    val activity: BloodsugarManagementActivity,
) : MyObserver<EquipmentList>(activity, false) {

    override fun onSuccess(result: EquipmentList) {
        activity.equipmentList = result
        activity.setBindStatus()
    }

    override fun onFailure(e: Throwable, code: String, errorMsg: String) {

    }

}
