/*
 * Turns page requests from the shared multiplatform navigation layer into native Android screens,
 * web pages, router paths or event-bus posts. `open` takes the current top activity, switches on
 * `route.page`, reads string values from `route.params`, starts the matching screen and returns
 * whether the request was handled. Most branches launch at once. A few hand off to private
 * helpers: one records watch history, one dispatches the "mine" menu entries, one builds
 * home-report web URLs and one fetches a contract before it navigates. Shared login and
 * environment state comes from `AccountHelper` and `BaseApplication`, and every branch reads it at
 * call time.
 */
package com.daltalix.fhrinstruments.main.kmpbridge.navigate

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.aleyn.router.LRouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.NetTypeConfig
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.account.ui.modify.ModifyUserDataActivity
import com.daltalix.account.ui.perfectdata.ImproveMenstrualInfoActivity
import com.daltalix.account.ui.perfectdata.PregnantRiskActivity
import com.daltalix.ai.agent.AgentDoctorHomeActivity
import com.daltalix.ai.agent.exercise.ExerciseAgentActivity
import com.daltalix.ai.agent.mental.MentalSupportAgentActivity
import com.daltalix.ai.agent.nutrition.NutritionAgentActivity
import com.daltalix.ai.utils.AIConstant
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.bean.video.VideoLaunchParam
import com.daltalix.common.ext.px2dp
import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.BadgeUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.web.WebActivity
import com.daltalix.common.web.newweb.NavigateUtils
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.checkAndShowImprovePregnancyInfoDialog
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.AddDietActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietAIRecognitionActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietExerciseActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementActivity
import com.daltalix.fhrinstruments.homehealth.jaundice.JaundiceWebActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManagementActivity
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightHomeActivity
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import com.daltalix.fhrinstruments.main.mainpage.beiyun.GoodPregnancyCalendarActivity
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.SugarControlSecondActivity
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.me.MyComplaintActivity
import com.daltalix.fhrinstruments.main.me.mypage.ActivityRecordActivity
import com.daltalix.fhrinstruments.main.me.mypage.ContractStatusUrlHolder
import com.daltalix.fhrinstruments.main.me.mypage.MyContractActivity
import com.daltalix.fhrinstruments.main.me.mypage.collect.MyNewCollectionActivity
import com.daltalix.fhrinstruments.main.setting.SettingActivity
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.premature.home.PrematureHomeActivity
import com.daltalix.fhrinstruments.refresh.healthdata.HealthDataActivity
import com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo.jumpToBabyInfoPage
import com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo.jumpToHealthProfilePage
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.KnowledgeEnum
import com.daltalix.fhrinstruments.shoppingmall.activity.MyCouponActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyOrderActivity
import com.daltalix.im.ui.chat.ChatRoomActivity
import com.daltalix.im.ui.message.MessageListActivity
import com.daltalix.kmp.overseas.KMPMainActivity
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRouteHandler
import com.daltalix.kmp.overseas.utils.HostUnreadMessageBridge
import com.daltalix.postpartum.home.web.WebVideoDetailActivity
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Native-side implementation of `NativeHostRouteHandler`. It keeps no state of its own, so one
 * instance can serve any number of route requests.
 */
class KmpNativeHostRouteHandler : NativeHostRouteHandler {
    /**
     * Returns true when the page name is known and its launch step ran, and false for an unknown
     * page, a missing top activity or a missing required parameter. A true result does not mean a
     * screen opened: some branches only post events or do nothing for an unrecognised sub-type.
     */
    override fun open(route: NativeHostRoute): Boolean {
        // Every branch needs a launching context, so nothing is attempted when no activity is on
        // top. The value is used as an activity later (`overridePendingTransition`, `finish`),
        // which is why the top activity is taken rather than the application context.
        val context = ActivityManager.getTopActivity() ?: return false
        return when (route.page) {
            "knowledge_course_play" -> {
                // `topicId` wins whenever it is present, even if empty. `id` is used only when
                // `topicId` is absent. Example: params {id="7"} gives "7", but {topicId="",
                // id="7"} gives "".
                val topicId = route.params["topicId"] ?: route.params["id"].orEmpty()
                val topicName = route.params["name"] ?: route.params["title"].orEmpty()
                val coverUrl = route.params["coverUrl"].orEmpty()
                val contentUrl = route.params["contentUrl"].orEmpty()
                // The history row is written before the player starts. A failed insert is caught
                // inside the helper, so it never blocks playback.
                insertLivePlaybackHistory(context, topicId, topicName, coverUrl)
                GrowthTutorialVideoPlayActivity.start(
                    context,
                    topicId,
                    contentUrl,
                    topicName,
                )
                true
            }

            "knowledge_expert_detail" -> {
                // Opens the expert video detail through the generic deep-link jumper. The fixed
                // "isGlobalSearchJump" flag and the expert knowledge code go along with the id,
                // and the hospital id falls back to empty when no hospital is selected.
                JumpUtils.jump(
                    context,
                    "AngelDoctor://AIDoctorVideoDetail",
                    map = mapOf(
                        "id" to route.params["id"].orEmpty(),
                        "isGlobalSearchJump" to "1",
                        "orgnationId" to (AccountHelper.selectHospitalId ?: ""),
                        "code" to KnowledgeEnum.EXPERT.code,
                    )
                )
                true
            }

            "ai_expert_video" -> {
                // Only the fields the route supplies are filled. The numeric fields are set to 0
                // and the rest to empty strings, since this item does not come from an actual
                // answer message.
                val item = AiAnswerRelatedVideoItem(
                    id = route.params["id"].orEmpty(),
                    messageId = 0L,
                    sourceType = "",
                    sourceId = route.params["sourceId"].orEmpty(),
                    title = route.params["title"].orEmpty(),
                    content = route.params["content"].orEmpty(),
                    url = route.params["url"].orEmpty(),
                    coverUrl = route.params["coverUrl"].orEmpty(),
                    sortOrder = 0,
                    date = "",
                    metaData = "",
                )
                AIConstant.startVideo(context, VideoLaunchParam.ANSWER(item))
                true
            }

            "baby_info_detail" -> {
                // A missing `newBornId` is passed as an empty string, not rejected, so the baby
                // page still opens.
                jumpToBabyInfoPage(context, route.params["newBornId"] ?: "")
                true
            }

            "complete_health_profile" -> {
                jumpToHealthProfilePage(context)
                true
            }

            "knowledge_course_detail_exercise" -> {
                val topicId = route.params["topicId"].orEmpty()
                // The multiplatform route string carries its own query, built by direct
                // interpolation. A missing `topicName` becomes empty, giving for example
                // "route.ExerciseCourseDetails?topicId=5&topicName=".
                KMPMainActivity.start(
                    context,
                    "route.ExerciseCourseDetails?topicId=$topicId&topicName=${route.params["topicName"] ?: ""}"
                )
                true
            }

            "knowledge_health_more" -> {
                val categoryId = route.params["categoryId"].orEmpty()
                val title = route.params["title"]
                KMPMainActivity.start(context, "route.KnowledgeHealthMore?categoryId=$categoryId&title=${title ?: ""}")
                true
            }

            "knowledge_course_detail" -> {
                val topicId = route.params["topicId"].orEmpty()
                KMPMainActivity.start(context, "route.CourseDetails?topicId=$topicId&topicName=${route.params["topicName"] ?: ""}")
                true
            }

            "course_player" -> {
                // The course id goes in as a path segment, not a query. With no id the route
                // becomes "route.CoursePlayer/".
                KMPMainActivity.start(context, "route.CoursePlayer/${route.params["courseId"] ?: ""}")
                true
            }

            "global_search" -> {
                KMPMainActivity.start(context, "route.GlobalSearch")
                // Zero resource ids switch off the window transition for the search screen that
                // was just started. The call must come after `start` to affect that transition.
                context.overridePendingTransition(0, 0)
                true
            }

            "psychology_agent_home" -> {
                KMPMainActivity.start(context, "route.PsychologyAgentHome?businessId=${route.params["businessId"] ?: ""}&businessName=${route.params["businessName"] ?: ""}")
                true
            }

            "doctor_agent_home" -> {
                KMPMainActivity.start(context, "route.DoctorAgentHome")
                true
            }

            "nutrition_agent_home" -> {
                KMPMainActivity.start(context, "route.NutritionAgentHome?businessId=${route.params["businessId"] ?: ""}&businessName=${route.params["businessName"] ?: ""}")
                true
            }

            "exercise_agent_home" -> {
                KMPMainActivity.start(context, "route.ExerciseAgentHome?businessId=${route.params["businessId"] ?: ""}&businessName=${route.params["businessName"] ?: ""}")
                true
            }

            "ai_agent_page" -> {
                // `type` selects which agent screen to open, and `mdtData` is an optional JSON
                // payload handed to whichever agent opens.
                val agentType = route.params["type"]
                val mdtJson = route.params["mdtData"]
                // Any parse failure, including malformed JSON, leaves `mdt` as null instead of
                // aborting, so the agent still opens without MDT data. Gson also returns null when
                // `mdtJson` itself is null.
                val mdt = try {
                    Gson().fromJson<MDTListData>(mdtJson, object : TypeToken<MDTListData>() {}.type)
                } catch (e: Exception) {
                    null
                }
                // An unrecognised or missing agent type starts nothing, yet the branch still
                // returns true.
                when (agentType) {
                    "doctor" -> {
                        val pregnancyInfo = AccountHelper.pregnancyInfo
                        // The doctor agent also receives the current pregnancy status as a string
                        // and the delivery time. Both become empty strings when no pregnancy info
                        // is stored.
                        AgentDoctorHomeActivity.start(
                            context,
                            mdt,
                            pregnancyInfo?.status?.toString().orEmpty(),
                            pregnancyInfo?.deliveryTime.orEmpty(),
                        )
                    }

                    "nutrition" -> NutritionAgentActivity.start(context, mdt)
                    "exercise" -> ExerciseAgentActivity.start(context, mdt)
                    "psychology" -> MentalSupportAgentActivity.start(context, mdt)
                }
                true
            }

            "ai_health_tool" -> {
                // `url` is required. Without it the route is reported as not handled.
                val target = route.params["url"] ?: return false
                val url =
                    if (target.startsWith("#/") || target.startsWith("/")) BaseApplication.instance.h5NetHost.plus(target.removePrefix("/"))
                    else target
                JumpUtils.jump(context, url, map = route.params - "url")
                true
            }

            "weight_detail" -> {
                WeightHomeActivity.start(context)
                true
            }

            "fetal_movement_detail" -> {
                FetalMovementActivity.start(context)
                true
            }

            "jaundice_detail" -> {
                JaundiceWebActivity.start(context)
                true
            }

            "blood_sugar_detail" -> {
                // The router extra `TYPE_NAME` is taken from `taskName` and may be null when the
                // param is absent.
                LRouter.build("/blood_sugar/main")
                    .withString("TYPE_NAME", route.params["taskName"])
                    .navigation(context)
                true
            }

            "blood_pressure_detail" -> {
                LRouter.build("/blood_pressure/main").navigation(context)
                true
            }

            "blood_oxygen_detail" -> {
                LRouter.build("/blood_oxygen/main").navigation(context)
                true
            }

            "temperature_detail" -> {
                TemperatureManagementActivity.start(context)
                true
            }

            "sleep_detail" -> {
                KMPMainActivity.start(context, "route.SleepDetail")
                true
            }

            "fetal_heart_detail" -> {
                FhrHomeActivity.start(context)
                true
            }

            "early_fetal_heart_detail" -> {
                PrematureHomeActivity.start(context)
                true
            }

            "refresh_pregnancy_profile" -> {
                // Only posts `true` on this event-bus key and opens no screen. Whatever observes
                // the key performs the refresh.
                LiveEventBus.get<Boolean>("liveevent_key_home_bt_double_click_refresh_api").post(true)
                true
            }

            "user_profile_detail" -> {
                // The same profile-completion deep link also serves "health_record_pregnancy"
                // below.
                BaseProxyHolder.get().jumputils(context, "angeldoctor://CSAiToCompleteProfile")
                true
            }

            "switch_net_type" -> {
                NetTypeConfig.start(context)
                true
            }

            "health_plan" -> {
                JumpUtils.jumpToHealthPlanDirectly(context)
                true
            }

            "health_manage_edit" -> {
                KMPMainActivity.start(context, "route.HealthManageEdit")
                true
            }

            "exercise_home" -> {
                KMPMainActivity.start(context, "route.ExerciseHome")
                true
            }

            "reproductive_health" -> {
                // The web page receives bar heights in dp. The navigation bar height is the status
                // bar height plus a fixed 48. Example: a 24 dp status bar gives statusBarHeight=24
                // and navigationBarHeight=72.
                val statusBarHeight = px2dp(StatusBarUtils.getStatusBarHeight())
                // The H5 host plus a hash route forms the base URL. The backend host, bearer token
                // and user id are then added as query values so the page can call the backend as
                // this user.
                val reproductiveHealthUrl = BaseApplication.instance.h5NetHost + "#/reproductive-health"
                val httpUriUtils = HttpUriUtils.parse(reproductiveHealthUrl)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                httpUriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
                httpUriUtils.putQuery("userId", AccountHelper.userId)
                // Route values are passed straight through, and they may be null when the caller
                // omits them. `type` is fixed to "6" for this page.
                httpUriUtils.putQuery("questionnaireTemplateId", route.params["questionnaireTemplateId"])
                httpUriUtils.putQuery("id", route.params["id"])
                httpUriUtils.putQuery("type", "6")
                httpUriUtils.putQuery("status", route.params["status"])
                httpUriUtils.putQuery("hideNavigation", "1")
                httpUriUtils.putQuery("statusBarHeight", statusBarHeight.toString())
                httpUriUtils.putQuery("navigationBarHeight", (statusBarHeight + 48).toString())
                WebViewActivity.start(context, NavigateBean(httpUriUtils.urlString, false))
                true
            }

            "reproductive_health_report" -> {
                // Builds the URL exactly like "reproductive_health" above, differing only in the
                // hash route.
                val statusBarHeight = px2dp(StatusBarUtils.getStatusBarHeight())
                val reproductiveHealthReportUrl = BaseApplication.instance.h5NetHost + "#/reproductive-health-report"
                val httpUriUtils = HttpUriUtils.parse(reproductiveHealthReportUrl)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                httpUriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
                httpUriUtils.putQuery("userId", AccountHelper.userId)
                httpUriUtils.putQuery("questionnaireTemplateId", route.params["questionnaireTemplateId"])
                httpUriUtils.putQuery("id", route.params["id"])
                httpUriUtils.putQuery("type", "6")
                httpUriUtils.putQuery("status", route.params["status"])
                httpUriUtils.putQuery("hideNavigation", "1")
                httpUriUtils.putQuery("statusBarHeight", statusBarHeight.toString())
                httpUriUtils.putQuery("navigationBarHeight", (statusBarHeight + 48).toString())
                WebViewActivity.start(context, NavigateBean(httpUriUtils.urlString, false))
                true
            }

            "exercise_assess" -> {
                // Unlike the reproductive pages, this one sends no `hideNavigation` flag and no
                // route parameters, only host, identity and bar heights.
                val statusBarHeight = px2dp(StatusBarUtils.getStatusBarHeight())
                val exerciseAssessUrl = BaseApplication.instance.h5NetHost + "#/sportsAssess"
                val httpUriUtils = HttpUriUtils.parse(exerciseAssessUrl)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                httpUriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
                httpUriUtils.putQuery("userId", AccountHelper.userId)
                httpUriUtils.putQuery("statusBarHeight", statusBarHeight.toString())
                httpUriUtils.putQuery("navigationBarHeight", (statusBarHeight + 48).toString())
                WebViewActivity.start(context, NavigateBean(httpUriUtils.urlString, false))
                true
            }

            "sport_scheme_detail" -> {
                // The scheme id arrives as `schemeId` but is sent to the page as `id`. The
                // `NavigateBean` flag here is true, unlike most other web pages in this handler.
                val statusBarHeight = px2dp(StatusBarUtils.getStatusBarHeight())
                val sportSchemeUrl = BaseApplication.instance.h5NetHost + "#/sportsScheme"
                val httpUriUtils = HttpUriUtils.parse(sportSchemeUrl)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                httpUriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
                httpUriUtils.putQuery("userId", AccountHelper.userId)
                httpUriUtils.putQuery("id", route.params["schemeId"])
                httpUriUtils.putQuery("statusBarHeight", statusBarHeight.toString())
                httpUriUtils.putQuery("navigationBarHeight", (statusBarHeight + 48).toString())
                httpUriUtils.putQuery("hideNavigation", "1")
                WebViewActivity.start(context, NavigateBean(httpUriUtils.urlString, true))
                true
            }

            "mental_scheme_detail" -> {
                // Built the same way as the sport scheme page, with a different hash route.
                val statusBarHeight = px2dp(StatusBarUtils.getStatusBarHeight())
                val mentalSchemeUrl = BaseApplication.instance.h5NetHost + "#/mentalSchemeDetail"
                val httpUriUtils = HttpUriUtils.parse(mentalSchemeUrl)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                httpUriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
                httpUriUtils.putQuery("userId", AccountHelper.userId)
                httpUriUtils.putQuery("id", route.params["schemeId"])
                httpUriUtils.putQuery("navigationBarHeight", (statusBarHeight + 48).toString())
                httpUriUtils.putQuery("statusBarHeight", statusBarHeight.toString())
                httpUriUtils.putQuery("hideNavigation", "1")
                WebViewActivity.start(context, NavigateBean(httpUriUtils.urlString, true))
                true
            }

            "health_scheme_detail" -> {
                // The two scheme values are concatenated into the query by hand before parsing,
                // and `putQuery` then adds host, token and user id to the parsed URL. No bar
                // heights are sent, and the `NavigateBean` flag is false.
                val url =
                    Constant.getServiceFullPath("#/pages/my/myOption/healthProgram") + "?schemeCategory=" + route.params["schemeCategory"] + "&schemeId=" + route.params["schemeId"]
                val httpUriUtils = HttpUriUtils.parse(url)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                httpUriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
                httpUriUtils.putQuery("userId", AccountHelper.userId)
                WebViewActivity.start(context, NavigateBean(httpUriUtils.urlString, false))
                true
            }

            "mdt_check_detail" -> {
                // A missing or blank name is replaced by "0", so the multiplatform route always
                // carries a `name` value.
                val name = route.params["name"]?.takeIf(String::isNotBlank) ?: "0"
                KMPMainActivity.start(context, "route.MdtCheckDetail?name=$name")
                true
            }

            "appointment_counseling_service" -> {
                LRouter.build("/counseling_service/appointment").navigation(context)
                true
            }

            "mdt_health_report" -> {
                // The report id goes in as `reportId`. The page gets bar heights but no
                // `hideNavigation` flag.
                val statusBarHeight = px2dp(StatusBarUtils.getStatusBarHeight())
                val mdtHealthReportUrl = BaseApplication.instance.h5NetHost + "#/multipleSubjectReport"
                val httpUriUtils = HttpUriUtils.parse(mdtHealthReportUrl)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                httpUriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
                httpUriUtils.putQuery("userId", AccountHelper.userId)
                httpUriUtils.putQuery("reportId", route.params["reportId"])
                httpUriUtils.putQuery("statusBarHeight", statusBarHeight.toString())
                httpUriUtils.putQuery("navigationBarHeight", (statusBarHeight + 48).toString())
                WebViewActivity.start(context, NavigateBean(httpUriUtils.urlString, false))
                true
            }

            "inspection_report" -> {
                JumpUtils.jumpToInspectionReportDirectly(context, route.params["vipObstetricsName"], route.params["reportType"])
                true
            }

            "health_record" -> {
                // The `target` query is appended only when non-blank, so an empty value opens the
                // plain "route.HealthRecord".
                val recordTarget = route.params["target"]
                KMPMainActivity.start(
                    context,
                    if (recordTarget.isNullOrBlank()) "route.HealthRecord" else "route.HealthRecord?target=$recordTarget",
                )
                true
            }

            "health_data_sources" -> {
                HealthDataActivity.startActivity(context, "route.Source")
                true
            }

            "home_health_report" -> {
                // The helper's result is returned as is, so a missing report id or an unknown
                // report type reports the route as unhandled.
                openHomeHealthReport(context, route.params)
            }

            "sugar_control_second" -> {
                // The second argument is always passed as an empty string, and missing `id` or
                // `imgUrl` become empty too.
                SugarControlSecondActivity.start(
                    context,
                    route.params["id"] ?: "",
                    "",
                    route.params["imgUrl"] ?: "",
                )
                true
            }

            "sugar_control_share" -> {
                // Uses `Constant.getFullPath` and the share-capable web activity. Only the backend
                // host is appended, and no token or user id is added.
                val shareUrl = Constant.getFullPath("#/sugarControlContent?id=${route.params["id"].orEmpty()}")
                val httpUriUtils = HttpUriUtils.parse(shareUrl)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                WebActivity.startShare(context, httpUriUtils.urlString)
                true
            }

            "good_pregnancy_calendar" -> {
                GoodPregnancyCalendarActivity.start(context)
                true
            }

            "postpartum_plan_details" -> {
                // Opens the postpartum home through the router, with a fixed sub-route name and
                // flags. Only the plan id comes from the route, and `equipmentUserId` is always
                // empty.
                LRouter.build("/postpartum/Home")
                    .withString("routerUrl", "post_plan_detail_route")
                    .withString("planId", route.params["id"])
                    .withString("equipmentUserId", "")
                    .withString("isImNotification", "1")
                    .withString("showHistoryScheme", "1")
                    .navigation(context)
                true
            }

            "postpartum_scheme_detail" -> {
                val id = route.params["id"].orEmpty()
                // A blank or missing id stops the branch before anything opens, and the route
                // reports unhandled.
                if (id.isBlank()) return false
                WebVideoDetailActivity.start(
                    context,
                    Constant.H5Path.getFullPathParams("#/planDetailStartTraining?id=$id"),
                    null,
                    "",
                    false,
                    true,
                )
                true
            }

            "postpartum_rehab" -> {
                LRouter.build("/postpartum/Home").navigation(context)
                true
            }

            "consent_agree" -> {
                BaseProxyHolder.get().jumputils(context, "angeldoctor://CSConsentAgree")
                true
            }

            "mdt_hospital_report" -> {
                JumpUtils.jumpToInspectionReportDetailDirectly(context, route.params["reportId"], route.params["mdtName"])
                true
            }

            "health_record_pregnancy" -> {
                BaseProxyHolder.get().jumputils(context, "angeldoctor://CSAiToCompleteProfile")
                true
            }

            "health_records" -> {
                BaseProxyHolder.get().jumputils(context, "angeldoctor://CSHealthRecords")
                true
            }

            "todo_list" -> {
                KMPMainActivity.start(context, "route.HomeTodoList")
                true
            }

            "diet_sport_detail" -> {
                DietExerciseActivity.start(context)
                true
            }

            "medication_home" -> {
                KMPMainActivity.start(context, "route.MedicationHome")
                true
            }

            "chat_private" -> {
                val targetId = route.params["targetId"].orEmpty()
                if (targetId.isBlank()) return false
                ChatRoomActivity.startPsychologyChat(context, targetId)
                true
            }

            "chat_group" -> {
                // A missing or blank `groupId` falls back to the stored `mdtGroupId`. If that is
                // also blank, the route is unhandled. Example: {groupId=""} with a stored "g1"
                // opens chat "g1".
                val groupId = route.params["groupId"]?.takeIf(String::isNotBlank) ?: BaseApplication.mdtGroupId
                if (groupId.isNullOrBlank()) return false
                ChatRoomActivity.startActivity(context, groupId, "group")
                true
            }

            "message_list" -> {
                context.startActivity(Intent(context, MessageListActivity::class.java))
                true
            }

            "ask_expert" -> {
                // Both values are interpolated directly. An absent param therefore appears as the
                // text "null" in the route string.
                KMPMainActivity.start(
                    context,
                    "route.AiHome?question=${route.params["prompt"]}&reportInterpretImages=${route.params["imageUrl"]}",
                )
                true
            }

            "ovulation_test_strip" -> {
                KMPMainActivity.start(context, "route.OvulationTestStripHome")
                true
            }

            "emergency_contact_person" -> {
                EmergencyContactActivity.start(context, AccountHelper.pregnancyInfo, 0)
                true
            }

            "modify_pregnancy_status" -> {
                // `showUpdate` is parsed as an integer, and anything non-numeric or missing
                // becomes 0.
                MyRecordListActivity.startActivity(context, route.params["showUpdate"]?.toIntOrNull() ?: 0)
                true
            }

            "refresh_home_page_health_data" -> {
                LiveEventBus.get<Boolean>("liveevent_key_refresh_home_page_health_data").post(true)
                true
            }

            "pregnancy_roadmap" -> {
                KMPMainActivity.start(context, "route.PregnancyRoadmap")
                true
            }

            "baby_grow" -> {
                // Non-numeric or missing values fall back to week 0 and baby type 1. `tag` picks a
                // scroll target: "mother_changes_tag" gives 1, "baby_changes_tag" gives 2,
                // anything else 0. Example: {week="12", tag="baby_changes_tag"} gives
                // "route.WeekChange?currentWeek=12&babyType=1&scrollPosition=2".
                val week = route.params["week"]?.toIntOrNull() ?: 0
                val type = route.params["type"]?.toIntOrNull() ?: 1
                val scrollPosition = when (route.params["tag"]) {
                    "mother_changes_tag" -> 1
                    "baby_changes_tag" -> 2
                    else -> 0
                }
                KMPMainActivity.start(context, "route.WeekChange?currentWeek=$week&babyType=$type&scrollPosition=$scrollPosition")
                true
            }

            "mine_sync_unread" -> {
                // Pushes the current launcher badge count into the multiplatform unread bridge
                // first. Only when the top activity is `MainActivity` does it also refresh the IM
                // unread display, and on any other screen the branch still returns true.
                HostUnreadMessageBridge.updateCount(BadgeUtils.getCurrentBadgeCount())
                (context as? MainActivity)?.run {
                    refreshImUnread()
                }
                true
            }

            "mood_diary_chooser" -> {
                // The mood diary chooser needs a fragment manager, so a top activity that is not a
                // `FragmentActivity` makes the route unhandled.
                val activity = context as? FragmentActivity ?: return false
                JumpUtils.recordMoodDiary(
                    activity,
                    activity.supportFragmentManager,
                    date = route.params["date"],
                )
                true
            }

            "mood_detail" -> {
                JumpUtils.jumpToMoodDetail(context, route.params["recordId"])
                true
            }

            "diet_ai_recognition" -> {
                // Today's date, formatted as yyyy-MM-dd, is passed as the recognition date. The
                // page name carries no date.
                DietAIRecognitionActivity.start(context, Date().formatDate("yyyy-MM-dd"), true)
                true
            }

            "add_diet" -> {
                // A non-numeric or missing meal `type` is passed as null. The date is today, in
                // the same format as above.
                AddDietActivity.start(context, route.params["type"]?.toIntOrNull(), Date().formatDate("yyyy-MM-dd"), true)
                true
            }

            "kmp_profile" -> {
                // A non-numeric `currentStatus` is treated as absent, so the route falls back to
                // the version without a query.
                val currentStatus = route.params["currentStatus"]?.toIntOrNull()
                KMPMainActivity.start(
                    context,
                    if (currentStatus != null) "route.ProfileRecordStatus?currentStatus=$currentStatus" else "route.ProfileRecordStatus",
                )
                true
            }

            "check_plan" -> {
                KMPMainActivity.start(context, "route.CheckPlan?id=${route.params["id"].orEmpty()}&hospitalRoundId=${route.params["hospitalRoundId"].orEmpty()}")
                true
            }

            "mine_entry" -> {
                // The helper returns nothing, so this branch reports true even when `target`
                // matches no entry.
                handleMineEntry(context, route.params["target"])
                true
            }

            "commodity_details" -> {
                // When the improve-pregnancy-info dialog is shown, the product page is not opened
                // and the route reports unhandled.
                if (checkAndShowImprovePregnancyInfoDialog(context)) return false
                LRouter.build("/mall/product/details")
                    .withString("id", route.params["id"])
                    .withString("categoryServiceId", route.params["categoryServiceId"])
                    .withString("hospitalId", route.params["hospitalId"])
                    .navigation(context)
                true
            }

            "health_record_pregnancy_change_status" -> {
                val status = route.params["status"]?.toIntOrNull() ?: 0
                // The status from the route is written onto the object returned by `copy()`, and
                // `defaultFlag` is cleared there. With no stored pregnancy info, null is passed
                // on. A non-numeric status becomes 0.
                val pregnancyInfo = AccountHelper.pregnancyInfo?.copy()?.apply {
                    this.status = status
                    defaultFlag = null
                }
                HealthRecordPregnancyNewActivity.start(
                    context,
                    pregnancyInfo,
                    status,
                    0,
                    updateStatus = 1,
                )
                return true
            }

            "pregnant_risk" -> {
                // Opens the risk page in save mode for the stored pregnancy record, whose id is
                // null when no record exists.
                PregnantRiskActivity.start(
                    context,
                    1,
                    infoId = AccountHelper.pregnancyInfo?.id,
                    saveMode = true,
                )
                return true
            }

            "due_date_modify" -> {
                HealthRecordPregnancyNewActivity.start(
                    context,
                    AccountHelper.pregnancyInfo,
                    0,
                    1,
                    type = 0,
                )
                return true
            }

            "menstrual_record" -> {
                // The `isHomeBeiyunInfoImprove` flag chooses between the menstrual record and the
                // screen that collects the missing menstrual info first.
                if (BaseApplication.isHomeBeiyunInfoImprove) {
                    KMPMainActivity.start(context, "route.MenstrualRecord")
                } else {
                    ImproveMenstrualInfoActivity.start(context, 1)
                }
                return true
            }

            "pregnancy_health" -> {
                JumpUtils.jump(context, "AngelDoctor://HealthPlanEvaluate")
                return true
            }

            "pre_pregnancy_review_report" -> {
                val statusBarHeight = px2dp(StatusBarUtils.getStatusBarHeight())
                val url = BaseApplication.instance.h5NetHost + "#/pre-pregnancy-review-report"
                val httpUriUtils = HttpUriUtils.parse(url)
                httpUriUtils.putQuery("url", BaseApplication.instance.netHost)
                httpUriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
                httpUriUtils.putQuery("userId", AccountHelper.userId)
                // Every route param is forwarded as a query value after the fixed host, token and
                // user id. The navigation flags and bar heights are then added last.
                route.params.forEach { (key, value) -> httpUriUtils.putQuery(key, value) }
                httpUriUtils.putQuery("hideNavigation", "1")
                httpUriUtils.putQuery("statusBarHeight", statusBarHeight.toString())
                httpUriUtils.putQuery("navigationBarHeight", (statusBarHeight + 48).toString())
                WebViewActivity.start(context, NavigateBean(httpUriUtils.urlString, false))
                return true
            }

            "sign_contract" -> {
                // `contractId` wins, and `id` is used only when it is absent. With neither
                // present, the empty string makes the helper return without doing anything.
                handleSignContract(context, route.params["contractId"] ?: route.params["id"] ?: "")
                return true
            }

            "main_home" -> {
                // Starts the home screen in a fresh task, clearing the existing stack. The current
                // top activity is then finished explicitly.
                LRouter.build("/main/home")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(context)
                context.finish()
                return true
            }

            "web" -> {
                // A missing `url` makes the route unhandled. Every other param is passed along as
                // navigation params, minus `url`.
                val url = route.params["url"] ?: return false
                NavigateUtils.nativeNavigateTo(context, NavigateBean(url, params = route.params - "url"))
                return true
            }

            else -> return false
        }
    }

    /**
     * Records a course as watched, at most once per course id. Topic ids that do not parse as Long
     * are skipped silently. Example: "abc" returns at once, while "42" is looked up and inserted
     * only when no row for 42 exists.
     */
    private fun insertLivePlaybackHistory(context: Context, topicId: String, title: String, coverUrl: String) {
        val courseId = topicId.toLongOrNull() ?: return
        try {
            // A null DAO ends the method quietly. Any exception from lookup or insert is caught
            // below and logged, so the caller's navigation continues.
            val db = WatchDaoUtils.getWatchHistoryDao(context) ?: return
            if (db.findItem(courseId) != null) return
            // The row is stamped with the current user, the current time and the
            // "home_liveplayback" code. The type is derived from that same code, and the hospital
            // id falls back to empty when no pregnancy info is stored.
            db.insertAll(
                WatchHistoryData(
                    videoId = courseId,
                    userId = AccountHelper.userId,
                    name = title,
                    coverImg = coverUrl,
                    type = WatchDaoUtils.getTypeByCode("home_liveplayback"),
                    timeMillis = System.currentTimeMillis(),
                    code = "home_liveplayback",
                    hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
                )
            )
        } catch (e: Exception) {
            TimLog.e("insertLivePlaybackHistory failed: ${e.message}")
        }
    }

    /**
     * Dispatches the "mine" menu entries. An unknown or null target does nothing, and the caller
     * still reports success.
     */
    private fun handleMineEntry(context: Context, target: String?) {
        when (target) {
            "health_evaluate" -> KMPMainActivity.start(context, "route.HealthAssessment")
            "visit_record" -> KMPMainActivity.start(context, "route.MineAppointmentRecord")
            "coupon" -> MyCouponActivity.start(context)
            "order_record" -> MyOrderActivity.start(context, 0)
            "contract" -> {
                MyContractActivity.start(context, AccountHelper.userId)
            }

            "message" -> context.startActivity(Intent(context, MessageListActivity::class.java))
            "profile_info" -> ModifyUserDataActivity.start(context)
            "benefit_card" -> {
                // Both pages are built from full H5 paths with the user id in the query and then
                // passed through `getWebUrl`. The usage-record page is the right-hand link of the
                // equity-card web page.
                val cancellationUrl =
                    JumpUtils.getWebUrl(Constant.getFullPath("#/cancellationlList?userId=" + AccountHelper.userId))
                val usageRecordUrl =
                    JumpUtils.getWebUrl(Constant.getFullPath("#/usageRecord?userId=" + AccountHelper.userId))
                WebActivity.start(
                    context,
                    cancellationUrl,
                    pageType = WebActivity.EQUITY_CARD_COUPON,
                    rightURL = usageRecordUrl,
                )
            }

            "mall" -> ShoppingMallActivity.start(context)
            "activity_record" -> ActivityRecordActivity.start(context)
            "my_device" -> MyDeviceActivity.start(context)
            "my_collection" -> MyNewCollectionActivity.start(context, AccountHelper.userId)
            "pregnancy_status" -> {
                // Users without pregnancy info are sent to the data-completion route rather than
                // the record list.
                if (BaseApplication.instance.iSPregnancyInfoIsEmpty()) {
                    LRouter.build("/account/prefect_data").navigation(context)
                } else {
                    MyRecordListActivity.startAct(context, 0)
                }
            }

            "health_record" -> KMPMainActivity.start(context, "route.HealthRecord")
            "health_report" -> KMPMainActivity.start(context, "route.MineHealthReport")
            "mdt_evaluation" -> KMPMainActivity.start(context, "route.MdtCheckDetail")
            "inspection_report" -> KMPMainActivity.start(context, "route.InspectionReport")
            "settings" -> SettingActivity.start(context)
            "suggestion" -> MyComplaintActivity.start(context)
            "health_assessment" -> {
                // This page is built from `BASE_NET_TYPE.h5hostconsole`, not from `h5NetHost` as
                // the other web pages are.
                val webUrl = BaseApplication.BASE_NET_TYPE.h5hostconsole + "#/healthAssessmentApp"
                val urlWeb = JumpUtils.getWebUrl(webUrl)
                WebActivity.start(context, urlWeb)
            }

            "health_plan" -> {
                JumpUtils.jumpToHealthPlanDirectly(context)
            }

            "scan" -> {
                (context as? MainActivity)?.requestCameraPermission()
            }
        }
    }

    /**
     * Trims and uppercases `reportType` before matching, so " home_weekly " selects the weekly
     * report. The id key depends on the type: `assessmentId` for HOME_ASSESSMENT, `reportId`
     * otherwise. A missing or blank id returns false before the type is checked, and an unknown
     * type also returns false.
     */
    private fun openHomeHealthReport(context: Context, params: Map<String, String?>): Boolean {
        val reportType = params["reportType"]?.trim()?.uppercase().orEmpty()
        val reportIdKey = if (reportType == "HOME_ASSESSMENT") "assessmentId" else "reportId"
        val reportId = params[reportIdKey]?.takeIf(String::isNotBlank) ?: return false
        // Each known type maps to a hash route and a hide-navigation choice. The weekly report
        // keeps the native navigation bar, and the other two hide it.
        val (path, hideNavigation) = when (reportType) {
            "HOME_ASSESSMENT" -> "#/homeHealthReport" to true
            "HOME_WEEKLY" -> "#/homeWeekReport" to false
            "HOME_STAGE" -> "#/homeStageSummaryReport" to true
            else -> return false
        }
        val httpUriUtils = HttpUriUtils.parse(BaseApplication.instance.h5NetHost + path)
        // Adds `hideNavigation=1` only for the types that hide the bar. The same boolean is then
        // passed to `NavigateBean`, keeping URL and container in step.
        if (hideNavigation) {
            httpUriUtils.putQuery("hideNavigation", "1")
        }
        // The id is sent under the same key it was read from. Example: HOME_ASSESSMENT with
        // assessmentId="9" gives h5NetHost + "#/homeHealthReport" with
        // hideNavigation=1&assessmentId=9.
        httpUriUtils.putQuery(reportIdKey, reportId)
        val webUrl = JumpUtils.getWebUrl(httpUriUtils.urlString)
        WebViewActivity.start(context, NavigateBean(webUrl, hideNavigation))
        return true
    }

    /**
     * Fetches the contract and hands it to `ContractStatusUrlHolder`, which decides the next
     * screen. A blank id returns at once. The request runs on the IO dispatcher in a new coroutine
     * scope, and all UI work switches back to Main.
     */
    private fun handleSignContract(context: Context, contractId: String) {
        if (contractId.isBlank()) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = HttpRepo.homeHealthService.getContractById(contractId)
                // Success needs both the success code and non-null data. Any other response shows
                // the server's message as a toast.
                val isSuccess = response.code == ResponseExceptionEnum.SUCCESS.code
                withContext(Dispatchers.Main) {
                    val data = response.data
                    if (isSuccess && data != null) {
                        // The context captured before the request is the one used here, after the
                        // response arrives.
                        ContractStatusUrlHolder.processStatus(data, context)
                    } else {
                        toast(response.msg)
                    }
                }
            } catch (e: Exception) {
                // A thrown exception (network or parsing) is logged, and then a fixed toast
                // message is shown on the main thread.
                TimLog.e("KmpNativeHostRouteHandler signTheContract failed: ${e.message}")
                withContext(Dispatchers.Main) {
                    toast("网络异常")
                }
            }
        }
    }
}

/**
 * Home report type tags, compared as exact strings, so case matters.
 */
private const val HOME_REPORT_TYPE_WEEKLY = "HOME_WEEKLY"

private const val HOME_REPORT_TYPE_ASSESSMENT = "HOME_ASSESSMENT"

private const val HOME_REPORT_TYPE_STAGE = "HOME_STAGE"
