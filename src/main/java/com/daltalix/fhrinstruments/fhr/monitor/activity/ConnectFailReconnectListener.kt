/*
 * Gives a connect-failure dialog a handler: confirming retries the connection, and cancelling
 * leaves the monitor screen.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

private class ConnectFailReconnectListener(private val activity: FhrMonitorActivity) :
    FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
        // Retries with the device the activity already holds; if mADFetalHeart is null, the safe
        // call skips the retry.
        activity.mADFetalHeart?.connect(activity.mBtDevice)
    }

    override fun onCancel() {
        activity.backActivity()

    }
}
