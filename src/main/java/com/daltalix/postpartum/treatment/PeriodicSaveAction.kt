/*
 * Emits Unit at once and then after each interval, forever, until the collector is cancelled.
 */
package com.daltalix.postpartum.treatment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Unit>.periodicSaveAction(intervalMillis: Long) {
    while (true) {
        emit(Unit)
        delay(intervalMillis)
    }
}
