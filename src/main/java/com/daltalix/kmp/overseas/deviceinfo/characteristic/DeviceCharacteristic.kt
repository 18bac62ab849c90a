/*
 * Describes a BLE device profile: implementers supply name filters and UUIDs, and the default
 * methods pair the service UUID with the notify or write UUID into Kable characteristics.
 */
package com.daltalix.kmp.overseas.deviceinfo.characteristic

import com.juul.kable.Characteristic
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid

/**
 * Both getters build a new Characteristic on each call from the current property values.
 */
interface DeviceCharacteristic {

    // 蓝牙连接需要过滤的蓝牙名称
    val bleNames: List<String>

    // 服务UUID
    val serviceUuid: Uuid

    // 发送指令 UUID
    val writeUUID: Uuid

    // 接收通知 UUID
    val notifyUuid: Uuid

    /**
     * Return 接收指令的 Characteristic，用于订阅通知。
     */
    fun getReceiveCharacteristic(): Characteristic = characteristicOf(
        serviceUuid,
        notifyUuid
    )

    /**
     * Return 发送指令 Characteristic，用于写指令。
     */
    fun getSendCharacteristic(): Characteristic = characteristicOf(
        serviceUuid,
        writeUUID
    )
}
