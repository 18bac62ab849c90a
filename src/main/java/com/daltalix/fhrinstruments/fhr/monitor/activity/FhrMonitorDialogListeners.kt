/*
 * Adapts the monitor screen's dialogs to FhrMonitorActivity: each class implements one dialog's
 * button interface and either forwards a press to an activity method or does nothing. The retry
 * listener reruns saveOrUpdateData or leaves through backActivity. The firmware listener closes
 * its dialog and, on confirm, starts FHRUpdataActivity with the activity's oldMac and the given
 * address, which may be null. The reconnect listener reruns checkBluetooth.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.view.View
import com.daltalix.common.utils.DialogUtils
import com.daltalix.fhrinstruments.fetalheart.activity.FHRUpdataActivity
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog

/** "Upload failed" dialog of the monitor: retry sends the record again, cancel leaves the screen. */
internal class RetryUploadClickListener(private val activity: FhrMonitorActivity) : DialogUtils.AlertDialogBtnClickListener {
    override fun clickPositive() {
        activity.saveOrUpdateData()
    }

    override fun clickNegative() {
        activity.backActivity()
    }
}

/** Firmware-update tip: "upgrade" opens the update screen for the connected device. */
internal class UpdataTipsClickListener(
    private val dialog: UpdataTipsDiolog,
    private val activity: FhrMonitorActivity,
    private val dataUrl: String?
) : UpdataTipsDiolog.OnClik {
    override fun setPositiveButtonOnClik(v: View) {
        dialog.dismiss()
        FHRUpdataActivity.start(activity, activity.oldMac, dataUrl, 2)
    }

    override fun setNegativeButtonOnClik(v: View) {
        dialog.dismiss()
    }
}

/** "Connection failed" while recording: "reconnect" searches for the device again. */
internal class ReconnectFetalHeartBind(private val activity: FhrMonitorActivity) :
    com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
        activity.checkBluetooth()
    }

    override fun onCancel() {}
}

/** "Connection failed" before recording: its only button closes the notice. */
internal class CancelFetalHeartBind(@Suppress("unused") private val activity: FhrMonitorActivity) :
    com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog.FetalHeartBind {
    /**
     * Neither button calls back into the activity, and the stored activity is never read.
     */
    override fun onSubmit() {}

    override fun onCancel() {}
}
