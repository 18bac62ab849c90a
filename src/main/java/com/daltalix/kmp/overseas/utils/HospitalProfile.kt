/*
 * Carries one hospital profile as an immutable value that kotlinx.serialization can encode and
 * decode, with every field optional.
 */
package com.daltalix.kmp.overseas.utils

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when any key is absent and that property
 * stays null. Latitude and longitude stay Strings, and integer fields such as status get no
 * mapping here.
 */
@Serializable
data class HospitalProfile(
    val address: String? = null,
    val area: String? = null,
    val areaId: String? = null,
    val childbirthCount: String? = null,
    val city: String? = null,
    val code: String? = null,
    val dutyPhone: String? = null,
    val gatewayAddress: String? = null,
    val hospitalLevel: Int? = null,
    val hospitalType: Int? = null,
    val id: String? = null,
    val imgUrl: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val province: String? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val deploySetting: Int? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val paymentMethod: Int? = null,
    val status: Int? = null,
    val prescriptionRemarks: String? = null
)
