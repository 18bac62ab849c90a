package com.daltalix.kmp.mod_home.bean

/**
 * 饮食/运动单位 + 今日数值。
 */
data class HomeDietSportMetric(
    val unit: String = "kcal",
    val todayIntake: Double = 0.0,
    val todayConsume: Double = 0.0,
    val todayRemainIntake: Double = 0.0,
    val todayIntakeStr: String = "0",
    val todayConsumeStr: String = "0",
    val todayRemainIntakeStr: String = "0",
    /** 已摄入占比。 */
    val intakeProportion: Float = 0f,
)
