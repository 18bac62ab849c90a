/*
 * Hands msg to toast and returns toast's result; code and isFromBase are accepted but unused.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.toast

class PendingVisitCountErrorToast {
    suspend operator fun invoke(msg: String, code: Int, isFromBase: Boolean) = toast(msg)
}
