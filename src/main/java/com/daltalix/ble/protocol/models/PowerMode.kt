package com.daltalix.ble.protocol.models

/**
 * Power source, held in BatteryStatus next to the battery state.
 */
enum class PowerMode {
    BATTERY,    // battery powered
    ADAPTER     // adapter powered
}
