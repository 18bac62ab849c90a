package com.daltalix.ai.report.bean

import com.google.gson.annotations.SerializedName

/**
 * 健康评估响应数据
 * 包含具体项目评估详情、总体评估以及综合指导建议
 */
data class HealthAssessmentResponse(
    // 综合指导建议字段
    @SerializedName("comprehensive_guidance")
    val comprehensiveGuidance: List<String>? = null,

    // 具体项目评估字段
    @SerializedName("details")
    val details: HealthDetails? = null,

    // 总体评估字段
    @SerializedName("overall_assessment")
    val overallAssessment: OverallAssessment? = null
)
