/*
 * After a short pause, starts the current device, then streams the receive characteristic's
 * incoming data into it until collection ends.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.fhrinstruments.fhr.monitor.twins.device.TwinsLkn
import com.juul.kable.Peripheral

import kotlinx.coroutines.delay

internal suspend fun startReceiving(vm: FetalHeartMonitorScreenVM, peripheral: Peripheral, lkn: TwinsLkn) {
    delay(350)
    vm.currentDeviceInfo?.start()
    peripheral.observe(lkn.receiveCharacteristic).collect(ReceivedBytesCollector(vm))
}
