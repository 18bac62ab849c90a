/*
 * Holds the fixed list of profile item templates and maps a health data type key to the route name
 * of its detail page.
 */
package com.daltalix.kmp.mod_health.ui.health_record

val ITEM_TEMPLATES = listOf(
    ItemTemplate("basicInfo", "基础信息", "建立档案与个性化评估的核心基础"),
    ItemTemplate("emergencyContact", "紧急联系人", "完善紧急联络路径，保障突发情况响应"),
    ItemTemplate("riskAssessment", "风险评估", "识别孕产风险分层，辅助医生管理决策"),
    ItemTemplate("pregnancyHistory", "孕产史", "补充孕产信息"),
    ItemTemplate("familyHistory", "家族史", "了解你的遗传风险"),
    ItemTemplate("pastHistory", "既往病史", "分析病症关联性的关键")
)

/**
 * Diet and sport share one detail page, and any other key, including unknown ones, returns an
 * empty string, so callers must check for it before navigating.
 */
fun getHealthDataPage(dataType: String): String = when (dataType) {
    "bloodSugar" -> "blood_sugar_detail"
    "temperature" -> "temperature_detail"
    "bloodPressure" -> "blood_pressure_detail"
    "weight" -> "weight_detail"
    "bloodOxygen" -> "blood_oxygen_detail"
    "fetalMovement" -> "fetal_movement_detail"
    "fetalHeart" -> "fetal_heart_detail"
    "diet", "sport" -> "diet_sport_detail"
    else -> ""
}
