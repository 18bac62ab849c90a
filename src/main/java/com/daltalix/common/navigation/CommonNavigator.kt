/*
 * Turns each route object into a host-app deep-link string and passes it, with the caller's
 * context, to the shared proxy's jumputils. There is one branch for each of the thirteen route
 * objects. The strings sent out are not the route's own URI: complete_profile becomes
 * CSAiToCompleteProfile, for example. Scheme casing also differs between branches, and each string
 * is passed on exactly as written.
 */
package com.daltalix.common.navigation

import android.content.Context

import com.daltalix.common.base.basenew.BaseProxyHolder

/**
 * 功能用途：实现页面跳转到宿主模块
 *
 */
object  CommonNavigator  {

    /**
     * The context may be null and is forwarded unchanged. This method does no check of its own.
     */
    fun navigate(context: Context?, angelDoctorRoute: AngelDoctorRoute) {

            when(angelDoctorRoute) {
                AngelDoctorRoute.LinkManuallyInputPressureData ->{//关联手动录入电子血压表
                    // This branch and four others send the lowercase "angeldoctor" scheme. The
                    // remaining branches send "AngelDoctor".
                    val navmul="angeldoctor://CSBloodPressureRecord"//这个是宿主App路由
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.CompleteProfile -> {//完善档案
                    val navmul="angeldoctor://CSAiToCompleteProfile"//这个是宿主App路由
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.FetalHeartDetail -> {//胎心数据详情
                    // The route's host fetal_heart_detail is replaced by a different target name,
                    // so a receiver must match this string, not the route's host.
                    val navmul="AngelDoctor://taixin"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.BloodSugarHome -> {//血糖
                    val navmul="AngelDoctor://xuetang"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.BloodPressureDetail -> {//血压
                    val navmul="AngelDoctor://xueya"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.WeightHome -> {//体重
                    val navmul="AngelDoctor://tizhong"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.BloodOxygenDetail -> {//血氧
                    // The target name here keeps mixed case, unlike most of the other
                    // "AngelDoctor" targets.
                    val navmul="AngelDoctor://BloodOxygen"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.FetalMovementDetail -> {//胎动
                    val navmul="AngelDoctor://shutaidong"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.TemperatureDetail -> {//温度
                    val navmul="AngelDoctor://tiwen"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.DietSportDetail -> {//运动饮食
                    val navmul="AngelDoctor://yundong"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.HealthHistoryDetail -> {//健康病史
                    val navmul="angeldoctor://CSOtherHealthHistory"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.CheckupPlanList -> {//检查提醒
                    val navmul="AngelDoctor://checkupReminder"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
                AngelDoctorRoute.RiskLevelDetail -> {//风险等级
                    // Every branch ends the same way, so adding a route means only choosing its
                    // target string.
                    val navmul="angeldoctor://CSRiskLevelDetail"
                    BaseProxyHolder.get().jumputils(context,navmul)
                }
            }
        }
}
