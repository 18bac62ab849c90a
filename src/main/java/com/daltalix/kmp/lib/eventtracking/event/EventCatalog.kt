/*
 * Builds, once, a fixed registry that maps event-key strings to TrackEventKey objects held in
 * per-area holder objects, and answers lookups against it. The keys map is filled in the order of
 * the put calls by buildMap, which keeps insertion order. The all list is then copied from the
 * map's values, so getAll and countByModule see entries in exactly that order. byKey and size read
 * the map, while getAll and countByModule read the list, and nothing shown changes either after
 * initialization. Because all is built from keys during object initialization, keys must stay
 * declared above it, or all would read a map that is not yet set.
 */
package com.daltalix.kmp.lib.eventtracking.event

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey

/** 事件目录：所有 [TrackEventKey] 的聚合访问点 */
object EventCatalog {

    /** 以事件键字符串为键的映射 */
    private val keys: Map<String, TrackEventKey> = buildMap {
        // The string is the only key byKey accepts, and it is a literal here rather than a value
        // read from the TrackEventKey object, so this text and the object's own fields could
        // differ without any check noticing. Evaluating this block reads all 162 holder
        // properties, so the first use of EventCatalog also initializes every holder object
        // referenced below, and an exception thrown while building any of them would surface at
        // that first use. Home entries run from here through view_home_page, 31 in all, sorted
        // alphabetically within the group, and getAll keeps that order.
        put("home.click_global_search_page_search", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickGlobalSearchPageSearch)
        put("home.click_home_health_card_baby_hw", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeHealthCardBabyHw)
        put("home.click_home_health_card_diet_exercise", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeHealthCardDietExercise)
        put("home.click_home_health_card_early_heart", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeHealthCardEarlyHeart)
        put("home.click_home_health_card_expert_list", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeHealthCardExpertList)
        put("home.click_home_health_card_fetal_movement", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeHealthCardFetalMovement)
        put("home.click_home_health_card_medication", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeHealthCardMedication)
        put("home.click_home_health_card_menstrual", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeHealthCardMenstrual)
        put("home.click_home_health_card_postpartum_recovery", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeHealthCardPostpartumRecovery)
        put("home.click_home_page_baby_change", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageBabyChange)
        put("home.click_home_page_checkup_remind", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageCheckupRemind)
        put("home.click_home_page_checkup_schedule", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageCheckupSchedule)
        put("home.click_home_page_global_search", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageGlobalSearch)
        put("home.click_home_page_health_card_blood_oxygen", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageHealthCardBloodOxygen)
        // The short suffixes bp and bs in the string and BP and BS in the property are matched
        // only as written, so a lookup must use the exact lowercase text.
        put("home.click_home_page_health_card_bp", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageHealthCardBP)
        put("home.click_home_page_health_card_bs", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageHealthCardBS)
        put("home.click_home_page_health_card_edit", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageHealthCardEdit)
        put("home.click_home_page_health_card_fhr", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageHealthCardFHR)
        put("home.click_home_page_health_card_jaundice", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageHealthCardJaundice)
        put("home.click_home_page_health_card_temperature", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageHealthCardTemperature)
        put("home.click_home_page_health_card_weight", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageHealthCardWeight)
        put("home.click_home_page_mother_change", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageMotherChange)
        put("home.click_home_page_pregnancy_change", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePagePregnancyChange)
        put("home.click_home_page_todo_notice", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageTodoNotice)
        put("home.click_home_page_vaccine_plan", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomePageVaccinePlan)
        put("home.click_home_tool_activity_check", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeToolActivityCheck)
        put("home.click_home_tool_fetal_weight", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeToolFetalWeight)
        put("home.click_home_tool_food_check", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.clickHomeToolFoodCheck)
        // Exposure entries sit between the click and view entries only because of alphabetical
        // order inside the group, and getAll returns them in this same position.
        put("home.exposure_home_banner", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.exposureHomeBanner)
        put("home.exposure_home_knowledge", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.exposureHomeKnowledge)
        put("home.view_home_page", com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys.viewHomePage)
        // The 23 profile entries come after the home group. Groups appear in a fixed sequence
        // rather than sorted by prefix, so getAll lists every home key before any profile key, and
        // countByModule meets groups in this order too.
        put("profile.click_profile_logout", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileLogout)
        put("profile.click_profile_menu_activity_record", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuActivityRecord)
        put("profile.click_profile_menu_complaint_suggestion", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuComplaintSuggestion)
        put("profile.click_profile_menu_contract_management", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuContractManagement)
        put("profile.click_profile_menu_diet_plan", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuDietPlan)
        put("profile.click_profile_menu_health_assessment", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuHealthAssessment)
        put("profile.click_profile_menu_health_evaluation", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuHealthEvaluation)
        put("profile.click_profile_menu_health_plan", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuHealthPlan)
        put("profile.click_profile_menu_health_record", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuHealthRecord)
        put("profile.click_profile_menu_health_report", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuHealthReport)
        put("profile.click_profile_menu_inspection_report", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuInspectionReport)
        put("profile.click_profile_menu_mdt_evaluation", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuMdtEvaluation)
        put("profile.click_profile_menu_mall", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuMall)
        put("profile.click_profile_menu_message", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuMessage)
        put("profile.click_profile_menu_monitoring_plan", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuMonitoringPlan)
        put("profile.click_profile_menu_my_collection", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuMyCollection)
        put("profile.click_profile_menu_my_device", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuMyDevice)
        put("profile.click_profile_menu_order_record", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuOrderRecord)
        put("profile.click_profile_menu_settings", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuSettings)
        put("profile.click_profile_menu_status", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuStatus)
        put("profile.click_profile_menu_visit_record", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileMenuVisitRecord)
        put("profile.click_profile_scan", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.clickProfileScan)
        put("profile.view_profile_page", com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys.viewProfilePage)
        // The 20 entries under the group prefix come from GroupEventKeys. Several of their names
        // end in card, like entries in other groups, but each string here is a separate map key
        // with its own object.
        put("group.click_benefits", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickBenefits)
        put("group.click_blood_pressure_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickBloodPressureCard)
        put("group.click_blood_sugar_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickBloodSugarCard)
        put("group.click_checkup_appointment_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickCheckupAppointmentCard)
        put("group.click_checkup_report_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickCheckupReportCard)
        put("group.click_checkup_summary_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickCheckupSummaryCard)
        put("group.click_group_send", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickGroupSend)
        put("group.click_group_tab_health_management", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickGroupTabHealthManagement)
        put("group.click_group_tool_checkup_confirm", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickGroupToolCheckupConfirm)
        put("group.click_group_tool_diet_survey", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickGroupToolDietSurvey)
        put("group.click_group_tool_user_info_collection", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickGroupToolUserInfoCollection)
        put("group.click_group_view_summary", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickGroupViewSummary)
        put("group.click_stage_summary_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickStageSummaryCard)
        put("group.click_temperature_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickTemperatureCard)
        put("group.click_weekly_report_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickWeeklyReportCard)
        put("group.click_weight_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.clickWeightCard)
        put("group.view_chat_history_card", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.viewChatHistoryCard)
        put("group.view_full_diet_plan", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.viewFullDietPlan)
        put("group.view_full_report", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.viewFullReport)
        put("group.view_group_page", com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys.viewGroupPage)
        // The diet prefix does not match the holder name DietSportEventKeys, and nothing ties the
        // two together, so finding the holder for a prefix means reading these lines. This group
        // has 11 entries.
        put("diet.click_diet_exercise_add_breakfast", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseAddBreakfast)
        put("diet.click_diet_exercise_add_dinner", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseAddDinner)
        put("diet.click_diet_exercise_add_exercise", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseAddExercise)
        put("diet.click_diet_exercise_add_lunch", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseAddLunch)
        put("diet.click_diet_exercise_add_snack", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseAddSnack)
        put("diet.click_diet_exercise_ai_diet_recognition", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseAiDietRecognition)
        put("diet.click_diet_exercise_album_select", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseAlbumSelect)
        put("diet.click_diet_exercise_blood_sugar_analysis", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseBloodSugarAnalysis)
        put("diet.click_diet_exercise_diet_plan", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseDietPlan)
        put("diet.click_diet_exercise_take_photo", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseTakePhoto)
        put("diet.click_diet_exercise_weight_analysis", com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys.clickDietExerciseWeightAnalysis)
        // The 8 ai entries come from AiEventKeys, and the group starts at entry 86 of getAll,
        // after the 85 home, profile, group and diet entries.
        put("ai.click_ai_chat", com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys.clickAiChat)
        put("ai.click_ai_new_chat", com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys.clickAiNewChat)
        put("ai.click_ai_service_mdt_expert_service", com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys.clickAiServiceMdtExpertService)
        put("ai.click_ai_use_tool", com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys.clickAiUseTool)
        // This string and the next break the click_ai_ naming used above, but byKey only compares
        // whole strings, so a caller must pass the text exactly as written here.
        put("ai.click_from_ask_expert_to_enter_psycho_agent", com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys.clickFromAskExpertToEnterPsychoAgent)
        put("ai.click_on_mental_agents_from_the_home_page", com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys.clickOnMentalAgentsFromTheHomePage)
        put("ai.exposure_ai_question", com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys.exposureAiQuestion)
        put("ai.view_ai_page", com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys.viewAiPage)
        // Six exercise_agent entries. The suffixes from_ask_expert and from_home recur under the
        // nutrition_agent and doctor_agent prefixes, and because each full string differs, each
        // one is a distinct map entry pointing at a different holder's object.
        put("exercise_agent.click_exercise_agent_course", com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys.clickExerciseAgentCourse)
        put("exercise_agent.click_exercise_agent_from_ask_expert", com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys.clickExerciseAgentFromAskExpert)
        put("exercise_agent.click_exercise_agent_from_home", com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys.clickExerciseAgentFromHome)
        put("exercise_agent.click_exercise_agent_home", com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys.clickExerciseAgentHome)
        put("exercise_agent.click_exercise_agent_plan", com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys.clickExerciseAgentPlan)
        put("exercise_agent.click_exercise_agent_reservation", com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys.clickExerciseAgentReservation)
        // Six knowledge entries from KnowledgeEventKeys, ending with a view entry as the home,
        // profile, group, ai and member groups also do.
        put("knowledge.click_knowledge_course", com.daltalix.kmp.lib.eventtracking.event.catalog.KnowledgeEventKeys.clickKnowledgeCourse)
        put("knowledge.click_knowledge_expert", com.daltalix.kmp.lib.eventtracking.event.catalog.KnowledgeEventKeys.clickKnowledgeExpert)
        put("knowledge.click_knowledge_replay", com.daltalix.kmp.lib.eventtracking.event.catalog.KnowledgeEventKeys.clickKnowledgeReplay)
        put("knowledge.click_knowledge_science", com.daltalix.kmp.lib.eventtracking.event.catalog.KnowledgeEventKeys.clickKnowledgeScience)
        put("knowledge.click_knowledge_video", com.daltalix.kmp.lib.eventtracking.event.catalog.KnowledgeEventKeys.clickKnowledgeVideo)
        put("knowledge.view_knowledge_page", com.daltalix.kmp.lib.eventtracking.event.catalog.KnowledgeEventKeys.viewKnowledgePage)
        // The mine prefix maps to HealthPlanEventKeys, another case where the string prefix and
        // the holder name differ. Six entries pair an assessment key and a view key for each of
        // diet, exercise and monitor.
        put("mine.click_diet_assessment", com.daltalix.kmp.lib.eventtracking.event.catalog.HealthPlanEventKeys.clickDietAssessment)
        put("mine.click_diet_view", com.daltalix.kmp.lib.eventtracking.event.catalog.HealthPlanEventKeys.clickDietView)
        put("mine.click_exercise_assessment", com.daltalix.kmp.lib.eventtracking.event.catalog.HealthPlanEventKeys.clickExerciseAssessment)
        put("mine.click_exercise_view", com.daltalix.kmp.lib.eventtracking.event.catalog.HealthPlanEventKeys.clickExerciseView)
        put("mine.click_monitor_assessment", com.daltalix.kmp.lib.eventtracking.event.catalog.HealthPlanEventKeys.clickMonitorAssessment)
        put("mine.click_monitor_view", com.daltalix.kmp.lib.eventtracking.event.catalog.HealthPlanEventKeys.clickMonitorView)
        // Six nutrition_agent entries from NutritionAgentEventKeys, again sorted alphabetically by
        // the text after the prefix.
        put("nutrition_agent.click_nutrition_agent_check_in", com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys.clickNutritionAgentCheckIn)
        put("nutrition_agent.click_nutrition_agent_diet", com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys.clickNutritionAgentDiet)
        put("nutrition_agent.click_nutrition_agent_from_ask_expert", com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys.clickNutritionAgentFromAskExpert)
        put("nutrition_agent.click_nutrition_agent_from_home", com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys.clickNutritionAgentFromHome)
        put("nutrition_agent.click_nutrition_agent_message", com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys.clickNutritionAgentMessage)
        put("nutrition_agent.click_nutrition_agent_scheme", com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys.clickNutritionAgentScheme)
        // These five properties carry a template_ prefix that no other holder here uses, while the
        // map strings omit it, so the property name and the lookup string differ by more than case
        // style.
        put("course.the_number_of_clicks_on_the_course", com.daltalix.kmp.lib.eventtracking.event.catalog.CourseEventKeys.template_theNumberOfClicksOnTheCourse)
        put("course.the_number_of_impressions_of_the_course", com.daltalix.kmp.lib.eventtracking.event.catalog.CourseEventKeys.template_theNumberOfImpressionsOfTheCourse)
        put("course.the_number_of_people_who_finished_all_lessons_of_the_course", com.daltalix.kmp.lib.eventtracking.event.catalog.CourseEventKeys.template_theNumberOfPeopleWhoFinishedAllLessonsOfTheCourse)
        put("course.the_number_of_times_the_course_was_shared", com.daltalix.kmp.lib.eventtracking.event.catalog.CourseEventKeys.template_theNumberOfTimesTheCourseWasShared)
        put("course.the_number_of_viewers_of_the_course", com.daltalix.kmp.lib.eventtracking.event.catalog.CourseEventKeys.template_theNumberOfViewersOfTheCourse)
        // Five fetal_heart entries from FetalHeartEventKeys. From here on, each group has five
        // entries or fewer.
        put("fetal_heart.click_fetal_heart_help", com.daltalix.kmp.lib.eventtracking.event.catalog.FetalHeartEventKeys.clickFetalHeartHelp)
        put("fetal_heart.click_fetal_heart_home_monitor", com.daltalix.kmp.lib.eventtracking.event.catalog.FetalHeartEventKeys.clickFetalHeartHomeMonitor)
        put("fetal_heart.click_fetal_heart_medical_report", com.daltalix.kmp.lib.eventtracking.event.catalog.FetalHeartEventKeys.clickFetalHeartMedicalReport)
        put("fetal_heart.click_fetal_heart_report", com.daltalix.kmp.lib.eventtracking.event.catalog.FetalHeartEventKeys.clickFetalHeartReport)
        put("fetal_heart.click_fetal_heart_retest_report", com.daltalix.kmp.lib.eventtracking.event.catalog.FetalHeartEventKeys.clickFetalHeartRetestReport)
        // Five member entries from MemberEventKeys, ending with view_member_page.
        put("member.click_member_category", com.daltalix.kmp.lib.eventtracking.event.catalog.MemberEventKeys.clickMemberCategory)
        put("member.click_member_consult", com.daltalix.kmp.lib.eventtracking.event.catalog.MemberEventKeys.clickMemberConsult)
        put("member.click_member_history", com.daltalix.kmp.lib.eventtracking.event.catalog.MemberEventKeys.clickMemberHistory)
        put("member.click_member_package", com.daltalix.kmp.lib.eventtracking.event.catalog.MemberEventKeys.clickMemberPackage)
        put("member.view_member_page", com.daltalix.kmp.lib.eventtracking.event.catalog.MemberEventKeys.viewMemberPage)
        // Five psy_agent entries. A different string,
        // ai.click_from_ask_expert_to_enter_psycho_agent, lives in the ai group, so each stays its
        // own entry with its own holder.
        put("psy_agent.click_mood_diary", com.daltalix.kmp.lib.eventtracking.event.catalog.PsyAgentEventKeys.clickMoodDiary)
        put("psy_agent.click_mood_track", com.daltalix.kmp.lib.eventtracking.event.catalog.PsyAgentEventKeys.clickMoodTrack)
        put("psy_agent.click_on_the_charging_lesson", com.daltalix.kmp.lib.eventtracking.event.catalog.PsyAgentEventKeys.clickOnTheChargingLesson)
        put("psy_agent.click_self_assessment", com.daltalix.kmp.lib.eventtracking.event.catalog.PsyAgentEventKeys.clickSelfAssessment)
        put("psy_agent.click_to_schedule_a_consultation", com.daltalix.kmp.lib.eventtracking.event.catalog.PsyAgentEventKeys.clickToScheduleAConsultation)
        // Five weight entries. The ask_ai, health_service, manual_input and save suffixes repeat
        // in the blood_pressure and blood_sugar groups below, each under its own prefix.
        put("weight.click_weight_ask_ai", com.daltalix.kmp.lib.eventtracking.event.catalog.WeightEventKeys.clickWeightAskAi)
        put("weight.click_weight_health_service", com.daltalix.kmp.lib.eventtracking.event.catalog.WeightEventKeys.clickWeightHealthService)
        put("weight.click_weight_manual_input", com.daltalix.kmp.lib.eventtracking.event.catalog.WeightEventKeys.clickWeightManualInput)
        put("weight.click_weight_record_by_date", com.daltalix.kmp.lib.eventtracking.event.catalog.WeightEventKeys.clickWeightRecordByDate)
        put("weight.click_weight_save", com.daltalix.kmp.lib.eventtracking.event.catalog.WeightEventKeys.clickWeightSave)
        // The auth strings put a dot between click and the action, giving three dot-separated
        // segments where every other group has two, and their property names drop the click
        // prefix. Since byKey matches the whole string, a caller passing auth.click_sms gets null.
        put("auth.click.forgot_password", com.daltalix.kmp.lib.eventtracking.event.catalog.AuthEventKeys.forgotPassword)
        put("auth.click.one_click", com.daltalix.kmp.lib.eventtracking.event.catalog.AuthEventKeys.oneClick)
        put("auth.click.password", com.daltalix.kmp.lib.eventtracking.event.catalog.AuthEventKeys.password)
        put("auth.click.sms", com.daltalix.kmp.lib.eventtracking.event.catalog.AuthEventKeys.sms)
        // Four blood_pressure entries. The same four suffixes appear in the blood_sugar group that
        // follows, each pointing at a different holder's object.
        put("blood_pressure.click_blood_pressure_ask_ai", com.daltalix.kmp.lib.eventtracking.event.catalog.BloodPressureEventKeys.clickBloodPressureAskAi)
        put("blood_pressure.click_blood_pressure_health_service", com.daltalix.kmp.lib.eventtracking.event.catalog.BloodPressureEventKeys.clickBloodPressureHealthService)
        put("blood_pressure.click_blood_pressure_manual_input", com.daltalix.kmp.lib.eventtracking.event.catalog.BloodPressureEventKeys.clickBloodPressureManualInput)
        put("blood_pressure.click_blood_pressure_save", com.daltalix.kmp.lib.eventtracking.event.catalog.BloodPressureEventKeys.clickBloodPressureSave)
        put("blood_sugar.click_blood_sugar_ask_ai", com.daltalix.kmp.lib.eventtracking.event.catalog.BloodSugarEventKeys.clickBloodSugarAskAi)
        put("blood_sugar.click_blood_sugar_health_service", com.daltalix.kmp.lib.eventtracking.event.catalog.BloodSugarEventKeys.clickBloodSugarHealthService)
        put("blood_sugar.click_blood_sugar_manual_input", com.daltalix.kmp.lib.eventtracking.event.catalog.BloodSugarEventKeys.clickBloodSugarManualInput)
        put("blood_sugar.click_blood_sugar_save", com.daltalix.kmp.lib.eventtracking.event.catalog.BloodSugarEventKeys.clickBloodSugarSave)
        // Four mdt entries. The first string is a prefix of the other three, but lookups are
        // exact, so a query for mdt.click_mdt_team returns only clickMdtTeam.
        put("mdt.click_mdt_team", com.daltalix.kmp.lib.eventtracking.event.catalog.MdtEventKeys.clickMdtTeam)
        put("mdt.click_mdt_team_exercise", com.daltalix.kmp.lib.eventtracking.event.catalog.MdtEventKeys.clickMdtTeamExercise)
        put("mdt.click_mdt_team_nutrition", com.daltalix.kmp.lib.eventtracking.event.catalog.MdtEventKeys.clickMdtTeamNutrition)
        put("mdt.click_mdt_team_psy", com.daltalix.kmp.lib.eventtracking.event.catalog.MdtEventKeys.clickMdtTeamPsy)
        // The checkup prefix maps to CheckUpEventKeys, whose capitalization differs from the
        // string, and only two entries live under it.
        put("checkup.click_checkup_remind_consult", com.daltalix.kmp.lib.eventtracking.event.catalog.CheckUpEventKeys.clickCheckupRemindConsult)
        put("checkup.click_checkup_remind_upload_report", com.daltalix.kmp.lib.eventtracking.event.catalog.CheckUpEventKeys.clickCheckupRemindUploadReport)
        put("doctor_agent.click_doctor_agent_from_ask_expert", com.daltalix.kmp.lib.eventtracking.event.catalog.DoctorAgentEventKeys.clickDoctorAgentFromAskExpert)
        // This is the last put. With 162 calls and no repeated string, the map holds 162 entries.
        // A repeated string would make put replace the earlier value while keeping its first
        // position in iteration order, which would leave size below the number of calls and put
        // the later object at the earlier slot in getAll.
        put("doctor_agent.click_doctor_agent_from_home", com.daltalix.kmp.lib.eventtracking.event.catalog.DoctorAgentEventKeys.clickDoctorAgentFromHome)
    }

    /** 全量列表，顺序与遍历 [keys] 的顺序一致 */
    private val all: List<TrackEventKey> = keys.values.toList()

    /**
     * Returns the same list instance on every call instead of rebuilding it, so repeated calls are
     * cheap. Its order is the put order above, starting with clickGlobalSearchPageSearch and
     * ending with clickDoctorAgentFromHome, and its length always equals size because it was
     * copied from the map's values.
     */
    fun getAll(): List<TrackEventKey> = all

    /**
     * Looks up the map by hash with an exact, case-sensitive match on the full string and returns
     * null for anything absent. For example, home.view_home_page returns
     * HomeEventKeys.viewHomePage, while view_home_page without the prefix, or Home.view_home_page,
     * returns null.
     */
    fun byKey(key: String): TrackEventKey? = keys[key]

    /**
     * This is a getter, so it reads the map's entry count on each access rather than storing it.
     * The map's values hold one element per entry, so this always equals getAll().size.
     */
    val size: Int get() = keys.size

    /**
     * Groups the all list by each object's module property, then replaces each group's list with
     * its length, building a new map on every call. The module value comes from the TrackEventKey
     * itself, not from the string prefix in the map, so the buckets follow whatever those objects
     * report. groupBy keeps buckets in the order each module is first met in all. For example, if
     * the first three list entries reported module a and the next two reported b, the result would
     * be a to 3 and b to 2, in that order. Because all holds values rather than distinct objects,
     * one object stored under two strings would be counted twice.
     */
    fun countByModule(): Map<String, Int> = all.groupBy { it.module }.mapValues { it.value.size }
}
