/*
 * Keeps one shared, mutable UserEquipment list in a companion object, null until assigned.
 */
package com.daltalix.fhrinstruments.homehealth.bean

/**
 * 设备列表
 */
class DevicesMacAddress {
    companion object{
        var macAddressList: List<UserEquipment>? = null
    }
}
