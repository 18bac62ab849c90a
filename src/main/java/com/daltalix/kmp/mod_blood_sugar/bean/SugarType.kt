/*
 * Carries one entry decoded by kotlinx.serialization; every property defaults to null, so keys
 * missing from the input decode without errors.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

/**
 * The checked, minValue and maxValue properties are read through their named serializers instead
 * of the standard ones for Boolean and String.
 */
@Serializable
data class SugarType(
    val name: String? = null,
    val valueList: String? = null,
    val configStatus: Int? = null,
    @Serializable(with = FlexibleBoolSerializer::class)
    val checked: Boolean? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val minValue: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val maxValue: String? = null,
)
