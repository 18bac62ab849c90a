package com.daltalix.fhrinstruments.buriedpoint.clickpoint

/** Event names of the monitoring click points. */
object ClickPointConstant {
    /** A fetal-heart session recorded over Bluetooth ended (any of the monitor screens). */
    const val HEART_BLUETOOTH_MONITOR = "heart_bluetooth_monitor"
}
