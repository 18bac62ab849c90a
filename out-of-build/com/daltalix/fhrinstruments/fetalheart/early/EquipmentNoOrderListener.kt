/*
 * Callbacks for EquipmentObserver's prompt shown when there is no order. Submit and cancel both
 * call backActivity, so either button leaves the screen.
 */
package com.daltalix.fhrinstruments.fetalheart.early

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

internal class EquipmentNoOrderListener(private val observer: EquipmentObserver<*>) : FetalHeartBindDialog.FetalHeartBind{

    override fun onSubmit() {
        observer.activity.backActivity()
    }

    override fun onCancel() {
        observer.activity.backActivity()
    }

}
