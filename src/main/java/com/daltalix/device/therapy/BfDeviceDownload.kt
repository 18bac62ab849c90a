package com.daltalix.device.therapy

import android.util.Log
import com.daltalix.ble.protocol.YModemKt
import com.daltalix.ble.protocol.models.UpgradeTarget
import kotlinx.coroutines.flow.MutableStateFlow

private const val TAG = "BfDeviceDownload"

/**
 * Firmware download for BfDevice: enters download mode, then sends bin over YModem. While it runs,
 * received bytes go to the YModem sender and the heartbeat pauses.
 */
internal suspend fun downloadBlock(
    device: BfDevice,
    target: UpgradeTarget,
    bin: ByteArray,
    fileName: String,
    progress: MutableStateFlow<Float>
) {
    Log.d(TAG, "download: Attempt to enter download mode")
    device.beginDownload(target)
    // A fresh sender is made for every transfer, and its outgoing packets go through the device's
    // sendAsync.
    device.yModemKt = YModemKt(device::sendAsync)
    // The flag is set only after the sender exists, so received bytes routed while downloading
    // find a sender to take them.
    device.isDownloading = true
    try {
        device.yModemKt?.sendFile(bin, fileName, progress)
        Log.d(TAG, "download: Firmware transmission complete")
    } finally {
        device.isDownloading = false
        device.yModemKt = null
    }
}
