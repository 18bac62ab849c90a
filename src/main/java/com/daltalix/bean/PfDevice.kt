/*
 * Pairs a PelvicFloorDevice with its DeviceInfo as one value.
 */
package com.daltalix.bean

import com.daltalix.device.therapy.PelvicFloorDevice

data class PfDevice(
    val device: PelvicFloorDevice,
    val info: DeviceInfo
)
