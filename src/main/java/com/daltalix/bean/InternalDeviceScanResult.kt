/*
 * Bundles a BLE ScanResult with its JumperDevice and a timestamp as one value.
 */
package com.daltalix.bean

import android.bluetooth.le.ScanResult
import com.daltalix.ble.core.JumperDevice
import kotlin.time.Instant

data class InternalDeviceScanResult(
    val device: JumperDevice,
    val scanResult: ScanResult,
    val time: Instant
)
