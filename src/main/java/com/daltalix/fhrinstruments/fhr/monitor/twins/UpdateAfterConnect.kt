/*
 * Paced by delays, requests the mobile version, calls soundChannel for 0 then 1, and finally sets
 * isChannel0 in UI state.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun updateAfterConnect(vm: FetalHeartMonitorScreenVM) {
    delay(400)
    vm.currentDeviceInfo?.getMobileVersion()
    delay(50)
    vm.soundChannel(0)
    vm.soundChannel(1)
    delay(100)
    vm._uiState.update {
        it.copy(
            isChannel0 = true
        )
    }
}
