/*
 * Decides whether a device name belongs to a supported meter of the given type by a prefix match
 * against that type's name list.
 */
package com.daltalix.common.device

/**
 * 设备名称匹配工具类。
 *
 * 根据设备类型和名称前缀判断是否为支持的设备。
 */
object DeviceMatcher {

    /**
     * 判断给定的设备名称是否为指定类型的支持设备。
     *
     * @param type 设备类型
     * @param deviceName 设备名称
     * @return 是否为支持的设备
     */
    fun isSupportedDevice(type: MonitorDeviceType, deviceName: String?): Boolean {
        if (deviceName.isNullOrBlank()) return false
        return when (type) {
            // Case-sensitive prefix test: "BPW-01" matches BPW, "bpw-01" does not.
            MonitorDeviceType.BLOOD_PRESSURE -> BloodPressureDeviceNames.ALL.any { deviceName.startsWith(it) }
            MonitorDeviceType.BLOOD_SUGAR -> BloodSugarDeviceNames.ALL.any { deviceName.startsWith(it) }
        }
    }

}
