/*
 * On each emitted string, builds and shows an upgrade reminder dialog that uses the string as its
 * message. Its negative button only dismisses the dialog. Its upgrade button dismisses the dialog
 * and starts FHRUpdataActivity with the activity's oldMac, the same string and 2.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.view.View
import androidx.lifecycle.Observer
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog

/**
 * 升级观察者
 */
internal class UpgradeObserver(private val activity: FetalheartMonitorActivity) :
    Observer<String> {

    override fun onChanged(value: String) {
        val updataTipsDiolog = UpdataTipsDiolog(activity, R.style.loadingDialogStyle)
        updataTipsDiolog.setOnClik(object : UpdataTipsDiolog.OnClik {
            override fun setPositiveButtonOnClik(v: View) {
                updataTipsDiolog.dismiss()
                FHRUpdataActivity.start(
                    activity,
                    activity.oldMac,
                    value,
                    2
                )
            }

            override fun setNegativeButtonOnClik(v: View) {
                updataTipsDiolog.dismiss()
            }
        })
        // Title, message and button settings are applied after show(); keep them after it if the
        // dialog sets up its views when shown.
        updataTipsDiolog.show()
        updataTipsDiolog.settvtip("升级提醒")
        updataTipsDiolog.setMsg(value)
        updataTipsDiolog.NegativeButtonVIN(View.VISIBLE)
        updataTipsDiolog.PositiveButtonText("升级")
    }

}
