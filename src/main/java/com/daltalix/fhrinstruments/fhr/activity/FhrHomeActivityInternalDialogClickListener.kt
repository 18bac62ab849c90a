package com.daltalix.fhrinstruments.fhr.activity

import android.view.View

/**
 * A single shared instance, so the same listener can be attached wherever clicks should do
 * nothing.
 */
internal object FhrHomeActivityInternalDialogClickListener : View.OnClickListener {

    // Clicks on the internal dialog are ignored
    override fun onClick(view: View?) {
    }
}
