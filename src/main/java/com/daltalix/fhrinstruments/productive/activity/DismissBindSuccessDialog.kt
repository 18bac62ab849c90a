/*
 * A stateless (BasicsTipsDialog) -> Unit callback, shared as one object, that closes whatever
 * dialog it is handed.
 */
package com.daltalix.fhrinstruments.productive.activity

import com.daltalix.common.dialog.BasicsTipsDialog

/**
 * Dialog callback that dismisses the dialog it receives.
 */
object DismissBindSuccessDialog : Function1<BasicsTipsDialog, Unit> {
    override fun invoke(it: BasicsTipsDialog) {
        it.dismiss()
    }
}
