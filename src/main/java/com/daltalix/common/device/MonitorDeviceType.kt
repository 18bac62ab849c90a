package com.daltalix.common.device

/**
 * 设备监测类型。
 *
 * 用于区分不同的健康监测设备类型，如血压、血糖等。
 */
enum class MonitorDeviceType {
    /**
     * 血压监测设备。
     */
    BLOOD_PRESSURE,

    /**
     * 血糖监测设备。
     */
    BLOOD_SUGAR
}
