/*
 * Carries one sport entry's name, quantity, unit, images, plan and monitor links as a serializable
 * value object.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any of these keys.
 */
@Serializable
data class AddSportDataVo(
    val name: String? = null,
    val quantity: Double? = null,
    val unit: Int? = null,
    val unitName: String? = null,
    val description: String? = null,
    val imgBigUrl: String? = null,
    val imgSmallUrl: String? = null,
    val planId: Long? = null,
    val planDoseTime: String? = null,
    val usageType: Int? = null,
    val monitorId: Long? = null,
    val type: Int? = null,
)
