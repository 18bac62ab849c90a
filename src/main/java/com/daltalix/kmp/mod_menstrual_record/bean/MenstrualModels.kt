/*
 * Turns nullable record values into display strings, giving an empty string for null.
 */
package com.daltalix.kmp.mod_menstrual_record.bean

/**
 * 排卵试纸结果：数字转换为中文。
 * 先按 0~7 的档位取值，否则按数值：0:阴性 10/20/25/35:弱阳 45:阳 65/75:强阳。
 */
fun ovulationResultDisplay(result: Int?): String {
    if (result == null) return ""
    val levels = listOf("阴性", "弱阳", "弱阳", "弱阳", "弱阳", "阳", "强阳", "强阳")
    // Values 0 to 7 index the levels list first, so 5 shows 阳; only larger codes such as 45 reach
    // the when.
    if (result in levels.indices) return levels[result]
    return when (result) {
        0 -> "阴性"
        10, 20, 25, 35 -> "弱阳"
        45 -> "阳"
        65, 75 -> "强阳"
        else -> ""
    }
}

/**
 * 情绪：英文情绪标识转换为中文展示，未识别时原样返回。
 */
fun emotionDisplay(emotion: String?): String {
    // Matching ignores case, and unmatched input such as "calm" comes back unchanged.
    return when (emotion?.lowercase()) {
        "angry" -> "生气气"
        "happy" -> "美滋滋"
        "sad" -> "裂开开"
        "surprised" -> "哇塞塞"
        "fearful" -> "心慌慌"
        "disgusted" -> "无语语"
        "neutral" -> "平静静"
        else -> emotion ?: ""
    }
}

/**
 * 体重展示：单位 kg，保留 1 位小数。
 */
fun weightDisplay(kg: Double?): String {
    if (kg == null) return ""
    // Rounds to one decimal: 62.34 becomes 623.4, rounds to 623, then 62.3.
    val rounded = (kg * 10).let { kotlin.math.round(it) / 10 }
    // Whole values drop the fraction, so 60.0 shows as "60 kg".
    val str = if (rounded == rounded.toLong().toDouble()) rounded.toLong().toString() else rounded.toString()
    return "$str kg"
}
