/*
 * Dialog callback for the no-order case from BindStateObserver: either button closes the monitor
 * screen through backActivity.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

internal class BindStateBackListener(val observer: BindStateObserver<*>) : FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
        observer.activity.backActivity()
    }

    override fun onCancel() {
        observer.activity.backActivity()
    }

}
