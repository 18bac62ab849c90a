/*
 * Hands each collected byte array to the view model's current device, dropping it when none is
 * set.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import kotlinx.coroutines.flow.FlowCollector

internal class ReceivedBytesCollector(private val vm: FetalHeartMonitorScreenVM) : FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) { vm.currentDeviceInfo?.onReceived(value) }
}
