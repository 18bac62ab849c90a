package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

/**
 * No field has a default, so default Json decoding needs every key present, even as null.
 */
@Serializable
data class AiHealthArchiveCardBean(
    val pregnancyStatusText: String?, // 是否怀孕, 如：是孕妇
    val pregnancyWeekText: String?, // 怀孕多久了，如：38周
    val heightText: String?, // 身高，如：158cm
    val weightText: String?, // 体重，如：50kg
    val pastHistory: String?, // 既往病史, 如：糖尿病
)
