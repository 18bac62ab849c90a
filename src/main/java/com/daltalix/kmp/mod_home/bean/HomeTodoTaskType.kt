/*
 * Defines the home to-do task kinds, each with a numeric code, default title, button text and jump
 * route; fromTypeCode maps a received code back to one of them.
 */
package com.daltalix.kmp.mod_home.bean

/**
 * 首页待办任务类型。
 */
enum class HomeTodoTaskType(
    val typeCode: Int,
    val defaultTitle: String,
    val defaultBtnText: String,
    val defaultJumpUrl: String = ""
) {
    UNKNOWN(-1, "未知", "去完成", ""),

    BLOOD_SUGAR(1, "测血糖", "去记录", "blood_sugar_detail"),
    BLOOD_PRESSURE(2, "测血压", "去记录", "blood_pressure_detail"),
    WEIGHT(3, "测体重", "去记录", "weight_detail"),
    FETAL_HEART(4, "胎心监护", "去记录", "fetal_heart_detail"),
    EXERCISE(5, "运动练习", "开始活动", "exercise_home"),
    DIET(6, "饮食打卡", "去记录", "diet_sport_detail"),
    JAUNDICE(7, "黄疸测量", "去记录", "jaundice_detail"),
    MEDICATION(10, "用药提醒", "完成", "medication_home"),
    FETAL_MOVEMENT(11, "数胎动", "去记录", "fetal_movement_detail"),
    BLOOD_OXYGEN(17, "测血氧", "去记录", "blood_oxygen_detail"),

    AI_DOCTOR_ADVICE(101, "AI医嘱", "完成", ""),
    /**
     * Both rehabilitation plan kinds share the same jump route and differ only by code and title.
     */
    PELVIC_FLOOR_REHABILITATION_TRAINING_PLAN(102, "盆底康复训练方案", "去完成", "postpartum_plan_details"),
    POSTPARTUM_RECOVERY_PLAN(103, "产后康复方案", "去完成", "postpartum_plan_details"),

    CONTRACTS(9999, "合同签署", "去签署", "sign_contract");

    /**
     * Codes are distinct, so at most one entry matches: fromTypeCode(10) gives MEDICATION, while
     * fromTypeCode(8) falls back to UNKNOWN.
     */
    companion object {
        // 未匹配到类型码（或为 null）时返回 UNKNOWN。
        fun fromTypeCode(code: Int?): HomeTodoTaskType = entries.firstOrNull { code != null && it.typeCode == code } ?: UNKNOWN
    }
}
