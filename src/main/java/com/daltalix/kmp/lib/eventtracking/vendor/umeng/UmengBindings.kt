/*
 * Declares one fixed lookup table that turns the app's catalog event keys into analytics events
 * for the vendor in this package. Each `bind` call pairs one key with an event name and zero or
 * more constant string attributes, built as Kotlin `Pair`s with `to`. `table` is computed once,
 * when the object is first accessed, and callers need no set-up order beyond reading it. There are
 * only a few event names, such as "home_click". Screens, cards, tools and actions are told apart
 * only by the "module", "element", "action", "from" and "type" attributes. Keys from different
 * catalogs often share a name and the first attributes, so one extra attribute is what separates a
 * card tap from an action inside that card.
 */
package com.daltalix.kmp.lib.eventtracking.vendor.umeng

import com.daltalix.kmp.lib.eventtracking.binding.BindingTable
import com.daltalix.kmp.lib.eventtracking.binding.bindings
import com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.AuthEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.BloodPressureEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.BloodSugarEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.CheckUpEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.CourseEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.DietSportEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.DoctorAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.FetalHeartEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.GroupEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.HealthPlanEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.KnowledgeEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.MdtEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.MemberEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.ProfileEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.PsyAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.WeightEventKeys

/**
 * As a Kotlin object it has a single instance, and `table` is a read-only property, so every
 * reader gets the same table reference.
 */
object UmengBindings {

    /**
     * In each `bind` call the first argument is a catalog key, the second is the event name, and
     * any further pairs are fixed attributes. A key bound with no pairs, like the page views,
     * carries only its name. To track a new event, add one `bind` line here that uses an existing
     * catalog key.
     */
    val table: BindingTable = bindings {

        // Home screen taps all share the name "home_click". "module" picks the area (search,
        // health_card, page or tool) and "element" picks the tile. For example,
        // clickHomePageHealthCardWeight -> home_click {module=health_card, element=weight}.
        bind(HomeEventKeys.clickGlobalSearchPageSearch, "home_click", "module" to "search", "action" to "result")
        bind(HomeEventKeys.clickHomeHealthCardBabyHw, "home_click", "module" to "health_card", "element" to "baby_hw")
        bind(HomeEventKeys.clickHomeHealthCardDietExercise, "home_click", "module" to "health_card", "element" to "diet_exercise")
        bind(HomeEventKeys.clickHomeHealthCardEarlyHeart, "home_click", "module" to "health_card", "element" to "early_heart")
        bind(HomeEventKeys.clickHomeHealthCardExpertList, "home_click", "module" to "health_card", "element" to "expert_list")
        bind(HomeEventKeys.clickHomeHealthCardFetalMovement, "home_click", "module" to "health_card", "element" to "fetal_movement")
        bind(HomeEventKeys.clickHomeHealthCardMedication, "home_click", "module" to "health_card", "element" to "medication")
        bind(HomeEventKeys.clickHomeHealthCardMenstrual, "home_click", "module" to "health_card", "element" to "menstrual")
        bind(HomeEventKeys.clickHomeHealthCardPostpartumRecovery, "home_click", "module" to "health_card", "element" to "postpartum_recovery")
        bind(HomeEventKeys.clickHomePageBabyChange, "home_click", "module" to "page", "element" to "baby_change")
        bind(HomeEventKeys.clickHomePageCheckupRemind, "home_click", "module" to "page", "element" to "checkup_remind")
        bind(HomeEventKeys.clickHomePageCheckupSchedule, "home_click", "module" to "page", "element" to "checkup_schedule")
        // Search entry and search result have no "element" and differ only in "action": "enter"
        // here and "result" in the first home binding.
        bind(HomeEventKeys.clickHomePageGlobalSearch, "home_click", "module" to "search", "action" to "enter")
        bind(HomeEventKeys.clickHomePageHealthCardBloodOxygen, "home_click", "module" to "health_card", "element" to "blood_oxygen")
        // Short key suffixes do not carry into the values: the key ending in BP sends element
        // "blood_pressure", BS sends "blood_sugar" and FHR sends "fetal_heart". The detail-page
        // bindings further down reuse these same element values.
        bind(HomeEventKeys.clickHomePageHealthCardBP, "home_click", "module" to "health_card", "element" to "blood_pressure")
        bind(HomeEventKeys.clickHomePageHealthCardBS, "home_click", "module" to "health_card", "element" to "blood_sugar")
        // The edit tap is the only health-card binding in this group that sets "action" instead of
        // "element".
        bind(HomeEventKeys.clickHomePageHealthCardEdit, "home_click", "module" to "health_card", "action" to "edit")
        bind(HomeEventKeys.clickHomePageHealthCardFHR, "home_click", "module" to "health_card", "element" to "fetal_heart")
        bind(HomeEventKeys.clickHomePageHealthCardJaundice, "home_click", "module" to "health_card", "element" to "jaundice")
        bind(HomeEventKeys.clickHomePageHealthCardTemperature, "home_click", "module" to "health_card", "element" to "temperature")
        bind(HomeEventKeys.clickHomePageHealthCardWeight, "home_click", "module" to "health_card", "element" to "weight")
        bind(HomeEventKeys.clickHomePageMotherChange, "home_click", "module" to "page", "element" to "mother_change")
        bind(HomeEventKeys.clickHomePagePregnancyChange, "home_click", "module" to "page", "element" to "pregnancy_change")
        bind(HomeEventKeys.clickHomePageTodoNotice, "home_click", "module" to "page", "element" to "todo_notice")
        bind(HomeEventKeys.clickHomePageVaccinePlan, "home_click", "module" to "page", "element" to "vaccine_plan")
        bind(HomeEventKeys.clickHomeToolActivityCheck, "home_click", "module" to "tool", "element" to "activity_check")
        bind(HomeEventKeys.clickHomeToolFetalWeight, "home_click", "module" to "tool", "element" to "fetal_weight")
        bind(HomeEventKeys.clickHomeToolFoodCheck, "home_click", "module" to "tool", "element" to "food_check")
        // Exposure events use a separate name, "home_exposure", and only a "module" attribute, so
        // banner and knowledge impressions are not split any further by element.
        bind(HomeEventKeys.exposureHomeBanner, "home_exposure", "module" to "banner")
        bind(HomeEventKeys.exposureHomeKnowledge, "home_exposure", "module" to "knowledge")
        // Page views bind a name with no attributes. The profile, group, ai, knowledge and member
        // pages follow the same pattern.
        bind(HomeEventKeys.viewHomePage, "home_page_view")

        // Logout and scan (the last profile click line) set only "action". Every menu entry
        // instead uses module "menu" plus an element that matches the menu item.
        bind(ProfileEventKeys.clickProfileLogout, "profile_click", "action" to "logout")
        bind(ProfileEventKeys.clickProfileMenuActivityRecord, "profile_click", "module" to "menu", "element" to "activity_record")
        bind(ProfileEventKeys.clickProfileMenuComplaintSuggestion, "profile_click", "module" to "menu", "element" to "complaint_suggestion")
        bind(ProfileEventKeys.clickProfileMenuContractManagement, "profile_click", "module" to "menu", "element" to "contract_management")
        bind(ProfileEventKeys.clickProfileMenuDietPlan, "profile_click", "module" to "menu", "element" to "diet_plan")
        bind(ProfileEventKeys.clickProfileMenuHealthAssessment, "profile_click", "module" to "menu", "element" to "health_assessment")
        bind(ProfileEventKeys.clickProfileMenuHealthEvaluation, "profile_click", "module" to "menu", "element" to "health_evaluation")
        bind(ProfileEventKeys.clickProfileMenuHealthPlan, "profile_click", "module" to "menu", "element" to "health_plan")
        bind(ProfileEventKeys.clickProfileMenuHealthRecord, "profile_click", "module" to "menu", "element" to "health_record")
        bind(ProfileEventKeys.clickProfileMenuHealthReport, "profile_click", "module" to "menu", "element" to "health_report")
        bind(ProfileEventKeys.clickProfileMenuInspectionReport, "profile_click", "module" to "menu", "element" to "inspection_report")
        bind(ProfileEventKeys.clickProfileMenuMdtEvaluation, "profile_click", "module" to "menu", "element" to "mdt_evaluation")
        bind(ProfileEventKeys.clickProfileMenuMall, "profile_click", "module" to "menu", "element" to "mall")
        bind(ProfileEventKeys.clickProfileMenuMessage, "profile_click", "module" to "menu", "element" to "message")
        bind(ProfileEventKeys.clickProfileMenuMonitoringPlan, "profile_click", "module" to "menu", "element" to "monitoring_plan")
        bind(ProfileEventKeys.clickProfileMenuMyCollection, "profile_click", "module" to "menu", "element" to "my_collection")
        bind(ProfileEventKeys.clickProfileMenuMyDevice, "profile_click", "module" to "menu", "element" to "my_device")
        bind(ProfileEventKeys.clickProfileMenuOrderRecord, "profile_click", "module" to "menu", "element" to "order_record")
        bind(ProfileEventKeys.clickProfileMenuSettings, "profile_click", "module" to "menu", "element" to "settings")
        bind(ProfileEventKeys.clickProfileMenuStatus, "profile_click", "module" to "menu", "element" to "status")
        bind(ProfileEventKeys.clickProfileMenuVisitRecord, "profile_click", "module" to "menu", "element" to "visit_record")
        bind(ProfileEventKeys.clickProfileScan, "profile_click", "action" to "scan")
        bind(ProfileEventKeys.viewProfilePage, "profile_page_view")

        // Group taps share "group_click". Benefits and health_management sit under module "tab",
        // cards under "card" and tools under "tool". Send, view-summary and the full plan and
        // report taps use "action" alone.
        bind(GroupEventKeys.clickBenefits, "group_click", "module" to "tab", "element" to "benefits")
        bind(GroupEventKeys.clickBloodPressureCard, "group_click", "module" to "card", "element" to "blood_pressure")
        bind(GroupEventKeys.clickBloodSugarCard, "group_click", "module" to "card", "element" to "blood_sugar")
        bind(GroupEventKeys.clickCheckupAppointmentCard, "group_click", "module" to "card", "element" to "checkup_appointment")
        bind(GroupEventKeys.clickCheckupReportCard, "group_click", "module" to "card", "element" to "checkup_report")
        bind(GroupEventKeys.clickCheckupSummaryCard, "group_click", "module" to "card", "element" to "checkup_summary")
        bind(GroupEventKeys.clickGroupSend, "group_click", "action" to "send")
        bind(GroupEventKeys.clickGroupTabHealthManagement, "group_click", "module" to "tab", "element" to "health_management")
        bind(GroupEventKeys.clickGroupToolCheckupConfirm, "group_click", "module" to "tool", "element" to "checkup_confirm")
        bind(GroupEventKeys.clickGroupToolDietSurvey, "group_click", "module" to "tool", "element" to "diet_survey")
        bind(GroupEventKeys.clickGroupToolUserInfoCollection, "group_click", "module" to "tool", "element" to "user_info_collection")
        bind(GroupEventKeys.clickGroupViewSummary, "group_click", "action" to "view_summary")
        bind(GroupEventKeys.clickStageSummaryCard, "group_click", "module" to "card", "element" to "stage_summary")
        bind(GroupEventKeys.clickTemperatureCard, "group_click", "module" to "card", "element" to "temperature")
        bind(GroupEventKeys.clickWeeklyReportCard, "group_click", "module" to "card", "element" to "weekly_report")
        bind(GroupEventKeys.clickWeightCard, "group_click", "module" to "card", "element" to "weight")
        // These three view keys are sent as "group_click" events, not as a page view. The
        // chat-history key becomes a card element whose value starts with "view_".
        bind(GroupEventKeys.viewChatHistoryCard, "group_click", "module" to "card", "element" to "view_chat_history")
        bind(GroupEventKeys.viewFullDietPlan, "group_click", "action" to "view_full_diet_plan")
        bind(GroupEventKeys.viewFullReport, "group_click", "action" to "view_full_report")
        bind(GroupEventKeys.viewGroupPage, "group_page_view")

        // Diet and exercise page actions reuse the name and attributes of
        // clickHomeHealthCardDietExercise and add "action". For example,
        // clickDietExerciseTakePhoto -> home_click {module=health_card, element=diet_exercise,
        // action=take_photo}. Without "action", these events would match the card tap itself.
        bind(DietSportEventKeys.clickDietExerciseAddBreakfast, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "add_breakfast")
        bind(DietSportEventKeys.clickDietExerciseAddDinner, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "add_dinner")
        bind(DietSportEventKeys.clickDietExerciseAddExercise, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "add_exercise")
        bind(DietSportEventKeys.clickDietExerciseAddLunch, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "add_lunch")
        bind(DietSportEventKeys.clickDietExerciseAddSnack, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "add_snack")
        bind(DietSportEventKeys.clickDietExerciseAiDietRecognition, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "ai_diet_recognition")
        bind(DietSportEventKeys.clickDietExerciseAlbumSelect, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "album_select")
        bind(DietSportEventKeys.clickDietExerciseBloodSugarAnalysis, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "blood_sugar_analysis")
        bind(DietSportEventKeys.clickDietExerciseDietPlan, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "diet_plan")
        bind(DietSportEventKeys.clickDietExerciseTakePhoto, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "take_photo")
        bind(DietSportEventKeys.clickDietExerciseWeightAnalysis, "home_click", "module" to "health_card", "element" to "diet_exercise", "action" to "weight_analysis")

        // AI page taps use "ai_click". Chat, new chat and tool use carry only an "action", while
        // the MDT expert service is a module/element pair.
        bind(AiEventKeys.clickAiChat, "ai_click", "action" to "chat")
        bind(AiEventKeys.clickAiNewChat, "ai_click", "action" to "new_chat")
        bind(AiEventKeys.clickAiServiceMdtExpertService, "ai_click", "module" to "service", "element" to "mdt_expert_service")
        bind(AiEventKeys.clickAiUseTool, "ai_click", "action" to "use_tool")
        // Agent entry points share module "ai", name the agent in "element" and add a "from"
        // attribute. The event name follows the entry screen: ask_expert goes to "ai_click" and
        // home (next line) goes to "home_click". The exercise, nutrition and doctor agent blocks
        // below repeat this pairing.
        bind(AiEventKeys.clickFromAskExpertToEnterPsychoAgent, "ai_click", "module" to "ai", "element" to "psy_agent", "from" to "ask_expert")
        bind(AiEventKeys.clickOnMentalAgentsFromTheHomePage, "home_click", "module" to "ai", "element" to "psy_agent", "from" to "home")
        bind(AiEventKeys.exposureAiQuestion, "ai_exposure", "module" to "question")
        bind(AiEventKeys.viewAiPage, "ai_page_view")

        // Taps inside the exercise agent use the agent as "module", the tapped part as "element"
        // and the constant action "click". The lines that carry "from" are entry points and follow
        // the pairing above.
        bind(ExerciseAgentEventKeys.clickExerciseAgentCourse, "ai_click", "module" to "exercise_agent", "element" to "course", "action" to "click")
        bind(ExerciseAgentEventKeys.clickExerciseAgentFromAskExpert, "ai_click", "module" to "ai", "element" to "exercise_agent", "from" to "ask_expert")
        bind(ExerciseAgentEventKeys.clickExerciseAgentFromHome, "home_click", "module" to "ai", "element" to "exercise_agent", "from" to "home")
        bind(ExerciseAgentEventKeys.clickExerciseAgentHome, "ai_click", "module" to "exercise_agent", "element" to "home", "action" to "click")
        bind(ExerciseAgentEventKeys.clickExerciseAgentPlan, "ai_click", "module" to "exercise_agent", "element" to "plan", "action" to "click")
        bind(ExerciseAgentEventKeys.clickExerciseAgentReservation, "ai_click", "module" to "exercise_agent", "element" to "reservation", "action" to "click")

        // Knowledge taps are told apart only by a "type" attribute, with no module or element.
        bind(KnowledgeEventKeys.clickKnowledgeCourse, "knowledge_click", "type" to "course")
        bind(KnowledgeEventKeys.clickKnowledgeExpert, "knowledge_click", "type" to "expert")
        bind(KnowledgeEventKeys.clickKnowledgeReplay, "knowledge_click", "type" to "replay")
        bind(KnowledgeEventKeys.clickKnowledgeScience, "knowledge_click", "type" to "science")
        bind(KnowledgeEventKeys.clickKnowledgeVideo, "knowledge_click", "type" to "video")
        bind(KnowledgeEventKeys.viewKnowledgePage, "knowledge_page_view")

        // Health plan actions are sent as "profile_click" with module "health_plan" and no
        // element. The profile menu entry for the plan is different: module "menu", element
        // "health_plan".
        bind(HealthPlanEventKeys.clickDietAssessment, "profile_click", "module" to "health_plan", "action" to "diet_assessment")
        bind(HealthPlanEventKeys.clickDietView, "profile_click", "module" to "health_plan", "action" to "diet_view")
        bind(HealthPlanEventKeys.clickExerciseAssessment, "profile_click", "module" to "health_plan", "action" to "exercise_assessment")
        bind(HealthPlanEventKeys.clickExerciseView, "profile_click", "module" to "health_plan", "action" to "exercise_view")
        bind(HealthPlanEventKeys.clickMonitorAssessment, "profile_click", "module" to "health_plan", "action" to "monitor_assessment")
        bind(HealthPlanEventKeys.clickMonitorView, "profile_click", "module" to "health_plan", "action" to "monitor_view")

        // Check-in, diet, message and scheme are elements under module "nutrition_agent", each
        // with action "click". The two entry-point lines between them keep the ai/from shape.
        bind(NutritionAgentEventKeys.clickNutritionAgentCheckIn, "ai_click", "module" to "nutrition_agent", "element" to "check_in", "action" to "click")
        bind(NutritionAgentEventKeys.clickNutritionAgentDiet, "ai_click", "module" to "nutrition_agent", "element" to "diet", "action" to "click")
        bind(NutritionAgentEventKeys.clickNutritionAgentFromAskExpert, "ai_click", "module" to "ai", "element" to "nutrition_agent", "from" to "ask_expert")
        bind(NutritionAgentEventKeys.clickNutritionAgentFromHome, "home_click", "module" to "ai", "element" to "nutrition_agent", "from" to "home")
        bind(NutritionAgentEventKeys.clickNutritionAgentMessage, "ai_click", "module" to "nutrition_agent", "element" to "message", "action" to "click")
        bind(NutritionAgentEventKeys.clickNutritionAgentScheme, "ai_click", "module" to "nutrition_agent", "element" to "scheme", "action" to "click")

        // Course bindings use module "course", and "action" names the step being counted. Click,
        // complete, share and view are all sent as "ai_click".
        bind(CourseEventKeys.template_theNumberOfClicksOnTheCourse, "ai_click", "module" to "course", "action" to "click")
        // Impressions are the only course binding sent as "ai_exposure". This matches the exposure
        // naming used for AI questions.
        bind(CourseEventKeys.template_theNumberOfImpressionsOfTheCourse, "ai_exposure", "module" to "course", "action" to "impression")
        bind(CourseEventKeys.template_theNumberOfPeopleWhoFinishedAllLessonsOfTheCourse, "ai_click", "module" to "course", "action" to "complete")
        bind(CourseEventKeys.template_theNumberOfTimesTheCourseWasShared, "ai_click", "module" to "course", "action" to "share")
        bind(CourseEventKeys.template_theNumberOfViewersOfTheCourse, "ai_click", "module" to "course", "action" to "view")

        // Fetal heart detail actions extend the fetal_heart card binding with an "action". The
        // weight, blood pressure and blood sugar blocks below do the same with their own card
        // element.
        bind(FetalHeartEventKeys.clickFetalHeartHelp, "home_click", "module" to "health_card", "element" to "fetal_heart", "action" to "help")
        bind(FetalHeartEventKeys.clickFetalHeartHomeMonitor, "home_click", "module" to "health_card", "element" to "fetal_heart", "action" to "home_monitor")
        bind(FetalHeartEventKeys.clickFetalHeartMedicalReport, "home_click", "module" to "health_card", "element" to "fetal_heart", "action" to "medical_report")
        bind(FetalHeartEventKeys.clickFetalHeartReport, "home_click", "module" to "health_card", "element" to "fetal_heart", "action" to "report")
        bind(FetalHeartEventKeys.clickFetalHeartRetestReport, "home_click", "module" to "health_card", "element" to "fetal_heart", "action" to "retest_report")

        // Member page taps use "member_click" with only a "module" attribute.
        bind(MemberEventKeys.clickMemberCategory, "member_click", "module" to "category")
        bind(MemberEventKeys.clickMemberConsult, "member_click", "module" to "consult")
        bind(MemberEventKeys.clickMemberHistory, "member_click", "module" to "history")
        bind(MemberEventKeys.clickMemberPackage, "member_click", "module" to "package")
        bind(MemberEventKeys.viewMemberPage, "member_page_view")

        // Psy agent taps follow the in-agent shape, with module "psy_agent" and action "click".
        bind(PsyAgentEventKeys.clickMoodDiary, "ai_click", "module" to "psy_agent", "element" to "mood_diary", "action" to "click")
        bind(PsyAgentEventKeys.clickMoodTrack, "ai_click", "module" to "psy_agent", "element" to "mood_track", "action" to "click")
        // Element values here do not repeat the key wording. The lesson key sends
        // "charging_course", and the consultation key at the end of this block sends
        // "reservation", the same value the exercise agent uses.
        bind(PsyAgentEventKeys.clickOnTheChargingLesson, "ai_click", "module" to "psy_agent", "element" to "charging_course", "action" to "click")
        bind(PsyAgentEventKeys.clickSelfAssessment, "ai_click", "module" to "psy_agent", "element" to "self_assessment", "action" to "click")
        bind(PsyAgentEventKeys.clickToScheduleAConsultation, "ai_click", "module" to "psy_agent", "element" to "reservation", "action" to "click")

        // The tapped control goes in "action". For example, clickWeightSave -> home_click
        // {module=health_card, element=weight, action=save}, which is the card binding plus one
        // pair.
        bind(WeightEventKeys.clickWeightAskAi, "home_click", "module" to "health_card", "element" to "weight", "action" to "ask_ai")
        bind(WeightEventKeys.clickWeightHealthService, "home_click", "module" to "health_card", "element" to "weight", "action" to "health_service")
        bind(WeightEventKeys.clickWeightManualInput, "home_click", "module" to "health_card", "element" to "weight", "action" to "manual_input")
        bind(WeightEventKeys.clickWeightRecordByDate, "home_click", "module" to "health_card", "element" to "weight", "action" to "record_by_date")
        bind(WeightEventKeys.clickWeightSave, "home_click", "module" to "health_card", "element" to "weight", "action" to "save")

        // Auth bindings use "auth_click". The forgot-password key carries no attributes at all.
        bind(AuthEventKeys.forgotPassword, "auth_click")
        // One-click, password and SMS login all bind the same name and the single pair
        // action=login, so their fixed output is identical.
        bind(AuthEventKeys.oneClick, "auth_click", "action" to "login")
        bind(AuthEventKeys.password, "auth_click", "action" to "login")
        bind(AuthEventKeys.sms, "auth_click", "action" to "login")

        // Same shape as the weight block, with element "blood_pressure"; this extends the card
        // binding that uses the BP key.
        bind(BloodPressureEventKeys.clickBloodPressureAskAi, "home_click", "module" to "health_card", "element" to "blood_pressure", "action" to "ask_ai")
        bind(BloodPressureEventKeys.clickBloodPressureHealthService, "home_click", "module" to "health_card", "element" to "blood_pressure", "action" to "health_service")
        bind(BloodPressureEventKeys.clickBloodPressureManualInput, "home_click", "module" to "health_card", "element" to "blood_pressure", "action" to "manual_input")
        bind(BloodPressureEventKeys.clickBloodPressureSave, "home_click", "module" to "health_card", "element" to "blood_pressure", "action" to "save")

        // Same shape again, with element "blood_sugar"; this matches the card binding that uses
        // the BS key.
        bind(BloodSugarEventKeys.clickBloodSugarAskAi, "home_click", "module" to "health_card", "element" to "blood_sugar", "action" to "ask_ai")
        bind(BloodSugarEventKeys.clickBloodSugarHealthService, "home_click", "module" to "health_card", "element" to "blood_sugar", "action" to "health_service")
        bind(BloodSugarEventKeys.clickBloodSugarManualInput, "home_click", "module" to "health_card", "element" to "blood_sugar", "action" to "manual_input")
        bind(BloodSugarEventKeys.clickBloodSugarSave, "home_click", "module" to "health_card", "element" to "blood_sugar", "action" to "save")

        // MDT team taps sit under module "page" with element "mdt_team". The plain team tap has no
        // "type", and the three specialised ones add type exercise, nutrition or psy.
        bind(MdtEventKeys.clickMdtTeam, "home_click", "module" to "page", "element" to "mdt_team")
        bind(MdtEventKeys.clickMdtTeamExercise, "home_click", "module" to "page", "element" to "mdt_team", "type" to "exercise")
        bind(MdtEventKeys.clickMdtTeamNutrition, "home_click", "module" to "page", "element" to "mdt_team", "type" to "nutrition")
        bind(MdtEventKeys.clickMdtTeamPsy, "home_click", "module" to "page", "element" to "mdt_team", "type" to "psy")

        // Checkup reminder actions extend the page-level checkup_remind binding with action
        // "consult" or "upload_report".
        bind(CheckUpEventKeys.clickCheckupRemindConsult, "home_click", "module" to "page", "element" to "checkup_remind", "action" to "consult")
        bind(CheckUpEventKeys.clickCheckupRemindUploadReport, "home_click", "module" to "page", "element" to "checkup_remind", "action" to "upload_report")

        // Doctor agent entry points follow the same pairing as the other agents: ask_expert ->
        // "ai_click" and home -> "home_click", both with module "ai" and element "doctor_agent".
        bind(DoctorAgentEventKeys.clickDoctorAgentFromAskExpert, "ai_click", "module" to "ai", "element" to "doctor_agent", "from" to "ask_expert")
        bind(DoctorAgentEventKeys.clickDoctorAgentFromHome, "home_click", "module" to "ai", "element" to "doctor_agent", "from" to "home")
    }
}
