/*
 * Serializable tip record holding a type code, its text and a priority level.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

@Serializable
data class IndicatorTips(
    val type: Int,        // 类型
    val tipsText: String, // 提示词
    val level: Int,       // 状态优先级（数字越大优先级越高）
)
