/*
 * Handles the two buttons of the update tips dialog, which is read from the Ref holder only at
 * click time. Both buttons dismiss it, and positive then opens FHRUpdataActivity with oldMac,
 * dataUrl and 2.
 */
package com.daltalix.fhrinstruments.premature.monitor

import android.view.View
import com.daltalix.fhrinstruments.fetalheart.activity.FHRUpdataActivity
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog
import kotlin.jvm.internal.Ref

class UpdataTipsClickListener(private val mDiolog: Ref.ObjectRef<UpdataTipsDiolog>, private val activity: PrematureMonitorActivity, private val dataUrl: String?) : UpdataTipsDiolog.OnClik {
    override fun setPositiveButtonOnClik(v: View) {
        mDiolog.element.dismiss()
        FHRUpdataActivity.start(activity, activity.oldMac, dataUrl, 2)
    }

    override fun setNegativeButtonOnClik(v: View) {
        mDiolog.element.dismiss()
    }
}
