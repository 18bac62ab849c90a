/*
 * Shows the message as a toast, then posts false on the treat-success save channel.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.toast

fun saveStimulateFailure(message: String) {
    toast(message)
    LiveEventBus.get<Boolean>("action.save.treat_success").post(false)
}
