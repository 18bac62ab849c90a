package com.daltalix.fhrinstruments.fhr.bean

/**
 * Nullable holder for a bound device: its identifiers, Bluetooth name, MAC address, type, default
 * flag, status values and hospital id.
 */
data class BindEquipment(
    var equipmentId :String?=null,
    var bluetoothName :String?=null,
    var equipmentType :String?=null,
    var isDefault :Int?=null,
    var mac :String?=null,
    var equipmentName :String?=null,
    var equipmentStatus :Int?=null,
    var isJudgeEquipmentStatus :Int?=null,
    var hospitalId : Long?=null,
)
