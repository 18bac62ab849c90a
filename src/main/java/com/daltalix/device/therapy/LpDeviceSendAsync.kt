/*
 * Makes the wrapper callable as a function that forwards bytes to sendAsync.
 */
package com.daltalix.device.therapy

internal class LpDeviceSendAsync(
    private val receiver: LpDevice
) {
    suspend operator fun invoke(data: ByteArray) {
        receiver.sendAsync(data)
    }
}
