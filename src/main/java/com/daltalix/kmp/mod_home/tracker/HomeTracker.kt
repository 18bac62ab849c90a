/*
 * Maps home-screen UI actions to analytics events sent through EventTracking.event. Banner and
 * health-card clicks are classified by comparing their target URL, and for checkup links the
 * banner name, against fixed strings. MDT-team clicks are classified by a type code, and every
 * path logs a pair of events. Banner and health-card inputs that match nothing log nothing, while
 * trackMdtTeamClick falls back to the general MDT and doctor-agent events. The object keeps no
 * state; each method fires events and returns.
 */
package com.daltalix.kmp.mod_home.tracker

import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.DoctorAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.MdtEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys
import com.daltalix.kmp.mod_home.bean.HomeFloorBanner

/**
 * 埋点跟踪 工具类
 */
object HomeTracker {
    /**
     * Exact deep-link matches are tried first; only URLs that match none of them reach the
     * substring checks for the food and activity tool pages.
     */
    fun trackMoreFunctionClick(banner: HomeFloorBanner) {
        // A null pageUrl becomes "", which matches no case and contains neither fragment, so no
        // event is sent.
        val pageUrl = banner.pageUrl ?: ""
        when (pageUrl) {
            "AngelDoctor://VaccinPlan" -> EventTracking.event(HomeEventKeys.clickHomePageVaccinePlan)
            "AngelDoctor://checkupReminder", "AngelDoctor://产检提醒" -> {
                // Both checkup links split on the banner name: exactly "产检提醒" logs the reminder
                // event, and any other name, including null, logs the schedule event.
                if (banner.name == "产检提醒") {
                    EventTracking.event(HomeEventKeys.clickHomePageCheckupRemind)
                } else {
                    EventTracking.event(HomeEventKeys.clickHomePageCheckupSchedule)
                }
            }

            "AngelDoctor://FamousDoctor" -> EventTracking.event(HomeEventKeys.clickHomeHealthCardExpertList)
            "AngelDoctor://babyManager" -> EventTracking.event(HomeEventKeys.clickHomeHealthCardBabyHw)
            "AngelDoctor://yongyao" -> EventTracking.event(HomeEventKeys.clickHomeHealthCardMedication)
            "AngelDoctor://FetusWeight" -> EventTracking.event(HomeEventKeys.clickHomeToolFetalWeight)
            else -> {
                // This is a substring match, so any URL containing "#/caneat", whatever its host
                // or query, counts as the food check tool.
                if (pageUrl.contains("#/caneat")) {
                    EventTracking.event(HomeEventKeys.clickHomeToolFoodCheck)
                    // Returning here skips the cando check, so a URL containing both fragments
                    // logs only the food-check event.
                    return
                }
                if (pageUrl.contains("#/cando")) {
                    EventTracking.event(HomeEventKeys.clickHomeToolActivityCheck)
                    return
                }
            }
        }
    }

    fun trackHealthCardClick(jumpUrl: String) {
        // Matching is exact and case-sensitive, and the when has no else branch, so an
        // unrecognized jumpUrl sends nothing.
        when (jumpUrl) {
            "AngelDoctor://fetalHeart", "fetal_heart_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomePageHealthCardFHR)
            }

            "AngelDoctor://MenstrualRecord", "menstrual_record" -> {
                EventTracking.event(HomeEventKeys.clickHomeHealthCardMenstrual)
            }

            "AngelDoctor://chankang", "postpartum_rehab" -> {
                EventTracking.event(HomeEventKeys.clickHomeHealthCardPostpartumRecovery)
            }

            "AngelDoctor://taixin" -> {
                EventTracking.event(HomeEventKeys.clickHomePageHealthCardFHR)
            }

            "AngelDoctor://shutaidong", "fetal_movement_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomeHealthCardFetalMovement)
            }

            "AngelDoctor://earlyheart", "early_fetal_heart_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomeHealthCardEarlyHeart)
            }

            "AngelDoctor://tizhong", "weight_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomePageHealthCardWeight)
            }

            "AngelDoctor://huangdan", "jaundice_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomePageHealthCardJaundice)
            }

            "AngelDoctor://xueya", "blood_pressure_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomePageHealthCardBP)
            }

            "AngelDoctor://BloodOxygen", "blood_oxygen_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomePageHealthCardBloodOxygen)
            }

            "AngelDoctor://yinshi", "AngelDoctor://yundong", "diet_sport_detail" -> {
                // Diet links and exercise links are recorded under one combined event.
                EventTracking.event(HomeEventKeys.clickHomeHealthCardDietExercise)
            }

            "AngelDoctor://tiwen", "temperature_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomePageHealthCardTemperature)
            }

            "AngelDoctor://xuetang", "blood_sugar_detail" -> {
                EventTracking.event(HomeEventKeys.clickHomePageHealthCardBS)
            }
        }
    }

    fun trackAdvertClick() {
        EventTracking.event(HomeEventKeys.exposureHomeBanner)
    }

    fun trackKnowledgeClick() {
        EventTracking.event(HomeEventKeys.exposureHomeKnowledge)
    }

    fun trackGlobalSearchClick() {
        EventTracking.event(HomeEventKeys.clickHomePageGlobalSearch)
    }

    /**
     * 点击切换孕妈”的埋点
     */
    fun trackMotherChangeClick() {
        EventTracking.event(HomeEventKeys.clickHomePageMotherChange)
    }

    /**
     * 点击切换宝宝”的埋点
     */
    fun trackBabyChangeClick() {
        EventTracking.event(HomeEventKeys.clickHomePageBabyChange)
    }

    /**
     * 点击任务消息”的埋点
     */
    fun trackTodoNoticeClick() {
        EventTracking.event(HomeEventKeys.clickHomePageTodoNotice)
    }

    /**
     * 点击监测卡编辑”的埋点
     */
    fun trackHealthCardEditClick() {
        EventTracking.event(HomeEventKeys.clickHomePageHealthCardEdit)
    }


    /**
     * type is compared as a string: "2", "3" and "4" select the psychology, exercise and nutrition
     * teams, each logging its MDT event plus its agent event, and null or any other value falls
     * through to the general team.
     */
    fun trackMdtTeamClick(type: String? = null) {
        if (type == "2") {
            EventTracking.event(MdtEventKeys.clickMdtTeamPsy)
            EventTracking.event(AiEventKeys.clickOnMentalAgentsFromTheHomePage)
            return
        }
        if (type == "3") {
            EventTracking.event(MdtEventKeys.clickMdtTeamExercise)
            EventTracking.event(ExerciseAgentEventKeys.clickExerciseAgentFromHome)
            return
        }
        if (type == "4") {
            EventTracking.event(MdtEventKeys.clickMdtTeamNutrition)
            EventTracking.event(NutritionAgentEventKeys.clickNutritionAgentFromHome)
            return
        }

        // This is reached only when no typed branch returned, so the general MDT and doctor-agent
        // events are never sent alongside a typed pair.
        EventTracking.event(MdtEventKeys.clickMdtTeam)
        //ai埋点
        EventTracking.event(DoctorAgentEventKeys.clickDoctorAgentFromHome)
    }

    /**
     * 点击消息”的埋点
     */
    fun trackProfileMenuMessage() {
        EventTracking.event(ProfileEventKeys.clickProfileMenuMessage)
    }
}
