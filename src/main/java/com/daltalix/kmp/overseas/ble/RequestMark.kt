/*
 * Mutable flags for the Bluetooth-open, GPS-open and permission requests, all false by default.
 */
package com.daltalix.kmp.overseas.ble

data class RequestMark(
    var requestOpenBle: Boolean = false,
    var requestOpenGPS: Boolean = false,
    var requestOpenPermission: Boolean = false
)
