/*
 * A stateless (BasicsTipsDialog) -> Unit object whose only effect is to dismiss the dialog passed
 * to it; it keeps no reference to that dialog.
 */
package com.daltalix.fhrinstruments.productive.activity

import com.daltalix.common.dialog.BasicsTipsDialog

/**
 * Item-click dialog callback that dismisses the dialog it receives.
 */
object DismissConnectingDeviceDialog : Function1<BasicsTipsDialog, Unit> {
    override fun invoke(dialog: BasicsTipsDialog) {
        dialog.dismiss()
    }

}
