/*
 * Callbacks for the bind prompt raised by EquipmentObserver. Submit opens SelectDeviceActivity
 * with the activity's orderId, equipmentId, commodityId and packageType. Cancel leaves through
 * backActivity.
 */
package com.daltalix.fhrinstruments.fetalheart.early

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity

internal class EquipmentUnbindListener(private val observer: EquipmentObserver<*>) : FetalHeartBindDialog.FetalHeartBind{

    override fun onSubmit() {
        // Unlike cancel, this does not call backActivity.
        SelectDeviceActivity.start(observer.activity,1,
            0,observer.activity.orderId,
            observer.activity.equipmentId,
            observer.activity.commodityId,
            observer.activity.packageType
        )
    }

    override fun onCancel() {
        observer.activity.backActivity()
    }

}
