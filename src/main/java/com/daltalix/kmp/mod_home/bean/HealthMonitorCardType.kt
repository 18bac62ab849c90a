/*
 * Defines the fixed set of health-monitoring card kinds, each carrying a numeric type code, a
 * display title, a jump string and a short tagline. The codes are not contiguous: 13–15 and 18 are
 * absent. UNKNOWN and SPORT_BAND have an empty jump string. Callers turn a raw code into a card
 * kind through fromTypeCode.
 */
package com.daltalix.kmp.mod_home.bean

/**
 * 健康监测卡片类型枚举
 */
enum class HealthMonitorCardType(
    val typeCode: Int,
    val title: String,
    val jumpUrl: String = "",
    val desc: String = ""
) {
    // 未知/默认类型
    UNKNOWN(-1, "未知", "", ""),

    // 胎心监护
    FETAL_HEART(1, "胎心监护","fetal_heart_detail", "随时随地 健康相伴"),

    // 血压
    BLOOD_PRESSURE(2, "血压","blood_pressure_detail", "每天记录 预防高血压"),

    // 血糖
    BLOOD_SUGAR(3, "血糖","blood_sugar_detail", "餐前餐后 一键记录"),

    // 体温
    TEMPERATURE(4, "体温","temperature_detail", "记录体温变化"),

    // 体重
    WEIGHT(5, "体重","weight_detail", "热量管理 科学减肥"),

    // 血氧
    BLOOD_OXYGEN(6, "血氧","blood_oxygen_detail", "关注心肺健康"),

    // 黄疸
    JAUNDICE(7, "黄疸","jaundice_detail", "记录新生儿黄疸"),

    // 数胎动
    FETAL_MOVEMENT(8, "数胎动","fetal_movement_detail", "点一点，记录宝宝活力"),

    // 孕早胎心
    EARLY_FETAL_HEART(9, "孕早胎心","early_fetal_heart_detail", "随时随地 健康相伴"),

    // 饮食运动
    DIET_SPORT(10, "饮食运动","diet_sport_detail", "记录摄入/消耗热量"),

    // 产康
    POSTPARTUM_REHAB(11, "产康","postpartum_rehab", "产后康复训练"),

    // 经期记录
    MENSTRUAL_RECORD(12, "经期记录","menstrual_record", "近期无记录"),

    // 生活健康（无跳转地址）
    SPORT_BAND(16, "生活健康", "", ""),

    // 排卵试纸
    OVULATION(17, "排卵试纸","ovulation_test_strip", "排卵期监测"),

    // 用药记录
    MEDICINE(19, "用药记录","medication_home", "按时用药 安心守护");

    companion object {
        /**
         * 根据 typeCode 获取对应的枚举类型，找不到时返回 UNKNOWN
         */
        fun fromTypeCode(code: Int?): HealthMonitorCardType {
            // Scans entries in declaration order and returns the first one whose code matches. A
            // null code, or an unlisted one such as 13, matches nothing and falls back to UNKNOWN,
            // while 17 yields OVULATION.
            return entries.find { it.typeCode == code } ?: UNKNOWN
        }
    }
}
