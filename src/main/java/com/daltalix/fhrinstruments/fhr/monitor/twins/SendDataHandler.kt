/*
 * Function value forwarding each byte array to the view model's sendDataBle.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

internal class SendDataHandler(private val vm: FetalHeartMonitorScreenVM) : (ByteArray) -> Unit {
    override fun invoke(data: ByteArray) { vm.sendDataBle(data) }
}
