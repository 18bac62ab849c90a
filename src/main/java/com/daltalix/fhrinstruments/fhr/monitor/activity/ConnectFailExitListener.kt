/*
 * Gives a connect-failure dialog a handler where confirming and cancelling both leave the monitor
 * screen through the activity's backActivity.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

private class ConnectFailExitListener(private val activity: FhrMonitorActivity) :
    FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
        activity.backActivity()
    }

    override fun onCancel() {
        activity.backActivity()
    }
}
