/*
 * Firmware-update prompt handler: both buttons dismiss the dialog, and the positive one also opens
 * the update screen for the activity's oldMac.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.view.View
import com.daltalix.fhrinstruments.fetalheart.activity.FHRUpdataActivity
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog
import kotlin.jvm.internal.Ref

/**
 * The dialog is held in a Ref so it can be assigned after this listener is built; element must be
 * set before any click happens.
 */
private class UpdateTipsListener(
    private val dialog: Ref.ObjectRef<UpdataTipsDiolog>,
    private val activity: FhrMonitorActivity,
    private val dataUrl: String,
) : UpdataTipsDiolog.OnClik {
    override fun setPositiveButtonOnClik(v: View) {
        dialog.element.dismiss()
        // dataUrl and the constant 2 are passed unchanged to FHRUpdataActivity.start.
        FHRUpdataActivity.start(activity, activity.oldMac, dataUrl, 2)
    }

    override fun setNegativeButtonOnClik(v: View) {
        dialog.element.dismiss()
    }
}
