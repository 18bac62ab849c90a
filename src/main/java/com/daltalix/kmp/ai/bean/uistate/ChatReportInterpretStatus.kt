/*
 * Interpretation states for a chat report, each with a fixed integer code.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

@Serializable
enum class ChatReportInterpretStatus(val status: Int) {
    IDLE(0),
    INTERPRETING(1),
    FAILED(2),
    SUCCESS(3)
}
