/*
 * Holds the name, risk level and pregnancy data for a health record user card, and turns the
 * numeric codes into display text and colors. Any risk code without its own branch falls back to
 * the low-risk label and green colors. Any pregnancy code without its own branch falls back to the
 * no-pregnancy text, so every Int value gets a result.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.user_info

data class UserInfoState(
    val userName: String = "",
    val riskLevelCode: Int = LOW_RISK_CODE,
    val pregnancyStatusCode: Int = NONE_CODE,
    val pregnancyWeeks: Int = 0,
    val pregnancyDays: Int = 0
) {
    companion object {
        const val HIGH_RISK_CODE = 3
        const val MEDIUM_RISK_CODE = 2
        const val LOW_RISK_CODE = 1
        const val CRITICAL_RISK_CODE = 4

        const val POSTPARTUM_CODE = 1
        const val PREGNANT_CODE = 0
        const val NONE_CODE = 3
        const val PREPARING_CODE = 4
    }

    fun riskLevelLabel(): String = when (riskLevelCode) {
        HIGH_RISK_CODE -> "较高风险"
        MEDIUM_RISK_CODE -> "一般风险"
        CRITICAL_RISK_CODE -> "高风险"
        else -> "低风险"
    }

    // 背景色与文字色（ARGB）
    fun riskLevelColorPair(): Pair<Long, Long> = when (riskLevelCode) {
        HIGH_RISK_CODE -> Pair(0xFFFCEBF0, 0xFFFF5687) // 粉色标签
        MEDIUM_RISK_CODE -> Pair(0xFFFFFADA, 0xFFFF9D42) // 橙色标签
        CRITICAL_RISK_CODE -> Pair(0xFFF7C6D4, 0xFFE01951) // 红色标签
        else -> Pair(0xFFEBFFEE, 0xFF38DD7E) // 绿色标签
    }

    /**
     * Blank covers both empty and whitespace-only names, and both show the "--" placeholder.
     */
    fun formatUserName(): String = if (userName.isBlank()) "--" else userName

    fun pregnancyStatusText(): String = when (pregnancyStatusCode) {
        PREGNANT_CODE -> when {
            // Days are added only when positive: weeks 12 with days 3 gives 孕12周+3天, and days 0
            // gives 孕12周.
            pregnancyDays > 0 -> "孕${pregnancyWeeks}周+${pregnancyDays}天"
            else -> "孕${pregnancyWeeks}周"
        }
        POSTPARTUM_CODE -> "已生育"
        PREPARING_CODE -> "备孕中"
        else -> "尚无孕育"
    }
}
