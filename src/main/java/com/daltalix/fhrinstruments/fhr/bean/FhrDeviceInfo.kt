package com.daltalix.fhrinstruments.fhr.bean

/**
 * The fetal-heart device that the server bound to the user: its Bluetooth name and picture.
 */
data class FhrDeviceInfo(
    var bluetoothName: String? = null,
    var imgUrl: String? = null
)
