/*
 * Extracts two counts from profile text such as "孕2次,产1次", giving Pair(2, 1); any count that is
 * missing or unparseable becomes 0.
 */
package com.daltalix.common.utils.parser

object UserProfileUtils {

    /**
     * 从 "孕0次,产0次" 格式中提取孕次和产次。
     */
    fun parsePregnancyInfo(text: String?): Pair<Int, Int> {
        if (text.isNullOrBlank()) return Pair(0, 0)

        val pregnancyCount = Regex("孕(\\d+)次").find(text)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
        val birthCount = Regex("产(\\d+)次").find(text)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0

        return Pair(pregnancyCount, birthCount)
    }
}
