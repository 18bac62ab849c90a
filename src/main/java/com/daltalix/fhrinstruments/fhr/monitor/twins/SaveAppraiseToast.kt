/*
 * Shows the nullable failure message as a toast, using the common toast extension.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.utils.toast

class SaveAppraiseToast {
    suspend operator fun invoke(
        msg: String?,
        errorNum: Int,
        autoRetry: Boolean
    ) {
        msg.toast()
    }
}
