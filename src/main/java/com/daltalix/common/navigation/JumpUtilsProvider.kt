/*
 * Declares the navigation and dialog actions one module can request through this interface without
 * depending on the implementing module. Callers hold an implementation and call one method per
 * destination. Most methods take only a Context, while some also need IDs such as a monitor, sugar
 * or record ID. Default arguments declared here let callers omit the selected type or profile
 * type.
 */
package com.daltalix.common.navigation

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 跨模块跳转的接口定义。
 */
interface JumpUtilsProvider {

    /**
     * selectedType defaults to empty when omitted. Overriding implementations inherit this
     * default, since Kotlin forbids them from declaring their own.
     */
    fun callDiabetesTypeDialog(context: Context, selectedType: String = "")

    fun jumpNewHealthFileDirectly(context: Context)

    /**
     * 跳转到自我探索页
     */
    fun jumpSelfExploration(context: Context)

    /**
     * 跳转完善资料页
     */
    fun jumpCompleteProfile(context: Context, type: Int = 0)

    /**
     * 跳转情绪详情页
     * @param recordId 记录 ID
     */
    fun jumpMoodDetail(context: Context, recordId: String)

    /**
     * This method needs a FragmentActivity and a FragmentManager rather than a plain Context, so
     * it can only be called where both are available.
     */
    fun jumpMoodDiary(activity: FragmentActivity, fragmentManager: FragmentManager)

    /**
     * 跳转情绪记录列表页
     */
    fun jumpMoodHistory(context: Context)

    /** 跳转血糖主页 */
    fun jumpBloodSugarHome(context: Context)

    /** 跳指血血糖界面 */
    fun jumpFingerBloodDetail(context: Context, monitorId: String, sugarId: String)

    /** 胎心数据详情 */
    fun jumpFetalHeartDetail(context: Context)

    /** 胎动详情 */
    fun jumpFetalMovementDetail(context: Context)

    /** 指血血糖数据列表 */
    fun jumpFingerBloodRecordList(context: Context)

    /** 血压数据页 */
    fun jumpBloodPressureDetail(context: Context)

    /** 血氧数据页 */
    fun jumpBloodOxygenDetail(context: Context)

    /**
     * 体重数据页
     */
    fun jumpWeightDetail(context: Context, monitorId: String)

    /** 风险等级详情 */
    fun jumpRiskLevelDetail(context: Context)

    /** 孕检方案开单列表页 */
    fun jumpCheckupPlanList(context: Context)

    /** 孕检报告查看 */
    fun jumpInspectionReport(context: Context, vipObstetricsName: String)

    /**
     * 跳转体重主页
     */
    fun jumpWeightHome(context: Context)

    /**
     * 跳转手动输入血压数据页
     */
    fun jumpLinkManuallyInputPressureData(context: Context)

    /**
     * 跳转血压记录列表页
     */
    fun jumpPressureRecordList(context: Context)

    /**
     * 跳转体重记录列表页
     */
    fun jumpWeightRecordList(context: Context)

    /**
     * 跳转饮食运动详情页
     */
    fun jumpDietSportDetail(context: Context)

    fun jumpTemperatureDetail(context: Context)

    /**
     * 跳转知情同意书签署页
     */
    fun jumpConsentAgree(context: Context, url: String)

    /**
     * 跳转健康史详情页
     */
    fun jumpHealthHistoryDetail(context: Context)

    /**
     * Like jumpWeightDetail, this method requires a monitorId, whereas jumpBloodPressureDetail
     * takes only a Context.
     */
    fun jumpPressureDetail(context: Context, monitorId: String)

    /**
     * 跳转饮食计划页
     */
    fun jumpDietPlan(context: Context)
}
