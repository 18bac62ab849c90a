/*
 * Maps each health-monitor card to its display name, numeric type, jump address and optional
 * description, and resolves a numeric type back to a card, falling back to UNKOWN.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

enum class HealthMonitorCardEnum(val cardName: String, val cardType: Int, val jumpUrl:String,val desc:String?) {
    /**
     * Fallback returned by createByType, with cardType -1 and empty jumpUrl and desc.
     */
    UNKOWN("未知", -1, "",""),
    FETAL_HEART("胎心监护", 1, "AngelDoctor://fetalHeart","随时随地 健康相伴"),
    BLOOD_PRESSURE("血压", 2, "AngelDoctor://xueya","每天记录 预防高血压"),
    BLOOD_SUGAR("血糖", 3, "AngelDoctor://xuetang","餐前餐后 一键记录"),
    TEMPERATURE("体温", 4, "AngelDoctor://tiwen","记录体温变化"),
    WEIGHT("体重", 5, "AngelDoctor://tizhong","热量管理 科学减肥"),
    BLOOD_OXYGEN("血氧", 6, "AngelDoctor://BloodOxygen","关注心肺健康"),
    JAUNDICE("黄疸", 7, "AngelDoctor://huangdan","记录新生儿黄疸"),
    FETAL_MOVEMENT("数胎动", 8, "AngelDoctor://shutaidong","点一点，记录宝宝活力"),
    EARLY_FETAL_HEART("孕早胎心", 9, "AngelDoctor://earlyheart","随时随地 健康相伴"),
    DIET_SPORT("饮食运动", 10, "AngelDoctor://yundong","记录摄入/消耗热量"),
    POSTPARTUM("产康", 11, "AngelDoctor://chankang","产后康复训练"),
    MENSTRUAL_CYCLE_RECORD("经期记录", 12, "AngelDoctor://MenstrualRecord","近期无记录"),
    /**
     * Type numbers skip 13–15 and 18, so createByType resolves those values to UNKOWN.
     */
    SPORT_HEALTH("生活健康", 16, "",""),
    OVULATION_TEST_STRIP("排卵试纸", 17, "angeldoctor://kmp/main?router=route.OvulationTestStripHome","排卵期监测"),
    MEDICATION_RECORD("用药记录", 19, "angeldoctor://kmp/main?router=route.MedicationHome","按时用药 安心守护");
    companion object{
        /**
         * Searches entries in declaration order and returns the first match; a null type, or one
         * such as 13 that matches no cardType, yields UNKOWN.
         */
        fun createByType(type:Int?):HealthMonitorCardEnum{
            return entries.find {
                it.cardType == type
            }?: UNKOWN
        }
    }
}
