/*
 * Pairs a device with its model details in one immutable value.
 */
package com.daltalix.bean

data class DeviceInfo(
    val device: Device,
    val model: DeviceModel
)
