package com.daltalix.ai.report.bean

import com.google.gson.annotations.SerializedName

/**
 * 具体项目评估详情类
 * 包含所有具体的评估项目和对应的详细信息
 */
data class HealthDetails(
    @SerializedName("blood_pressure")
    val bloodPressure: HealthItem? = null,

    @SerializedName("blood_sugar")
    val bloodSugar: HealthItem? = null,

    @SerializedName("temperature")
    val temperature: HealthItem? = null,

    @SerializedName("weight_management")
    val weightManagement: HealthItem? = null,

    @SerializedName("blood_oxygen")
    val bloodOxygen: HealthItem? = null,

    @SerializedName("diet_exercise")
    val dietExercise: HealthItem? = null,

    @SerializedName("fetal_heart_monitor")
    val fetalHeartMonitor: HealthItem? = null,

    @SerializedName("early_fetal_heart_monitor")
    val earlyFetalHeartMonitor: HealthItem? = null,

    @SerializedName("fetal_movement")
    val fetalMovement: HealthItem? = null,

    @SerializedName("neonatal_jaundice")
    val neonatalJaundice: HealthItem? = null
)
