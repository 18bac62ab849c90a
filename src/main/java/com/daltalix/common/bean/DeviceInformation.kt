/*
 * App and device details as mutable strings, each defaulting to empty until set.
 */
package com.daltalix.common.bean

data class DeviceInformation (
    var appVersion: String = "",
    var sysVersion: String = "",
    var sysName: String = "",
    var bundleId: String = "",
    var deviceName: String = "", //设备名称
    var deviceId: String = "",
    var manufacturerName: String = "", //设备品牌
)
