package com.daltalix.fhrinstruments.main.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.daltalix.fhrinstruments.main.pickshop.PickShopActivity
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.account.ui.healthrecords.HealthImprovePregnantActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.account.ui.healthrecords.OtherInfoActivity
import com.daltalix.account.ui.perfectdata.ImproveMenstrualInfoActivity
import com.daltalix.account.ui.perfectdata.PregnantRiskActivity
import com.daltalix.ai.agent.mental.EmotionDiaryCoordinator
import com.daltalix.ai.dialog.ManualRecordMoodDialog
import com.daltalix.ai.dialog.RecordMoodTypeSelectDialog
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.ai.SaveMoodDiaryRecordRequest
import com.daltalix.common.ext.px2dp
import com.daltalix.common.helper.AiHomeMdtListCache
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.CommonJumpUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.utils.date.formatToDate
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebActivity
import com.daltalix.common.web.newweb.NavigateUtils
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity
import com.daltalix.fhrinstruments.healthplan.check.CheckPlanActivity
import com.daltalix.fhrinstruments.healthplan.check.CheckReportActivity
import com.daltalix.fhrinstruments.healthplan.check.compose.ui.PregnantCheckReportUploadActivity
import com.daltalix.fhrinstruments.healthplan.check.compose.ui.dialog.UploadCheckReportGuideDialog
import com.daltalix.fhrinstruments.healthplan.check.compose.ui.dialog.UploadCheckReportGuideDialogOptions
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarHomeActivity
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarManagementFragment
import com.daltalix.fhrinstruments.homehealth.dialog.RecordDietDialog
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietExerciseActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementHistoryListActivity
import com.daltalix.fhrinstruments.homehealth.jaundice.JaundiceWebActivity
import com.daltalix.fhrinstruments.homehealth.newbaby.NewBabyChartActivity
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManagementActivity
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightHomeActivity
import com.daltalix.fhrinstruments.main.angeldoctor.AngelDoctorActivity
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.SugarControlMainActivity
import com.daltalix.fhrinstruments.main.tools.fetusweight.FetusWeightActivity
import com.daltalix.fhrinstruments.pregnancy.NewVipPregnancyActivity
import com.daltalix.fhrinstruments.premature.home.PrematureHomeActivity
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.utils.checkAndShowImproveHeightWeightInfoDialog
import com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity
import com.daltalix.im.ui.chat.ChatRoomActivity
import com.daltalix.kmp.overseas.KMPMainActivity
import com.daltalix.kmp.overseas.event.KmpEventBridge
import com.luck.picture.lib.config.SelectMimeType
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.net.URLEncoder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Stateless apart from the debounce map and the shared view model, so every caller in the process
 * shares them. All entry points accept a nullable Context and most of them do nothing when it is
 * null.
 */
object JumpUtils {
    /**
     * 防抖
     */
    val debounceKeyMap = mutableMapOf<String, Boolean>()
    private fun getDebounce(key: String): Boolean {
        // A missing key is treated as not in progress.
        return debounceKeyMap[key] ?: false
    }
    fun setDebounce(key: String,doing: Boolean) {
        // Callers set the flag to true before starting a request and back to false in both its
        // success and error callbacks. If only one of those paths reset it, the key would stay
        // true and every later tap on that route would be ignored.
        debounceKeyMap[key] = doing
    }

    /**
     * A single view model created on first use and kept for the life of the process. It runs the
     * network requests for the video detail, doctor list, psychology check, agent lookup and mood
     * diary save.
     */
    val baseViewModel by lazy { BaseViewModel() }

    private const val TAG = "JumpUtils"

    /**
     * @param path 地址
     * @param id   附加到网页地址的id
     * @param description 附加到网页地址的问题详情
     * @param taskName xuetang需要参数
     * @param map 跳转参数
     */
    fun  jump(context: Context?, path: String?, id: String? = null, description: String? = null, taskName: String? = null, map: Map<String, String>? = null) {
        LogCommon.w(TAG, "jump path: $path")
        LogCommon.w(TAG, "nativeNavigateTo jump params: $map")
        LogCommon.w(TAG, path ?: "")
        // Nothing is logged as an error for a null path; the three log lines above have already
        // run.
        if (path == null) {
            return
        }
        if (path.startsWith("angelDoctor") || path.startsWith("AngelDoctor")) {

            try {
                val uri = Uri.parse(path)
                LogUtil.w(TAG, "url host: ${uri.host}  authority: ${uri.authority}")
                // Every matched case returns. The else branch is empty, so an unknown host leaves
                // the when block and reaches the upgrade toast below the try block.
                when(uri.host) {
                    "FetusWeight" -> {
                        context?.let {
                            FetusWeightActivity.start(it)
                        }
                        return
                    }
                    "VaccinPlan" -> {
                        // Runs the collect action in a new main-thread coroutine, because the
                        // action must be invoked inside a CoroutineScope (it receives this).
                        context?.let { c -> MainScope().launch { JumpUtilsJumpCollectAction(c)(this) } }
                        return
                    }
                    "checkupReminder" -> {
                        // 提醒查看
                        CheckPlanActivity.start(context!!)
                        return
                    }
                    "checkupReport" -> {
                        // 检查报告
                        CheckReportActivity.start(context, null)
                        return
                    }

                    "产检提醒" -> {
                        // 提醒查看
                        CheckPlanActivity.start(context!!)
                        return
                    }
                    "产检报告" -> {
                        // 检查报告
                        CheckReportActivity.start(context, null)
                        return
                    }

                    "HealthPlan" -> {
                        // When the current user is not the pregnant mother, both pages are built
                        // with the mother's user id and get "&isReadOnly=1", so her plan is shown
                        // to others without editing. The "&" joins onto the query that getWebUrl
                        // has already added.
                        val (fullPath, recordFullPath) = if (!BaseApplication.isPregnantMother){
                            getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN),
                                userId = BaseApplication.pregnantMotherUserId) + "&isReadOnly=1" to
                             getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD),
                                 userId =  BaseApplication.pregnantMotherUserId) + "&isReadOnly=1"
                        }else{
                            getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN)) to
                             getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD))
                        }
                        // The record URL is passed next to the main URL; the HEALTH_PLAN type
                        // tells WebActivity what to do with that second URL.
                        com.daltalix.common.web.WebActivity.start(context,fullPath
                            , false, WebActivity.HEALTH_PLAN,recordFullPath)
                        return
                    }
                    "HealthPlanNew" -> {
                        // Uses Constant.getFullPath instead of getServiceFullPath and always
                        // appends "&hideNavigation=1". The read-only flag is not added here, only
                        // the mother's user id for other viewers.
                        val fullPath = if (!BaseApplication.isPregnantMother){
                            getWebUrl(Constant.getFullPath(Constant.H5Path.H5pathParams.MY_HEALTH_PLAN),
                                userId = BaseApplication.pregnantMotherUserId) + "&hideNavigation=1"
                        } else{
                            getWebUrl(Constant.getFullPath(Constant.H5Path.H5pathParams.MY_HEALTH_PLAN)) + "&hideNavigation=1"
                        }
                        com.daltalix.common.web.WebActivity.start(context,fullPath
                            , false, 0,"")
                        return
                    }
                    "HealthPlanEvaluate" -> {
                        val (fullPath, recordFullPath) = if (!BaseApplication.isPregnantMother){
                            getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_EVALUATE),
                                userId = BaseApplication.pregnantMotherUserId) + "&isReadOnly=1" to
                                    getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD_EVALUATE),
                                        userId =  BaseApplication.pregnantMotherUserId) + "&isReadOnly=1"
                        }else{
                            getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_EVALUATE)) to
                                    getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD_EVALUATE))
                        }
                        com.daltalix.common.web.WebActivity.start(context,fullPath
                            , false, WebActivity.HEALTH_PLAN_EVALUATE,recordFullPath)
                        return
                    }
                    "DietPlan" -> {
                        val (fullPath, recordFullPath) = if (!BaseApplication.isPregnantMother){
                            getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN),
                                userId = BaseApplication.pregnantMotherUserId) + "&isReadOnly=1" to
                                    getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD),
                                        userId =  BaseApplication.pregnantMotherUserId) + "&isReadOnly=1"
                        }else{
                            getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN)) to
                                    getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD))
                        }
                        com.daltalix.common.web.WebActivity.start(context,fullPath
                            , false, WebActivity.HEALTH_PLAN,recordFullPath)
                        return
                    }
                    "xuetang" -> {
                        // Only this route receives the caller's taskName, as the "TYPE_NAME"
                        // extra.
                        LRouter.build("/blood_sugar/main")
                            .withString("TYPE_NAME", taskName)
                            .navigation(context)
                        return
                    }
                    "xueya" -> {
                        LRouter
                            .build("/blood_pressure/main")
                            .navigation(context)
                        return
                    }
                    "tizhong" -> {
                        WeightHomeActivity.start(context)
                        return
                    }
                    "yinshi",
                    "yundong" -> {
                        DietExerciseActivity.start(context)
                        return
                    }
                    "AIDoctorVideoDetail" -> {
                        // Drops repeated taps while the media query for the same video is still
                        // running. The flag is cleared in both callbacks, so a failed request does
                        // not block later taps.
                        if (getDebounce("AIDoctorVideoDetail")){
                            return
                        }
                        setDebounce("AIDoctorVideoDetail",true)
                        // All values come from the map argument, not from the URI query. A missing
                        // id becomes an empty string in the request, and isGlobalSearchJump counts
                        // as true only when it is exactly "1".
                        val videoId = map?.get("id")
                        val isGlobalSearchJump = map?.get("isGlobalSearchJump")
                        val orgnationId = map?.get("orgnationId")
                        val code = map?.get("code")
                        val isGlobalSearch = isGlobalSearchJump == "1"
                        baseViewModel.launchClients(
                            request = { JumpUtilsJumpMediaQuery(videoId.orEmpty())() },
                            success = { data, _, _ ->
                                setDebounce("AIDoctorVideoDetail", false)
                                JumpUtilsJumpDoctorHandler(context, isGlobalSearch, orgnationId, code)(data, 0, false)
                            },
                            error = { _, _, _ -> setDebounce("AIDoctorVideoDetail", false) },
                            showLoading = true
                        )
                        return
                    }
                    "yongyao" -> {
                        KMPMainActivity.start(context, "route.MedicationHome")
                        return
                    }
                    "taixin" -> {
                        FhrHomeActivity.start(context)
                        return
                    }
                    "shutaidong" -> {
                        FetalMovementActivity.start(context)
                        return
                    }
                    "shutaidongHistory" -> {
                        FetalMovementHistoryListActivity.start(context)
                        return
                    }
                    "tiwen" -> {
                        TemperatureManagementActivity.start(context)
                        return
                    }
                    "knowledge" -> {
                        LRouter.build("/know/lwdge").navigation(context)
                        return
                    }
                    "sugarControl" -> {
                        context?.let {
                            SugarControlMainActivity.start(it)
                        }
                        return
                    }
                    "BloodOxygen" -> {
                        LRouter.build("/blood_oxygen/main").navigation(context)
                        return
                    }
                    "dynamics" -> {
                        context?.let {
                            CommonJumpUtils.goCommunity(it)
                        }
                        // Besides opening the community, posts 1 on the "jumper_communication"
                        // channel so that any observers of that channel can react.
                        LiveEventBus.get<Int>("jumper_communication").post(1)
                        return
                    }
                    "addDynamics" -> {
                        // 添加动态
                        LRouter.build("/send/dynamic").navigation(context)
                        return
                    }
                    "chankang" -> {
                        // 产后康复计划
                        LRouter.build("/postpartum/Home").navigation(context)
                        return
                    }
                    "servicePackageDetail" -> {
                        //天使商城商品
                        val categoryServiceId =
                            uri.getQueryParameter("categoryServiceId")
                        val productId = uri.getQueryParameter("id")
                        LogCommon.e(TAG, "jump: $categoryServiceId    $productId")
                        ProductDetailsActivity.start(context, productId, categoryServiceId)
                        return
                    }
                    "vipServicePackageDetail" -> {
                        val packageId = uri.getQueryParameter("packageID")
                        val orderId = uri.getQueryParameter("orderId") // 订单id
                        NewVipPregnancyActivity.start(context, packageId, orderId)
                        return
                    }
                    "babyManager" -> {
                        NewBabyChartActivity.start(context)
                        return
                    }
                    "MenstrualRecord" -> {
                        //末次月经
                        context?.let {
                            if (BaseApplication.isHomeBeiyunInfoImprove){
                                KMPMainActivity.start(it, "route.MenstrualRecord")
                            }else{
                                ImproveMenstrualInfoActivity.start(it, 1)
                            }
                        }
                        return
                    }
                    "OvulationTestStrip" -> {
                        //排卵试纸
                        KMPMainActivity.start(context, "route.OvulationTestStripHome")
                        return
                    }
                    "MenstrualCompleteInfo" -> {
                        //完善月经信息
                        val isFromToolStr = uri.getQueryParameter("isFromTool") ?: "true"
                        KMPMainActivity.start(context, "route.CompleteMenstrualInfo?isFromTool=${isFromToolStr}")
                        return
                    }
                    "emergency" -> {
                        val pregnancyInfo = AccountHelper.pregnancyInfo
                        EmergencyContactActivity.start(context, pregnancyInfo, 0, 0)
                        return
                    }
                    "FamousDoctor" -> {
                        context?.let {
                            val status  = map?.get("status")
                            val deliveryTime = map?.get("deliveryTime")
                            AngelDoctorActivity.start(it, status, deliveryTime)
                        }
                        return
                    }
                    "fetalHeart" -> {
                        FhrHomeActivity.start(context)
                        return
                    }
                    "shop" -> {
                        context?.let {
                            CommonJumpUtils.goShopMall(it)
                        }
                        return
                    }
                    "SelectionGoods" -> {
                        context?.let {
                            PickShopActivity.start(it)
                        }
                        return
                    }
                    "topicListInfo" -> {
                        val topicId: String? = uri.getQueryParameter("id")
                        context?.let {
                            TopicDetailsActivity.start(it, topicId)
                        }
                        return
                    }
                    "PsychologicalScale" -> {
                        context?.let {
                            // Status bar height converted from px to dp, plus 48. For example, 72
                            // px at density 3.0 gives 24 + 48, so the string "72".
                            val navigationBarHeight =
                                ((StatusBarUtils.getStatusBarHeight().toFloat() / it.getResources().displayMetrics.density).toInt() + 48).toString()
                            var url = "${BaseApplication.instance.h5NetHost}#/selfExplorationFAQ"
                            if (!uri.query.isNullOrBlank()){
                                url += "?" + uri.query
                            }
                            val webUri = HttpUriUtils.parse(url)
                            webUri.putQuery("url", BaseApplication.instance.netHost)
                            webUri.putQuery("token", "Bearer ${AccountHelper.token}")
                            webUri.putQuery("userId", AccountHelper.userId)
                            webUri.putQuery("navigationBarHeight", navigationBarHeight)
                            // The dispatchRecordId is also sent as "recordId", with an empty
                            // string when it is absent. The questionnaire template id comes from
                            // the map instead of the URI.
                            val recordId = uri.getQueryParameter("dispatchRecordId")
                            webUri.putQuery("recordId", recordId.orEmpty())
                            val questionnaireTemplateId = map?.get("questionnaireTemplateId").orEmpty()
                            webUri.putQuery("questionnaireTemplateId", questionnaireTemplateId)
                            TimLog.i("navigationBarHeight $navigationBarHeight")
                            val bean = NavigateBean(webUri.urlString)
                            WebViewActivity.start(it, bean)
                        }
                        return
                    }
                    "earlyheart" -> {
                        PrematureHomeActivity.start(context)
                        return
                    }
                    "huangdan" -> {
                        JaundiceWebActivity.start(context)
                        return
                    }
                    "AiHome" -> {
                        // Only this case and a few others check context first; the others pass a
                        // possibly null context straight to their start methods.
                        if (context != null) {
                            KMPMainActivity.start(context, "route.AiHome")
                        }
                        return
                    }
                    else -> {

                    }
                }

            } catch (e: Exception) {
                LogCommon.e(TAG, "jump: 地址错误")
                toast("新增功能，需升级APP后使用")
                return
            }

            // Reached only when the host matched no case. A null host, which Uri.parse gives for
            // strings it cannot split into scheme and authority, also ends here.
            LogCommon.e(TAG, "jump: 地址错误")
            toast("新增功能，需升级APP后使用")
            return
        } else if (path.startsWith("angeldoctor://")) {
            if (path.startsWith("angeldoctor://linkBloodSugarType")){
                //血糖类型弹窗
                if (context != null){
                    // Only acts when the caller is the blood sugar home activity and its first
                    // page is the management fragment; in every other case this route does
                    // nothing.
                    val type = map?.get("diabetesType")?:""
                    (context as? BloodSugarHomeActivity)?.let {
                        TimLog.i("is blood home")
                        val f = it.mAdapter.fragments[0]
                        if (f is BloodSugarManagementFragment){
                            // The dialog is posted to the UI thread so it is shown on the main
                            // thread whichever thread called jump.
                            it.runOnUiThread {
                                f.showBloodSugarTypeDialog(true, type)
                            }
                        }
                    }
                }
                return
            }else if (path.startsWith("angeldoctor://linkFingerBloodDetail")){
                //指尖血血糖详情
                if (context != null){
                    val monitorId = map?.get("monitorId")?:""
                    val type = map?.get("sugarId")?:""
                    // The monitor id becomes a path segment and sugarId a query parameter, so "m1"
                    // and "s2" give "route.BloodSugarReportDetail/m1?sugarId=s2". Missing values
                    // become empty strings.
                    KMPMainActivity.start(context, "route.BloodSugarReportDetail/$monitorId?sugarId=$type")
                }
                return
            }else if (path.startsWith("angeldoctor://linkFingerBloodRecordList")){
                //血糖测量记录
                if (context != null){
                    KMPMainActivity.start(context, "route.BloodSugarHistory")
                }
                return
            }else if (path.startsWith("angeldoctor://linkPressureDetail")){
                //血压详情
                if (context != null){
                    val monitorId = map?.get("monitorId")?:""
                    KMPMainActivity.start(context, "route.BloodPressureReportDetail/$monitorId")
                }
                return
            }else if (path.startsWith("angeldoctor://linkPressureRecordList")){
                //血压测量记录
                if (context != null){
                    KMPMainActivity.start(context, "route.BloodPressureHistory")
                }
                return
            }else if (path.startsWith("angeldoctor://CSBloodPressureRecord")){
                //量血压
                if (context != null){
                    // Pre-fills the manual record form with the last stored reading. When nothing
                    // is stored under "bloodpressure_value", or a field is null, the form gets 120
                    // / 80 and a heart rate of 80.
                    val jaundiceHomePage = MMKVTools.decodeParcelable(
                        "bloodpressure_value",
                        JaundiceHomePage::class.java
                    )
                    val useHighBloodPressure = jaundiceHomePage?.highBloodPressure ?: 120
                    val useLowBloodPressure = jaundiceHomePage?.lowBloodPressure ?: 80
                    val useHeartRate = jaundiceHomePage?.heartRate ?: 80
                    KMPMainActivity.start(context, "route.BloodPressureManualRecord?highBloodPressure=${useHighBloodPressure}&lowBloodPressure=${useLowBloodPressure}&heartRate=${useHeartRate}")
                }
                return
            }else if (path.startsWith("angeldoctor://linkWeightDetail")){
                //体重详情
                if (context != null){
                    val monitorId = map?.get("monitorId")?:""
                    KMPMainActivity.start(context, "route.WeightDetail/$monitorId")
                }
                return
            }else if (path.startsWith("angeldoctor://linkWeightRecordList")){
                //体重测量记录
                if (context != null){
                    KMPMainActivity.start(context, "route.WeightHistory")
                }
                return
            }else if (path.startsWith("angeldoctor://linkJaundiceDetail")){
                //黄疸详情
                val monitorId = map?.get("monitorId")?:""
                val newbornId = map?.get("newbornId")?:""
                KMPMainActivity.start(context, "route.JaundiceDetail/$monitorId?newbornId=${newbornId}&shouldHideChatCell=true&requestSyncData=false")
                return
            } else if (path.startsWith("angeldoctor://linkJaundiceRecordList")){
                //黄疸测量记录
                val newbornId = map?.get("newbornId")?:""
                KMPMainActivity.start(context, "route.JaundiceHistory?newbornId=${newbornId}")
                return
            }else if (path.startsWith("angeldoctor://CSOtherHealthHistory")){
                //填写其他健康史
                if (context != null){
                    OtherInfoActivity.start(context, AccountHelper.pregnancyInfo, true)
                }
                return
            }else if (path.startsWith("angeldoctor://CSRiskLevelDetail")){
                //查看风险等级详情
                if (context != null){
                    PregnantRiskActivity.start(context, 1, null, AccountHelper.pregnancyInfo?.id, true)
                }
                return
            }else if (path.startsWith("angeldoctor://CSHealthRecords")){
                //建档
                if (context != null){
                    KMPMainActivity.start(context,"route.HealthRecord")
                }
                return
            }else if (path.startsWith("angeldoctor://InspectionReport")){
                //产检报告
                if (context != null)
                    // Opens the report list with no obstetrics name.
                    // jumpToInspectionReportDirectly then uses its own default for reportType.
                    jumpToInspectionReportDirectly(context, null)
                return
            }else if (path.startsWith("angeldoctor://CompleteProfile")){
                //修改档案
                if (context != null){
                    // 1 is used for editing an existing profile and 0 for the AI-prompted
                    // completion below; jumpCompleteProfile passes the value on as the last
                    // argument to both screens.
                    jumpCompleteProfile(context, 1)
                }
                return
            }else if (path.startsWith("angeldoctor://CSAiToCompleteProfile")){
                //完善档案
                if (context != null){
                    jumpCompleteProfile(context, 0)
                }
                return
            }else if (path.startsWith("angeldoctor://CSConsentAgree")){
                //天使医生居家健康管理服务用户监测知情同意书
                if (context != null){
                    // A url from the map takes priority over the built-in consent page path.
                    val url: String = map?.get("url")
                        ?: Constant.getFullPath("#/introduce?name=天使医生居家健康管理服务用户监测知情同意书")
                    TimLog.i("fill order jump to agree: " + url)
                    // Re-enters jump with the url, so the url is routed again by its own prefix.
                    jump(context, url)
                }
                return
            }else if (path.startsWith("angeldoctor://MoodDetail")){
                //MoodDetail
                if (context != null) {
                    // getOrDefault gives "" for a missing key, but recordId is still null when map
                    // itself is null; jumpToMoodDetail accepts both.
                    val recordId = map?.getOrDefault("recordId", "")
                    jumpToMoodDetail(context, recordId)
                }
                return
            }else if (path.startsWith("angeldoctor://mentalDiary")){
                //mentalDiary
                context?.let {
                    // The mood dialogs need a fragment manager, so a context that is not a
                    // FragmentActivity does nothing.
                    if (it is FragmentActivity) {
                        val supportFragmentManager = it.supportFragmentManager
                        recordMoodDiary(
                            it,
                            supportFragmentManager
                        )
                    }
                }
                return
            }else if (path.startsWith("angeldoctor://mentalHistory")){
                //mentalHistory
                context?.let {
                    jumpToMoodHistory(it)
                }
                return
            }else if (path.startsWith("angeldoctor://mentalExplore")){
                //mentalExplore
                context?.let {
                    jumpToSelfExploration(it)
                }
                return
            }else if (path.startsWith("angeldoctor://mentalLesson")){
                //mentalLesson
                context?.let {
                    val intent = Intent("android.intent.action.VIEW").apply {
                        // The KMP route is URL-encoded into the "router" query value, so its own
                        // "?" and "=" do not split the outer URI: "route.CourseList?type=PSYCHO"
                        // becomes "route.CourseList%3Ftype%3DPSYCHO".
                        data = Uri.parse("angeldoctor://kmp/main?router=${URLEncoder.encode("route.CourseList?type=PSYCHO","utf-8")}")
                    }
                    it.startActivity(intent)
                }
                return
            }else if (path.startsWith("angeldoctor://group_chat/detail")){
                //跳转群聊
                val groupId = map?.get("groupId") ?: ""
                RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.GROUP, groupId)
                return
            }else if (path.startsWith("angeldoctor://doctor/list")){
                // Same debounce pattern as the video detail: the key stays set until the group
                // query succeeds or fails.
                if (getDebounce("angeldoctor://doctor/list")){
                    return
                }
                setDebounce("angeldoctor://doctor/list",true)
                baseViewModel.launchClients(
                    request = { JumpUtilsJumpGroupQuery()() },
                    success = { data, _, _ ->
                        setDebounce("angeldoctor://doctor/list", false)
                        JumpUtilsJumpGroupHandler(context)(data, 0, false)
                    },
                    error = { _, _, _ -> setDebounce("angeldoctor://doctor/list", false) },
                    showLoading = true
                )
                return
            }else if (path.startsWith("angeldoctor://uploadCheckupReport")) {
                //上传产检报告
                if (context != null) {
                    // Values are read from the map and may be null; the guide dialog passes them
                    // through to the upload screen.
                    val vipObstetricsId = map?.get("vipObstetricsId")
                    val vipObstetricsName = map?.get("vipObstetricsName")
                    val hospitalRoundId = map?.get("hospitalRoundId")
                    openUploadPregnantCheckReportGuide(context, vipObstetricsId, vipObstetricsName, hospitalRoundId)
                }
                return
            }else if (path.startsWith("angeldoctor://gotoGroup")) {
                context?.let {
                    // The group id comes from application state, not from the route, and is
                    // replaced by "" when unset.
                    val groupId = BaseApplication.mdtGroupId
                    ChatRoomActivity.startActivity(
                        it,
                        groupId ?: "",
                        "group"
                    )
                }
                return
            }else if (path.startsWith("angeldoctor://askExpert")) {
                // The image URL from the map is inserted without encoding. A missing key is
                // written as the text "null".
                val path = "route.AiHome?reportInterpretImages=${map?.get("imageUrl")}"
                KMPMainActivity.start(context, path)
                return
            }else if (path.startsWith("angeldoctor://courseDetails")) {
                // A non-empty "id" wins. Otherwise "topicId" is used, and when both are absent or
                // empty the route ends with "topicId=".
                val topicId = map?.get("id").takeIf { it?.isNotEmpty() == true } ?: map?.get("topicId").orEmpty()
                KMPMainActivity.start(context,"route.CourseDetails?topicId=${topicId}")
                return
            }else if (path.startsWith("angeldoctor://orderMental")) {
                //预约心理
                checkUserPsychology(context,1){isPassed ->
                    if (isPassed && context != null){
                        LRouter.build("/counseling_service/appointment").navigation(context)
                    }
                }
                return
            }else if (path.startsWith("angeldoctor://orderExercise")) {
                //预约运动
                checkUserPsychology(context,2){isPassed ->
                    if (isPassed){
                        KMPMainActivity.start(context,"route.Reservation")
                    }
                }
                return
            }else if (path.startsWith("angeldoctor://sportReservation")) {
                //预约运动
                KMPMainActivity.start(context, "route.Reservation?showAgentEntry=true")
                return
            }else if (path.startsWith("angeldoctor://psychologyReservation")){
                //心理科预约
                KMPMainActivity.start(context, "route.PsychologyReservation")
                return
            } else if (path.startsWith("angeldoctor://exerciseAgent")) {
                // Both agent helpers look in the local cache first and fall back to a network
                // lookup.
                openExerciseAgent(context)
                return
            }else if (path.startsWith("angeldoctor://mentalAgent")) {
                openPsychologyAgent(context)
                return
            }else if (path.startsWith("angeldoctor://kmp/main")){
                //kmp界面跳转
                context?.let {
                    val intentToJump = Intent("android.intent.action.VIEW").apply {
                        data = Uri.parse(path)
                    }
                    it.startActivity(intentToJump)
                }
                return
            }else if (path.startsWith("angeldoctor://aiRecordDiet")){
                //饮食运动AI记录，来自IM群时先检查完善身高体重信息
                context?.let {
                    val fromImGroup = map?.get("fromImGroup") == "true"
                    // The check is skipped when the link did not come from an IM group. When it
                    // did, the diet dialog opens only if the check returns false; when the check
                    // returns true, that dialog is not opened.
                    if (!fromImGroup || !checkAndShowImproveHeightWeightInfoDialog(it,
                            "完善信息后，将为您提供更科学的饮食运动指导")){
                        RecordDietDialog(it, fromImGroup).show()
                    }
                }
                return
            }
            try {
                val destIntent = Intent("android.intent.action.VIEW").apply {
                    val fullUrl = NavigateUtils.buildWebUrl(path,map)
                    LogCommon.i("nativeNavigateTo", "nativeNavigateTo, 跳转原生页面，路径：$fullUrl")
                    data = Uri.parse(fullUrl)
                }
                // The new screen is started before the current one is finished. Any exception from
                // building or starting the intent is only logged.
                context?.startActivity(destIntent)

                // 跳转之后销毁当前页面
                val needFinish = map?.getOrDefault("replace", "") == "1"
                if (needFinish){
                    (context as? Activity)?.finish()
                }
            }catch (e: Exception){
                LogCommon.i("nativeNavigateTo", "nativeNavigateTo, 跳转原生页面发生异常：${e.message}")
            }
        } else if (path.startsWith("http")) {
            // Web links get the standard parameters added through HttpUriUtils, and a few path or
            // query values choose between the plain, share and year-report web screens.
            val uri = HttpUriUtils.parse(path)
            // The hospitalId from the pregnancy info is set first; a non-blank id argument is
            // written afterwards under the same key.
            if (path.contains("hospitalInt")) {
                uri.putQuery("id", AccountHelper.pregnancyInfo?.hospitalId ?: "")
            }
            if (!id.isNullOrBlank()) {
                uri.putQuery("id", id)
            }
            if (!description.isNullOrBlank()) {
                uri.putQuery("description", description)
            }
            uri.putQuery("url", BaseApplication.instance.netHost)
            // The token and userId are added only for hosts that CommonJumpUtils.isOwnHost
            // accepts. Every web link still gets the "url" parameter.
            if (CommonJumpUtils.isOwnHost(path)) {
                uri.putQuery("token", "Bearer ${AccountHelper.token}")
                uri.putQuery("userId", AccountHelper.userId)
            }
            // The check reads the query after the additions above, so a categoryId of "1" in the
            // original link adds enrollmentMethod "3".
            if (uri.queryMap["categoryId"] == "1") {
                uri.putQuery("enrollmentMethod", "3")
            }
            // The year-report path takes priority. The showShareImg check is reached only for
            // other pages.
            if (uri.path?.contains("#/yearReport") == true) {
                WebActivity.startShareYearReport(context, uri.urlString, AccountHelper.userInfo.value?.chineseName+"天使医生母婴健康2024年度报告")
            }else if (uri.queryMap["showShareImg"] == "1"){
                WebActivity.startShare(context, uri.urlString)
            }else{
                com.daltalix.common.web.WebActivity.start(context, uri.urlString)
            }

            return
        } else {
            // Paths with none of the three prefixes are only logged and never shown to the user.
            LogCommon.e(TAG, "jump: 地址错误")
            return
        }
    }

    //跳转到饮食方案页面
    fun jumpToDietPlanDirectly(context: Context?){
        // Same URL pair as the "DietPlan" host case. Here the history URL is passed as the
        // right-hand title link of the new web view instead of as a WebActivity argument.
        val (fullPath, recordFullPath) = if (!BaseApplication.isPregnantMother){
            getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN),
                userId = BaseApplication.pregnantMotherUserId) + "&isReadOnly=1" to
                    getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD),
                        userId =  BaseApplication.pregnantMotherUserId) + "&isReadOnly=1"
        }else{
            getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN)) to
                    getWebUrl(Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD))
        }
        val bean = NavigateBean(fullPath, params = mapOf(
            "rightTitle" to "历史方案",
            "rightTitleUrl" to recordFullPath
        ))
        context?.let {
            WebViewActivity.start(it, bean)
        }
    }

    //进入健康方案
    fun jumpToHealthPlanDirectly(context: Context?){
        context?.let {
            // Other viewers get the mother's user id. There is no read-only flag here, unlike the
            // plan pages built with getServiceFullPath.
            val url: String = if (!BaseApplication.isPregnantMother) getWebUrl(
                Constant.getFullPath(Constant.H5Path.H5pathParams.MY_HEALTH_PLAN),
                userId = BaseApplication.pregnantMotherUserId
            ) else getWebUrl(
                Constant.getFullPath(Constant.H5Path.H5pathParams.MY_HEALTH_PLAN)
            )

            val statusBarHeight = StatusBarUtils.getStatusBarHeight()
            // The navigation bar height is the status bar height in dp plus 48. For example 24 dp
            // gives "72", and both values are sent to the page.
            val statusHeight = statusBarHeight.px2dp()
            val navigationBarHeight = "${(statusHeight + 48)}"

            val uri = HttpUriUtils.parse(url)
            uri.putQuery("statusBarHeight", "${statusHeight}")
            uri.putQuery("navigationBarHeight", navigationBarHeight)
            val bean = NavigateBean(uri.urlString)
            WebViewActivity.start(it,bean)
        }
    }

    //跳转到产检报告页面
    fun jumpToInspectionReportDirectly(context: Context?,vipObstetricsName: String?,reportType: String? = null){
        // Builds the report list page from the H5 host and sends the API host, the bearer token,
        // the user id and the hospital id, which falls back to "" when there is no pregnancy info.
        val url = "${BaseApplication.instance.h5NetHost}#/inspectionReport"
        val uri = HttpUriUtils.parse(url)
        uri.putQuery("url", BaseApplication.instance.netHost)
        uri.putQuery("token", "Bearer ${AccountHelper.token}")
        uri.putQuery("userId", AccountHelper.userId)
        val hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
        uri.putQuery("hospitalId", hospitalId)
        // The obstetrics name is added only when it is not null.
        vipObstetricsName?.let {
            uri.putQuery("vipObstetricsName", it)
        }
        if (reportType?.isEmpty() != true){
            uri.putQuery("reportType", reportType)
        }

        //跳转到普通的WebView页面
        val bean = NavigateBean(uri.urlString)
        context?.let {
            WebViewActivity.start(context, bean)
        }
    }

    //跳转到详情
    fun jumpToInspectionReportDetailDirectly(context: Context?,reportId: String?,vipObstetricsName: String?){
        // Same parameters as the report list, plus reportId ("" when null) and the obstetrics
        // name. The name is always passed, even when it is null.
        val url = "${BaseApplication.instance.h5NetHost}#/reportDetails"
        val uri = HttpUriUtils.parse(url)
        uri.putQuery("url", BaseApplication.instance.netHost)
        uri.putQuery("token", "Bearer ${AccountHelper.token}")
        uri.putQuery("userId", AccountHelper.userId)
        val hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
        uri.putQuery("hospitalId", hospitalId)
        uri.putQuery("reportId", reportId ?: "")
        uri.putQuery("vipObstetricsName", vipObstetricsName)
        uri.putQuery("appVersionCode", "140")


        //跳转到普通的WebView页面
        val bean = NavigateBean(uri.urlString)
        context?.let {
            WebViewActivity.start(context, bean)
        }
    }

    /**
     * h5健康档案跳转
     */
    @Deprecated("废弃了--kmp实现健康档案")
    fun jumpNewHealthFileDirectly(context: Context?){
        // Builds the H5 health record page URL with the standard parameters and opens it in the
        // web view.
        val url = "${BaseApplication.instance.h5NetHost}#/healthRecord"
        val uri = HttpUriUtils.parse(url)
        uri.putQuery("url", BaseApplication.instance.netHost)
        uri.putQuery("token", "Bearer ${AccountHelper.token}")
        uri.putQuery("userId", AccountHelper.userId)

        val bean = NavigateBean(uri.urlString)
        TimLog.i("健康档案: $url")
        context?.let {
            WebViewActivity.start(it, bean)
        }

    }

    /**
     * 打开上传产检报告引导弹窗，选择图片后进入上传页
     */
    fun openUploadPregnantCheckReportGuide(context: Context, vipObstetricsId: String? = null, vipObstetricsName: String? = null, hospitalRoundId: String? = null) {
        // The guide is created once, and both of its options call the local startGetImage, which
        // captures the dialog so it can close it after a successful pick.
        val dialog = UploadCheckReportGuideDialog(context)
        fun startGetImage(fromCamera: Boolean) {
            // The picker needs a FragmentActivity. With any other context the option does nothing
            // and the guide stays open.
            val activity = context as? FragmentActivity ?: return
            // At most 10 images, with the shown text as the storage permission reason. fromCamera
            // chooses between the camera and the gallery.
            startSelectImage(activity, 10,
                "为了让您能够上传图片报告，天使医生需要获取您的文件存储权限",
                SelectMimeType.ofImage(), false, fromCamera) { images ->
                val imagePaths = ArrayList<String>()
                // Null entries are skipped and each remaining item's realPath is collected.
                for (media in images) {
                    if (media != null) {
                        imagePaths.add(media.realPath)
                    }
                }
                // The upload screen opens and the guide closes only when at least one path was
                // collected. An empty pick leaves the guide on screen.
                if (imagePaths.isNotEmpty()) {
                    PregnantCheckReportUploadActivity.startActivity(context, null, vipObstetricsId, vipObstetricsName, hospitalRoundId, imagePaths)
                    dialog.dismiss()
                }
            }
        }
        // The first option picks from storage and the second uses the camera.
        dialog.setOptions(UploadCheckReportGuideDialogOptions(
            { startGetImage(false) },
            { startGetImage(true) }
        ))
        dialog.show()
    }


    /**
     * 判断跳转到哪个完善档案
     */
    fun jumpCompleteProfile(context: Context?, type: Int){
        // Only pregnancy info with status 1 opens the improve screen. Any other status, and null
        // info, opens the new-record screen, which then receives a null item.
        val item = AccountHelper.pregnancyInfo
        if (item != null && item.status == 1) {
            HealthImprovePregnantActivity.start(context, item, 1, type)
        }else {
            HealthRecordPregnancyNewActivity.start(context, item, 0,
                1, null,null, type, null, null)
        }
    }

    /**
     * Asks the server whether the user may book the given service type. The callback gets true
     * only for a success code, false for any other code or an error, and is not called at all when
     * a check is already running.
     */
    fun checkUserPsychology(context: Context?, type: Int,callback: ((Boolean) -> Unit)? = null) {
        val debounceKey = "checkUserPsychology"
        if (getDebounce(debounceKey)){
            return
        }
        setDebounce(debounceKey,true)
        baseViewModel.requestThirdApi(
            request = { com.daltalix.ai.checkUserPsychology(type) },
            success = { result ->
                setDebounce(debounceKey, false)
                // Only a success code lets the reservation open; otherwise the server's message shows.
                val passed = result.code == ResponseExceptionEnum.SUCCESS.code
                if (!passed) toast(result.msg)
                callback?.invoke(passed)
            },
            error = {
                setDebounce(debounceKey, false)
                callback?.invoke(false)
            },
            showLoading = true
        )
    }

    private const val PSYCHOLOGY_AGENT_TYPE = "2"
    private fun openPsychologyAgent(context: Context?) {
        // A cache hit needs both a non-empty id and a non-empty name. Otherwise the network is
        // queried, even when an entry of this type exists in the cache.
        val cachedAgent = AiHomeMdtListCache.get().firstOrNull { it.type == PSYCHOLOGY_AGENT_TYPE }
        val cachedId = cachedAgent?.id
        val cachedName = cachedAgent?.name
        if (!cachedId.isNullOrEmpty() && !cachedName.isNullOrEmpty()) {
            startPsychologyAgent(context, cachedId, cachedName)
            return
        }
        val debounceKey = "openPsychologyAgent"
        // The debounce protects only the network fallback; cache hits return before it.
        if (getDebounce(debounceKey)){
            return
        }
        setDebounce(debounceKey,true)

        baseViewModel.requestThirdApi(
            request = { JumpUtilsExerciseAgentQuery()().data },
            success = { agents ->
                setDebounce(debounceKey, false)
                val agent = agents?.firstOrNull { it.type == PSYCHOLOGY_AGENT_TYPE }
                val agentId = agent?.id
                val agentName = agent?.name
                if (!agentId.isNullOrEmpty() && !agentName.isNullOrEmpty()) {
                    startPsychologyAgent(context, agentId, agentName)
                }
            },
            error = { setDebounce(debounceKey, false) }
        )
    }

    fun startPsychologyAgent(context: Context?, businessId: String, businessName: String) {
        // The whole route, including its query, is URL-encoded into one string: businessId 5 and
        // name "a b" give "route.PsychologyAgentHome%3FbusinessId%3D5%26businessName%3Da+b".
        KMPMainActivity.start(context, URLEncoder.encode("route.PsychologyAgentHome?businessId=$businessId&businessName=$businessName", "utf-8"))
    }

    private const val EXERCISE_AGENT_TYPE = "3"
    private fun openExerciseAgent(context: Context?) {
        // Same cache-then-network lookup as the psychology agent, using the exercise type constant
        // and its own debounce key.
        val cachedAgent = AiHomeMdtListCache.get().firstOrNull { it.type == EXERCISE_AGENT_TYPE }
        val cachedId = cachedAgent?.id
        val cachedName = cachedAgent?.name
        if (!cachedId.isNullOrEmpty() && !cachedName.isNullOrEmpty()) {
            startExerciseAgent(context, cachedId, cachedName)
            return
        }
        val debounceKey = "openExerciseAgent"
        if (getDebounce(debounceKey)){
            return
        }
        setDebounce(debounceKey,true)
        baseViewModel.requestThirdApi(
            request = { JumpUtilsExerciseAgentQuery()().data },
            success = { agents ->
                setDebounce(debounceKey, false)
                val agent = agents?.firstOrNull { it.type == EXERCISE_AGENT_TYPE }
                val agentId = agent?.id
                val agentName = agent?.name
                if (!agentId.isNullOrEmpty() && !agentName.isNullOrEmpty()) {
                    startExerciseAgent(context, agentId, agentName)
                }
            },
            error = { setDebounce(debounceKey, false) }
        )
    }

    fun startExerciseAgent(context: Context?, businessId: String, businessName: String) {
        // Encodes the route the same way as startPsychologyAgent, so the id and name travel inside
        // one encoded argument.
        KMPMainActivity.start(
            context,
            URLEncoder.encode(
                "route.ExerciseAgentHome?businessId=$businessId&businessName=$businessName",
                "utf-8"
            )
        )
    }


    /**
     * 给网页地址拼接通用参数
     * */
    fun getWebUrl(path: String?, userId: String?=null): String {
        // A null path yields "", and the page URL is then that empty string.
        if (path != null) {
            val uri = HttpUriUtils.parse(path)
            uri.putQuery("url", BaseApplication.instance.netHost)
            uri.putQuery("token", "Bearer ${AccountHelper.token}")
            // The userId argument overrides the logged-in user, which lets family members open the
            // pregnant mother's pages. The token always comes from the logged-in account.
            uri.putQuery("userId", userId ?: AccountHelper.userId)
            return uri.urlString
        }
        return ""
    }


    /**
     * 跳转到心情详情
     */
    fun jumpToMoodDetail(context: Context?, recordId: String?) {
        context?.let {
            // The status bar height in dp with nothing added: 72 px at density 3.0 gives "24". The
            // self-exploration page and the PsychologicalScale route add 48 to the same value.
            val navigationBarHeight = ((StatusBarUtils.getStatusBarHeight()
                .toFloat() / it.getResources().displayMetrics.density).toInt()).toString()
            val url = "${BaseApplication.instance.h5NetHost}#/moodDetail"
            val uri = HttpUriUtils.parse(url)
            uri.putQuery("url", BaseApplication.instance.netHost)
            uri.putQuery("token", "Bearer ${AccountHelper.token}")
            uri.putQuery("userId", AccountHelper.userId)
            // The recordId is passed as given, null included.
            uri.putQuery("recordId", recordId)
            uri.putQuery("navigationBarHeight", navigationBarHeight)

            val bean = NavigateBean(uri.urlString)
            WebViewActivity.start(it, bean)
        }
    }


    /**
     * 跳转到心情轨迹
     */
    fun jumpToMoodHistory(context: Context?) {
        val url = "${BaseApplication.instance.h5NetHost}#/moodTrajectory"
        val uri = HttpUriUtils.parse(url)
        uri.putQuery("url", BaseApplication.instance.netHost)
        uri.putQuery("token", "Bearer ${AccountHelper.token}")
        uri.putQuery("userId", AccountHelper.userId)

        val map = mapOf(
            "rightTitle" to "记录心情",
            "rightTitleUrl" to "angeldoctor://mentalDiary",
            "rightTitleColor" to "#FF406F"
        )
        val bean = NavigateBean(uri.urlString, false, true, map)
        context?.let {
            WebViewActivity.start(it, bean)
        }
    }


    /**
     * 跳转到心情自测
     */
    fun jumpToSelfExploration(context: Context?) {
        context?.let {
            // Converted the same way as in the PsychologicalScale route: px divided by density,
            // truncated to an integer, plus 48.
            val navigationBarHeight = ((StatusBarUtils.getStatusBarHeight()
                .toFloat() / it.getResources().displayMetrics.density).toInt() + 48).toString()
            val url = "${BaseApplication.instance.h5NetHost}#/self-exploration"
            val uri = HttpUriUtils.parse(url)
            uri.putQuery("url", BaseApplication.instance.netHost)
            uri.putQuery("token", "Bearer ${AccountHelper.token}")
            uri.putQuery("userId", AccountHelper.userId)
            uri.putQuery("navigationBarHeight", navigationBarHeight)
            TimLog.i("navigationBarHeight $navigationBarHeight")
            val bean = NavigateBean(uri.urlString)
            WebViewActivity.start(it, bean)
        }
    }

    /**
     * 跳转多学科报告
     */
    fun jumpToMultipleSubjectReport(context: Context, reportId: String?){
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()
        // Uses px2dp like jumpToHealthPlanDirectly and sends both the raw dp height and that
        // height plus 48.
        val statusHeight = statusBarHeight.px2dp()
        val navigationBarHeight = "${(statusHeight + 48)}"


        val url = "${BaseApplication.instance.h5NetHost}#/multipleSubjectReport"
        val uri = HttpUriUtils.parse(url)
        uri.putQuery("url", BaseApplication.instance.netHost)
        uri.putQuery("token", "Bearer ${AccountHelper.token}")
        uri.putQuery("userId", AccountHelper.userId)
        uri.putQuery("reportId", reportId)
        uri.putQuery("statusBarHeight", "${statusHeight}")
        uri.putQuery("navigationBarHeight", navigationBarHeight)

        val bean = NavigateBean(uri.urlString)
        // The only helper here that takes a non-null Context, so it always starts the page.
        WebViewActivity.start(context, bean)
    }

    /**
     * Shows a chooser between voice and manual recording. The optional date, in "yyyy-MM-dd" form,
     * pre-sets the manual dialog's date, and the callback reports whether the manual save
     * succeeded.
     */
    fun recordMoodDiary(activity: FragmentActivity, fragmentManager: FragmentManager, callback: ((Boolean) -> Unit)? = null, date : String? = null) {
        TrackHelper.onEvent(MentalTrackValue.clickMoodDiary)
        RecordMoodTypeSelectDialog(activity).onVoiceClick {
            // The voice flow opens the mood detail for the record id it produces and tells KMP
            // screens that a diary was saved. The chooser closes once the coordinator is shown.
            EmotionDiaryCoordinator(activity, fragmentManager, { recordId -> jumpToMoodDetail(activity,recordId) }, { KmpEventBridge.notifyMoodDiarySaved() }).show()
            it.dismiss()
        }.onManualClick {
            // The manual dialog is built with the parsed date and then saves through the shared
            // view model.
            ManualRecordMoodDialog(activity, formatToDate(date, "yyyy-MM-dd")).onSave { dialog, emotion, emotionLabel, moodScore, remark, emotionDegree, createTime ->
                val scoreInt = moodScore?.toInt() ?: 0
                val degreeInt = emotionDegree?.toInt() ?: 0
                val userId  = AccountHelper.userId
                val bId  = AccountHelper.pregnancyInfo?.id  ?: ""
                val pjtDate = createTime.formatDate()
                // The literal 2 and the null fields are passed as the request's constructor
                // arguments, and createTime is sent through formatDate.
                baseViewModel.saveMoodDiaryRecord(SaveMoodDiaryRecordRequest(null, null, null, emotion, emotionLabel, scoreInt, remark, bId, pjtDate, 2, userId, degreeInt)) { success, _, _ ->
                    callback?.invoke(success)
                    // The callback runs for both outcomes. Only a successful save shows the toast,
                    // notifies KMP and closes the manual dialog, so after a failure the entered
                    // values stay open for another try.
                    if (success) {
                        toast("记录成功")
                        KmpEventBridge.notifyMoodDiarySaved()
                        dialog.dismiss()
                    }
                }
            }.show()
            // The chooser closes as soon as the manual dialog is shown, before anything is saved.
            it.dismiss()
        }.show()
    }

}
