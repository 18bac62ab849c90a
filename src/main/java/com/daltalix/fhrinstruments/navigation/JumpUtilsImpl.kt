package com.daltalix.fhrinstruments.navigation

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.HealthImprovePregnantActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.account.ui.healthrecords.OtherInfoActivity
import com.daltalix.account.ui.perfectdata.PregnantRiskActivity
import com.daltalix.ai.agent.mental.EmotionDiaryCoordinator
import com.daltalix.common.navigation.JumpUtilsProvider
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodPressureJournalActivity
import com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodPressureRecordActivity
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarHomeActivity
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarJournalActivity
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarManagementFragment
import com.daltalix.fhrinstruments.homehealth.monitor.MonitorMode
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightJournalActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils

/**
 * Singleton object with no fields of its own. Each result depends only on the arguments and on the
 * AccountHelper state at call time.
 */
object JumpUtilsImpl: JumpUtilsProvider {

    override fun jumpDietPlan(context: Context) {
        JumpUtils.jumpToDietPlanDirectly(context)
    }

    override fun jumpInspectionReport(context: Context, vipObstetricsName: String) {
        JumpUtils.jumpToInspectionReportDirectly(context, vipObstetricsName)
    }

    override fun jumpLinkManuallyInputPressureData(context: Context) {
        BloodPressureRecordActivity.start(context)
    }

    override fun jumpCompleteProfile(context: Context, type: Int) {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        // Only a status of exactly 1 takes the HealthImprovePregnantActivity path. Any other
        // status, or a null pregnancyInfo (which makes the comparison false), falls through to
        // HealthRecordPregnancyNewActivity with the same type passed through.
        if (pregnancyInfo?.status == 1) {
            HealthImprovePregnantActivity.start(context, pregnancyInfo, 1, type)
        } else {
            // 去完善信息/待建档
            HealthRecordPregnancyNewActivity.start(context, pregnancyInfo, 0, 1, null, null, type, null, null)
        }
    }

    override fun jumpPressureRecordList(context: Context) {
        BloodPressureJournalActivity.start(context)
    }

    override fun jumpPressureDetail(context: Context, monitorId: String) {
        // The Pressure monitor mode carries the record id, and its start call performs the actual
        // launch. The Sugar and Weight variants below follow the same pattern.
        context?.let { MonitorMode.Pressure(monitorId).start(it) }
    }

    override fun callDiabetesTypeDialog(context: Context, selectedType: String) {
        // Nothing happens unless the caller is a BloodSugarHomeActivity. From any other screen the
        // request is dropped without navigation or error.
        if (context is BloodSugarHomeActivity) {
            // if parent is blood sugar home
            TimLog.i("is blood home")
            // Expects the management fragment at index 0 of the adapter's fragment list. If
            // another fragment type sits there, the as? cast gives null and no dialog is shown.
            val fragment = context.mAdapter.fragments[0]
            val managementFragment = (fragment as? BloodSugarManagementFragment)
            managementFragment?.let { item ->
                context.runOnUiThread {
                    item.showBloodSugarTypeDialog(true, selectedType)
                }
            }
        }
    }

    override fun jumpFingerBloodRecordList(context: Context) {
        BloodSugarJournalActivity.start(context)
    }

    override fun jumpFingerBloodDetail(context: Context, monitorId: String, sugarId: String) {
        context?.let { MonitorMode.Sugar(monitorId, sugarId).start(it) }
    }

    override fun jumpFetalHeartDetail(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://taixin")
    }

    override fun jumpBloodSugarHome(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://xuetang");
    }

    override fun jumpBloodPressureDetail(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://xueya")
    }

    override fun jumpWeightHome(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://tizhong")
    }

    override fun jumpBloodOxygenDetail(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://BloodOxygen")
    }

    override fun jumpFetalMovementDetail(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://shutaidong")
    }

    override fun jumpTemperatureDetail(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://tiwen")
    }

    override fun jumpDietSportDetail(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://yundong")
    }

    override fun jumpHealthHistoryDetail(context: Context) {
        OtherInfoActivity.start(context, AccountHelper.pregnancyInfo, true)
    }

    override fun jumpCheckupPlanList(context: Context) {
        JumpUtils.jump(context, "AngelDoctor://checkupReminder")
    }

    override fun jumpRiskLevelDetail(context: Context) {
        // smId is fixed at 1. The pregnancy record id is passed when pregnancyInfo exists and null
        // otherwise.
        val smId = 1
        val medicalAid = AccountHelper.pregnancyInfo
        PregnantRiskActivity.start(context, smId, null, medicalAid?.id, true)
    }

    override fun jumpWeightDetail(context: Context, monitorId: String) {
        context?.let { MonitorMode.Weight(monitorId).start(it) }
    }

    override fun jumpWeightRecordList(context: Context) {
        WeightJournalActivity.start(context)
    }

    override fun jumpNewHealthFileDirectly(context: Context) {
        JumpUtils.jumpNewHealthFileDirectly(context)
    }

    /**
     * 明确知情同意书
     * @param context Context
     */
    override fun jumpConsentAgree(context: Context, url: String) {
        if (context == null) return
        val params = url ?: Constant.getFullPath("#/introduce?name=天使医生居家健康管理服务用户监测知情同意书")
        // Logs the final route before jumping so that consent navigation can be traced in the
        // logs.
        TimLog.i("fill order jump to agree: $params")
        JumpUtils.jump(context, params);
    }

    /**
     * 跳转心情日记详情页
     * @param context Context?
     * @param recordId String
     */
    override fun jumpMoodDetail(context: Context, recordId: String) {
        if (context == null) return
        JumpUtils.jumpToMoodDetail(context, recordId)
    }

    /**
     * 跳转心情日记历史记录列表
     * @param context Context?
     */
    override fun jumpMoodHistory(context: Context) {
        if (context == null) return
        JumpUtils.jumpToMoodHistory(context)
    }

    /**
     * 跳转自我探索
     * @param context Context?
     */
    override fun jumpSelfExploration(context: Context) {
        if (context == null) return
        JumpUtils.jumpToSelfExploration(context)
    }

    /**
     * 跳转情绪日记
     * @param activity FragmentActivity?
     */
    override fun jumpMoodDiary(activity: FragmentActivity, fragmentManager: FragmentManager) {
        // The coordinator's detail callback receives a record id and sends it back through
        // jumpMoodDetail, so opening a diary detail follows the same path as a direct detail jump.
        EmotionDiaryCoordinator(activity, fragmentManager, onNavigateToDetail = {
            jumpMoodDetail(activity, it)
        }).show()
    }

}
