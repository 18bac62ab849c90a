package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/** 药物记录单条 */
@Serializable
data class PharmacyRecordItemBo(
    val actualTime: String? = null,
    val actualTimeMillis: Long?= null,
    val description: String? = null,
    val doseDisplay: String? = null,
    val doseQuantity: Double? = null,
    val doseUnit: Int? =null,
    val doseUnitName: String? = null,
    val medicineName: String? = null,
    val monitorId: Long? = null,
    val imgSmallUrl: String? = null,
    val ocrImageUrl: String? = null,
    val planDoseTime: String? = null,
    val planId: Long? = null,
    val sourceType: Int? =null,
    val status: Int? =null,
    val temporary: Boolean? = null,
    val usageMethod: String? =null
)
