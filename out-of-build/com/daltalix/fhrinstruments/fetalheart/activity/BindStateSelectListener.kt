/*
 * Dialog callback for the case of an order with no bound device: confirming opens
 * SelectDeviceActivity with the activity's order, equipment, commodity and package values, and
 * cancelling closes the screen.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity

internal class BindStateSelectListener(val observer: BindStateObserver<*>) : FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
        SelectDeviceActivity.start(observer.activity, 1, 0, observer.activity.orderId,observer.activity.equipmentId,observer.activity.commodityId,observer.activity.packageType)
    }

    override fun onCancel() {
        observer.activity.backActivity()
    }

}
