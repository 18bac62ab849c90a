/*
 * Maps numeric status codes to pregnancy states, with Error (-1) as the fallback.
 */
package com.daltalix.common.status

enum class PregnancyStatus(
    val code: Int
) {
    Pregnant(0),
    Delivered(1),   // 已分娩
    Transferred(2), // 已转出
    None(3),        // 无记录
    Prepare(4),
    Error(-1);      // 错误

    companion object {
        /**
         * Accepts an Int or a numeric String, so "1" gives Delivered. Null, other types,
         * unparsable text or an unknown code such as 9 all give Error.
         */
        fun from(value: Any?): PregnancyStatus {
            val code = when (value) {
                is Int -> value
                is String -> value.toIntOrNull()
                else -> null
            }
            return entries.firstOrNull { it.code == code } ?: Error
        }
    }
}
