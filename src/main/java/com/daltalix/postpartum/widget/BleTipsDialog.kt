package com.daltalix.postpartum.widget

import com.daltalix.common.dialog.MessageDialog

/**
 * Message dialog of the postpartum device's Bluetooth state (lost connection, device errors).
 */
class BleTipsDialog : MessageDialog() {

    /** The message the dialog shows. */
    var curMessage: String? = null
}
