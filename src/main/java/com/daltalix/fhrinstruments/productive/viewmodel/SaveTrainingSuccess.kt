/*
 * Posts true on the caller-chosen key; saveTrainingFailure posts false there.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus

fun saveTrainingSuccess(event: String) {
    LiveEventBus.get<Boolean>(event).post(true)
}
