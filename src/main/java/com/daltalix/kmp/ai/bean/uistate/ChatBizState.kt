/*
 * Serializable sealed chat business state; the nutrition variant carries an integer type, zero by
 * default.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

@Serializable
sealed class ChatBizState {
    data class NutritionBizState(
        val type: Int = 0,
    ) : ChatBizState()
}
