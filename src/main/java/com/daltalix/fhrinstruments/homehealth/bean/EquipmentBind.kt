package com.daltalix.fhrinstruments.homehealth.bean

/**
 * A device that the server has bound to the user, found by its MAC address.
 */
data class EquipmentBind(
    var id: String? = null, // 设备id
    var name: String? = null, // 设备名称
    var bluetoothName: String? = null,
    var imgUrl: String? = null // 设备图片
)
