/*
 * Names two message kinds: plain text and a health report.
 */
package com.daltalix.ai.bean

enum class AiResponseMessageType {
    TEXT,
    HEALTH_REPORT
}
