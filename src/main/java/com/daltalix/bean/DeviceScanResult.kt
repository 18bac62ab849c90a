package com.daltalix.bean

import kotlin.time.Instant

/**
 * @param macAddress 设备的 MAC 地址
 * @param bleName 设备的蓝牙名称
 * @param rssi RSSI 信号强度
 * @param foundAt 发现时间
 */
data class DeviceScanResult(
    val macAddress: String,
    val bleName: String,
    val rssi: Int,
    val foundAt: Instant
)
