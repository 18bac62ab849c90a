/*
 * Two nullable hospital-equipment flags, both defaulting to null.
 */
package com.daltalix.postpartum.home.bean

data class HospitalEquipmentVO(
    val isHospitalEquipment: Boolean?=null,
    val isUserHospitalEquipment: Boolean?=null,
)
