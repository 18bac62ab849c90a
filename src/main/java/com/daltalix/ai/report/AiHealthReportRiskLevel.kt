/*
 * Maps a risk level name from the report to the label, icon and text colour used to show it, with
 * fromName as the lookup from the raw string.
 */
package com.daltalix.ai.report

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.daltalix.common.R

enum class AiHealthReportRiskLevel(
    val displayText: String,
    @DrawableRes val iconRes: Int,
    @ColorRes val textColorRes: Int
) {

    CRITICAL(
        displayText = "存在风险",
        iconRes = R.mipmap.ic_ai_health_report_result_critical,
        textColorRes = R.color.color_FF4062
    ),

    WARNING(
        displayText = "需要关注",
        iconRes = R.mipmap.ic_ai_health_report_result_warning,
        textColorRes = R.color.color_FF9619
    ),

    GOOD(
        displayText = "良好",
        iconRes = R.mipmap.ic_ai_health_report_result_good,
        textColorRes = R.color.color_333333
    );

    companion object {
        /**
         * Matches the exact constant name, case-sensitive: "WARNING" gives WARNING, while
         * "warning", null or an unknown name give null rather than throwing as valueOf would.
         */
        fun fromName(name: String?): AiHealthReportRiskLevel? {
            return entries.find { it.name == name }
        }
    }
}
