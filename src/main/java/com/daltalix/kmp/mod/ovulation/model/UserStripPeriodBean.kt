/*
 * Models a serializable user notification setting whose notifyTime is a string, plus a nested time
 * bean that parses and formats it; only hours and minutes survive a round trip.
 */
package com.daltalix.kmp.mod.ovulation.model

import kotlinx.serialization.Serializable

@Serializable
data class UserStripPeriodBean(
    val id: String? = null,
    val enable: Int? = null,
    val notifyTime: String? = null,
    val slotSort: Int? = null,
    val userId: String? = null
) {
    @Serializable
    data class NotifyTimeBean(
        val hour: Int? = null,
        val minute: Int? = null,
        val nano: Int? = null,
        val second: Int? = null
    ) {
        companion object {
            /**
             * "08:30:15" gives hour 8 and minute 30; seconds are ignored, and a non-numeric part
             * becomes null.
             */
            fun fromTimeString(timeString: String): NotifyTimeBean {
                return if (timeString.contains(":")) {
                    val parts = timeString.split(":")

                    NotifyTimeBean(
                        hour = parts.getOrNull(0)?.toIntOrNull(), // 正确获取小时
                        minute = parts.getOrNull(1)?.toIntOrNull(), // 正确获取分钟
                        second = null,
                        nano = null
                    )
                } else {
                    NotifyTimeBean()
                }
            }
        }

        fun toTimeString(): String {
            // Hour 7 and minute 5 format as "07:05"; a null field becomes "00".
            val hourStr = hour?.toString()?.padStart(2, '0') ?: "00"
            val minuteStr = minute?.toString()?.padStart(2, '0') ?: "00"
            return "$hourStr:$minuteStr"
        }
    }
}
