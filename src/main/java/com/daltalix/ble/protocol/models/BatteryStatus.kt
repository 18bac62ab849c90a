/*
 * Bundles charge level, power source and condition; defaults describe a full battery.
 */
package com.daltalix.ble.protocol.models

data class BatteryStatus(
    val level: Int = 100,
    val powerMode: PowerMode = PowerMode.BATTERY,
    val batteryState: BatteryState = BatteryState.NORMAL,
)
