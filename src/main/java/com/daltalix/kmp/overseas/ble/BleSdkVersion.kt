/*
 * Picks the Bluetooth permission pair to request for the running API level, the same pairs
 * BlePermisionUtils checks, and defines three distinct request codes.
 */
package com.daltalix.kmp.overseas.ble

import android.Manifest
import android.os.Build

fun isAndroid12(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

val BLE_REQUEST_CODE_PERMISSION = 111
val BLE_REQUEST_CODE_OPEN_GPS = 222
val BLE_REQUEST_CODE_OPEN_BLE = 333

fun getBleSdkVersionPermission(): Array<String> {
    // On API 31 and above this returns scan and connect; otherwise it returns both location
    // permissions.
    return if (isAndroid12()) return getOverThan12Permission()
    else getLowerThan12Permission()
}


private fun getLowerThan12Permission(): Array<String> {
    return arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}

private fun getOverThan12Permission(): Array<String> {
    return arrayOf(Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT)
}
