/*
 * Holds the name prefixes of supported blood sugar meters, which DeviceMatcher checks a device
 * name against with a case-sensitive startsWith.
 */
package com.daltalix.common.device

/**
 * 血糖测量设备名称列表。
 *
 * 用于按设备名称判断是否为血糖测量设备。
 */
object BloodSugarDeviceNames {

    const val BLOOD_SUGAR_DEVICE_NAME1 = "Fmd Blood Sugar"
    const val BLOOD_SUGAR_DEVICE_NAME2 = "ClinkBlood"
    const val SINOCARE_BLOOD_SUGAR_DEVICE_NAME = "Sinocare"
    const val CONTOUR_NAME = "Contour"
    /**
     * Lowercase, so a name starting with "Meter" does not match this entry.
     */
    const val METER = "meter"

    /**
     * 所有血糖设备名称列表。
     */
    val ALL = listOf(
        BLOOD_SUGAR_DEVICE_NAME1,
        BLOOD_SUGAR_DEVICE_NAME2,
        SINOCARE_BLOOD_SUGAR_DEVICE_NAME,
        CONTOUR_NAME,
        METER
    )
}
