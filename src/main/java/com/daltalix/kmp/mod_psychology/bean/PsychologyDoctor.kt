/*
 * Holds one psychology doctor's profile fields as an immutable data class that
 * kotlinx.serialization can encode and decode.
 */
package com.daltalix.kmp.mod_psychology.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates any missing key.
 */
@Serializable
data class PsychologyDoctor(
    val chineseName: String? = null,
    val departmentName: String? = null,
    val goodAtLabel: List<String>? = null,
    val hospitalId: String? = null,
    val hospitalName: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val mobile: String? = null,
    val nickName: String? = null,
    val qualificationLevel: String? = null,
    val sex: String? = null,
    val userId: String? = null,
    val workingYears: Int? = null,
)
