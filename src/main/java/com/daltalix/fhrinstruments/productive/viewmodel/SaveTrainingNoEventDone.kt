/*
 * Completion handler that does nothing, so no listener is notified.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

fun saveTrainingNoEventDone() {
    // 不发送事件。
}
