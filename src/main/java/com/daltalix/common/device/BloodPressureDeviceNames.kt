/*
 * Holds the name prefixes of supported blood pressure meters; DeviceMatcher tests a device name
 * against each entry in ALL.
 */
package com.daltalix.common.device

/**
 * 血压测量设备名称列表。
 *
 * 用于按设备名称判断是否为血压测量设备。
 */
object BloodPressureDeviceNames {

    const val BP_NAME_JP = "JPD-HA120"
    const val BP_NAME_1 = "Bluetooth BP"
    const val JPDBPM = "JPD BPM"
    const val TSB_631 = "TSB-631"
    const val BPW = "BPW"

    /**
     * 所有血压设备名称列表。
     */
    val ALL = listOf(
        BP_NAME_1,
        JPDBPM,
        BP_NAME_JP,
        TSB_631,
        BPW
    )
}
