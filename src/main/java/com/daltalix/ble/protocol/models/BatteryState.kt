/*
 * Lists the five battery conditions a battery status can hold.
 */
package com.daltalix.ble.protocol.models

enum class BatteryState {
    NORMAL, CHARGING, FULLY_CHARGED, LOW_BATTERY, VERY_LOW_BATTERY
}
