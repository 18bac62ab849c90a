/*
 * Connects the fetal-heart bind dialog to MainActivity. Submitting opens the fetal heart rate
 * report screen, and cancelling does nothing.
 */
package com.daltalix.fhrinstruments.refresh

import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

internal class FetalHeartBindListener(private val activity: MainActivity): FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
        FetalheartRateReportActivity.start(activity)
    }

    override fun onCancel() {}
}
