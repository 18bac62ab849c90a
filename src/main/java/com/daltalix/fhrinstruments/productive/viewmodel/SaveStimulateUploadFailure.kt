/*
 * Posts false on the upload channel in every case; the toast appears only when showLoading is
 * true.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.toast

fun saveStimulateUploadFailure(message: String, showLoading: Boolean) {
    if (showLoading) {
        toast(message)
    }
    LiveEventBus.get<Any>("action.upload.treat_success").post(false)
}
