package com.daltalix.im

/**
 * IM场景使用的跳转路由。
 */
object ImJumpRoute {
    const val TEMPERATURE = "AngelDoctor://tiwen"
    const val BLOOD_PRESSURE = "AngelDoctor://xueya"
    const val WEIGHT = "AngelDoctor://tizhong"
    const val EXERCISE = "AngelDoctor://yundong"
    const val DIET = "AngelDoctor://yinshi"
    const val BLOOD_SUGAR = "AngelDoctor://xuetang"
    const val FETAL_MOVEMENT = "AngelDoctor://shutaidong"
    const val FETAL_MOVEMENT_HISTORY = "AngelDoctor://shutaidongHistory"
    const val BLOOD_OXYGEN = "AngelDoctor://BloodOxygen"
    const val MY_EVALUATION = "AngelDoctor://myEvaluation"
    const val FETAL_HEART = "AngelDoctor://taixin"
    const val FETAL_HEART_HOME = "AngelDoctor://fetalHeart"

    // 健康场景跳转
    const val HEALTH_PLAN = "AngelDoctor://healthPlan"
    const val DIET_PLAN = "AngelDoctor://dietPlan"
    const val BLOOD_SUGAR_ALARM = "AngelDoctor://bloodSugarAlarm"
    const val DIET_RECORD = "AngelDoctor://dietRecord"

    // 我的套餐/订单
    const val HEALTH_REPORT = "AngelDoctor://healthReport"
    const val SERVICE_DETAIL = "AngelDoctor://serviceDetail"
}
