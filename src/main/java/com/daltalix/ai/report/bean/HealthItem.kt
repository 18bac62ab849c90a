package com.daltalix.ai.report.bean

import com.google.gson.annotations.SerializedName

/**
 * 具体的健康项目评估信息
 */
data class HealthItem(
    @SerializedName("status")
    val status: String,

    @SerializedName("summary")
    val summary: String,

    @SerializedName("analysis")
    val analysis: String,

    @SerializedName("advice")
    val advice: String
)
