/*
 * Save prompt handler: the positive button saves or updates the activity's monitorData through the
 * view model, and the negative button leaves without saving.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.daltalix.common.utils.DialogUtils

private class SaveMonitorDataListener(private val activity: FhrMonitorActivity) :
    DialogUtils.AlertDialogBtnClickListener {
    override fun clickPositive() {
        activity.mViewModel.saveOrUpdateMonitorData(activity.monitorData)
    }

    override fun clickNegative() {
        activity.backActivity()
    }
}
