/*
 * Mutable body describing a device and its package order; every field but hospitalId may be null.
 */
package com.daltalix.bean

import com.daltalix.common.base.BaseApplication

/**
 * Without an explicit hospitalId, the default is read from BaseApplication.instance each time a
 * body is constructed.
 */
data class DeviceInfoBody(
    var equipmentId:    String? = null, // 设备ID
    var equipmentType:  String? = null, // 设备类型
    var mac:            String? = null, // 蓝牙MAC地址
    var bluetoothName:  String? = null, // 蓝牙名称
    var deviceId:       String? = null, // 设备本地Id
    var businessId:     Int? = null,
    var userId:         String? = null, // 用户id
    var packageType:    Int? = null,    // 扫码类型
    var orderId:        String? = null, // 套餐订单ID
    var commodityId:    String? = null, // 套餐ID
    var hospitalId:     String = BaseApplication.instance.hospatilId
)
