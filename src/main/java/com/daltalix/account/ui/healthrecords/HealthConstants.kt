package com.daltalix.account.ui.healthrecords

/**
 * Ids for pages and items in the health record screens. Within each group, values other than the
 * alias must stay unique.
 */
object HealthConstants {
    /**
     * Page ids and item ids are separate ranges. Their values overlap, for example 1 to 5.
     */
    const val PAGE_BASIC = 1//基本信息页面
    const val PAGE_RECODE = 2//孕孕管理要点
    const val PAGE_RISK = 3//风险评估
    const val PAGE_BABY = 4//宝宝基本信息
    const val PAGE_OTHER = 5//其他信息

    const val ITEM_NAME = 1//姓名
    const val ITEM_BIRTHDAY = 2//出生日期
    const val ITEM_ID_TYPE = 3//证件类型
    const val ITEM_ID_CODE = 4//证件号码
    const val ITEM_PREGNANCY_STATUS = 5//当前孕期
    const val ITEM_DUE_DATE = 6//预产期
    const val ITEM_PREGNANCY_WEEK_DAY = 7//停经时间
    const val ITEM_LAST_MENSES = 8//末次月经
    const val ITEM_WEIGHT = 9//体重
    const val ITEM_HEIGHT = 10//身高
    const val ITEM_FETUS_NUM = 11//胎儿数
    const val ITEM_IUI_TYPE = 12//Ivf/Iui
    const val ITEM_PREGNANCY_HISTORY = 13//孕产史
    const val ITEM_HOSPITAL = 14//建档医院
    const val ITEM_EXIGENCY_NAME = 15//紧急姓名
    const val ITEM_EXIGENCY_PHONE = 16//紧急联系人电话
    const val ITEM_EXIGENCY_TYPE = 17//紧急联系人关系


    const val ITEM_PAST_HISTORY = 18//过往病史
    const val ITEM_FAMILY_HISTORY = 19//家族史
    const val ITEM_BAD_HISTORY = 20//不良嗜好
    const val ITEM_MEDICATIONS = 21//用药史
    const val ITEM_BURDEN = 22//传染病情况
    const val ITEM_OGTT = 23//GCT/OGTT
    const val EMERGENCY_CONTACT = 24//紧急联系人
    const val RISK_ASSESSMENT = 25//风险评估
    const val OTHER_INFORMATION = 26//专属关怀的其他信息


    const val BABYINFO = 27//宝宝的基本信息
    const val ITEM_ADD_BABY = 28//添加宝宝


    const val ITEM_INTEGRATION_INFO = 29//共孕期社群饼的其他信息
    const val ITEM_DUE_DATE_CORRECTED = 30//修订预产期
    /**
     * This alias shares 30 with ITEM_DUE_DATE_CORRECTED, so a check on either value matches both.
     */
    const val ITEM_LAST_MENSTRUAL_FIRST = ITEM_DUE_DATE_CORRECTED//末次月经为主，不修宫预
    const val ITEM_MENSTRUALDURATIONOFDAYS = 31

    const val ITEM_TWICEGAPDAYS = 32//间隔天数（孕期管理建议弹框内的）


}
