/*
 * Toasts the message, then posts false on the event key the caller chooses.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.toast

fun saveTrainingFailure(event: String, message: String) {
    toast(message)
    LiveEventBus.get<Boolean>(event).post(false)
}
