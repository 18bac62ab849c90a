/*
 * Handles the buttons of an UpdataTipsDiolog. Both buttons dismiss the dialog. The positive button
 * then starts FHRUpdataActivity with the activity's oldMac, the given filePrefixes and 2.
 */
package com.daltalix.fhrinstruments.fetalheart.early

import android.view.View
import com.daltalix.fhrinstruments.fetalheart.activity.FHRUpdataActivity
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog
import kotlin.jvm.internal.Ref

class UpdateTipsClickListener(private val observer: UpdateCheckObserver,
                              private val dialog: Ref.ObjectRef<*>, private val filePrefixes: String) : UpdataTipsDiolog.OnClik{

    /**
     * The dialog is read from dialog.element at click time, so whatever the reference holds then
     * is dismissed. It must be an UpdataTipsDiolog or the cast fails.
     */
    override fun setPositiveButtonOnClik(v: View) {
        (dialog.element as UpdataTipsDiolog).dismiss()
        FHRUpdataActivity.start(observer.activity, observer.activity.oldMac,
            filePrefixes, 2)
    }

    override fun setNegativeButtonOnClik(v: View) {
        (dialog.element as UpdataTipsDiolog).dismiss()
    }

}
