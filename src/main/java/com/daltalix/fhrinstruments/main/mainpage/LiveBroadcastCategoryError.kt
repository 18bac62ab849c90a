/*
 * Shows the failure result text as a toast; code and resInvalid are unused.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.toast

class LiveBroadcastCategoryError {

    suspend operator fun invoke(result: String, code: Int, resInvalid: Boolean) {
        result.toast()
    }
}
