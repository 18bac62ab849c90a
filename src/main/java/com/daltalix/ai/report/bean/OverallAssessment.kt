package com.daltalix.ai.report.bean

import com.google.gson.annotations.SerializedName

/**
 * 总体评估信息
 */
data class OverallAssessment(
    @SerializedName("risk_level")
    val riskLevel: String,

    @SerializedName("summary")
    val summary: String
)
