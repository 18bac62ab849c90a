/*
 * Defines the home-screen to-do task types, each with a display name, numeric type code, icon
 * drawable, jump link and button label. createByType turns a type code into its entry and falls
 * back to UNKOWN.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

import androidx.annotation.DrawableRes
import com.daltalix.common.R

enum class TodoTaskEnum(
    val taskName: String,
    val taskType: Int,
    @DrawableRes
    val logoResInt: Int,
    val jumpUrl: String,
    val btnText:String,
) {

    /***
     * 1：测血糖 2：测血压 3：测体重  4：胎心监护 5：运动练习 6：饮食打卡 7：黄疸测量
     * 10：用药提醒 11：数胎动 17:血氧 101：AI医嘱 9999：合同签署
     */
    UNKOWN("未知", -1, R.mipmap.common_default_icon,  "", "去完成"),


    BLOOD_SUGAR("测血糖    ", 1, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_blood_sugar, "AngelDoctor://xuetang", "去记录"),

    BLOOD_PRESSURE("测血压", 2, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_blood_pressure, "AngelDoctor://xueya", "去记录"),

    WEIGHT("测体重", 3, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_weight, "AngelDoctor://tizhong", "去记录"),

    FETAL_HEART("胎心监护", 4, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_fhr, "AngelDoctor://fetalHeart", "去记录"),

    EXERCISE("运动练习", 5, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_exercise, "angeldoctor://kmp/main?router=route.ExerciseHome", "开始活动"),

    JAUNDICE("黄疸测量", 7, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_jaundice, "AngelDoctor://huangdan", "去记录"),

    FETAL_MOVEMENT("数胎动", 11, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_fhr_move, "AngelDoctor://shutaidong", "去记录"),

    BLOOD_OXYGEN("测血氧", 17, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_blood_oxygen, "AngelDoctor://BloodOxygen", "去记录"),

    /**
     * DIET is declared after types 11 and 17, but lookup matches by taskType, not by position.
     * Because every code is unique, declaration order does not change the result.
     */
    DIET("饮食打卡", 6, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_diet, "AngelDoctor://yinshi", "去记录"),

    MEDICATION("用药提醒", 10, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_medicine, "angeldoctor://kmp/main?router=route.MedicationHome", "完成"),

    AI_DOCTOR_ADVICE("AI医嘱", 101, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_emotion, "", "完成"),

    CONTRACTS("合同签署", 9999, com.daltalix.fhrinstruments.R.mipmap.icon_home_todo_logo_contracts, "AngelDoctor://MyContract", "去签署"),;


    companion object {

        /**
         * 按待办类型查找，未匹配（或类型为空）时返回 UNKOWN
         */
        fun createByType(type: Int?): TodoTaskEnum {
            // Linear scan of all entries. Every taskType is a non-null Int, so a null type never
            // matches and gets UNKOWN. For example, 6 finds DIET, while 8 has no entry and falls
            // through to UNKOWN.
            return TodoTaskEnum.entries.find {
                it.taskType == type
            } ?: UNKOWN
        }

    }
}
