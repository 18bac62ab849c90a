/*
 * Stores the queried equipment list on the activity as equipmentList and does not touch the UI. A
 * failed query is ignored, so the previous list stays.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.daltalix.common.http.MyObserver
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList

/**
 * 是否有血糖仪
 *
 * */
class BloodsugarEquipmentUserByParam2Observer(
    val activity: BloodsugarManagementActivity,
) : MyObserver<EquipmentList>(activity, false) {
    override fun onSuccess(result: EquipmentList) {
        activity.equipmentList = result
    }

    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
    }
}
