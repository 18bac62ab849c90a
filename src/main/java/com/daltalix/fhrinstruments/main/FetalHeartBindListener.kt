/*
 * Links the unuploaded-data dialog to MainActivity: submitting opens FetalheartRateReportActivity
 * from that activity, and cancelling does nothing.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

class FetalHeartBindListener(private val activity: MainActivity) :
    FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
        FetalheartRateReportActivity.start(activity)
    }

    override fun onCancel() {
    }
}
