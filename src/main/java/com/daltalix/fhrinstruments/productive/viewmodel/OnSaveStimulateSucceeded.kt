/*
 * Announces a successful stimulation save by posting true on the action.save.treat_success event
 * bus channel.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus

internal suspend fun ProductiveHealthViewModel.onSaveStimulateSucceeded(
    value: Any?,
    code: Int,
    flag: Boolean
) {
    LiveEventBus.get<Boolean>("action.save.treat_success").post(true)
}
