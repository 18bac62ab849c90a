// Stand-in for the Kable BLE library (com.norlenex.kable): an advertisement that a scan received.
package com.norlenex.kable

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

interface Advertisement {
    /** The advertised name, or the device's name. */
    val name: String?

    /** The device's address. */
    val identifier: String
}

/** The Android form of an advertisement, from the platform's scan result. */
class PlatformAdvertisement(private val scanResult: ScanResult) : Advertisement {

    val bluetoothDevice: BluetoothDevice get() = scanResult.device

    override val name: String?
        @SuppressLint("MissingPermission")
        get() = scanResult.scanRecord?.deviceName ?: scanResult.device.name

    override val identifier: String get() = scanResult.device.address
}
