package com.daltalix.im

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.aleyn.router.LRouter
import com.aleyn.router.core.Navigator
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.ext.px2dp
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.CommonJumpUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebActivity
import com.daltalix.im.ui.chat.fragment.ImportantListActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object ImJumpUtils {
    /**
     * Used by most log lines here; a few log calls pass literal tags instead.
     */
    private val TAG = "IMJumpUtils"

    fun jump(urlKey: String?, context: Context?, map: Map<String, Any?>? = null, uid: String = "") {
        if (urlKey == null) return
        LogCommon.w(TAG,"IMJumpUtilsL: $urlKey")
        LogCommon.w(TAG,"IMJumpUtilsL params: ${map}")
        var gson = Gson()
        LogCommon.w(TAG,gson.toJson(map))
        // Tracking runs before the role gate, so the event is recorded even when the jump is then
        // refused.
        handleUMengEvent(urlKey)
        //如果不是孕妈妈
        if (!BaseApplication.isPregnantMother) {
            // Only the exact String "1" lets a non-mother continue; a missing key or a numeric 1
            // in map is not equal to "1" and blocks the jump.
            var familySkip = map?.get("familySkip") //familySkip 参数表示是否可以跳转或打开详情，1可以，0不可以
            var familySkipTipTxt = map?.get("familySkipTipTxt")
            if (familySkip != "1") {
                if (familySkipTipTxt != null) {
                    // The tip must be a String; any other type makes this cast throw out of jump.
                    toast(familySkipTipTxt as String)
                }
                LogCommon.w(TAG,"IMJumpUtilsL ---- 此消息只有孕妈可以查看 -----")
                return
            }

        }
        // Any key beginning with "http" takes this branch, and "https" keys match the first test
        // already.
        if (urlKey.startsWith("http") || urlKey.startsWith("https")) {
            val httpUri = HttpUriUtils.parse(urlKey)
            // Review pages marked isExamine=1 get only status and id instead of the whole map;
            // status "2" is sent as "3", so "2" gives status=3 while "1" stays status=1, and
            // non-String values are skipped by the safe casts.
            if(urlKey.contains("isExamine=1")){
                val status = map?.get("status") as? String
                if(status != null){
                    httpUri.putQuery("status", if (status == "2") "3" else status)
                }
                val id = map?.get("id") as? String
                if(id != null){
                    httpUri.putQuery("id", id)
                }
            }else{
                // Every other web link receives all map entries as query parameters.
                httpUri.putQuery(map)
            }
            if (urlKey.contains("#/report?")) {
                httpUri.putQuery("isShare", "1")
            }
            if (urlKey.contains("#/infoDetails")) {
                httpUri.putQuery("PregnantMotherId", BaseApplication.pregnantMotherUserId ?: "")
            }
            if (urlKey.contains("hideNavigation=1")) {

                // With a 24dp status bar this sends statusBarHeight=24 and navigationBarHeight=72,
                // the fixed 48 being added on top.
                var statusBarHeight = px2dp(StatusBarUtils.getStatusBarHeight())
                httpUri.putQuery("statusBarHeight", statusBarHeight.toString())
                httpUri.putQuery("navigationBarHeight", (statusBarHeight + 48).toString())
            }
            // The API host is always sent so the page can reach the same backend as the app.
            httpUri.putQuery("url", BaseApplication.getInstance().netHost)
            // userId and the bearer token are added only when CommonJumpUtils.isOwnHost accepts
            // the key.
            if (CommonJumpUtils.isOwnHost(urlKey)) {
                httpUri.putQuery("userId", AccountHelper.userId)
                httpUri.putQuery("token", "Bearer ${AccountHelper.token}")
            }
            var urlString = httpUri.urlString
            // The rewrite runs on the finished string after all parameters are added, so the
            // isExamine=1 test above still saw the original marker; replace changes every
            // occurrence.
            if(urlString.contains("isExamine=1")){
                urlString = urlString.replace("isExamine=1","isExamine=3")
            }
            LogCommon.w("WebActivity","$urlString")
            WebActivity.start(
                context,
                urlString
            )
        } else if (urlKey.startsWith("AngelDoctor://")) {
            try {
                // Branches on the host either set path for the shared navigation after the when,
                // navigate on their own, or return. Any exception here, including a failed cast of
                // a map value, is caught below and logged as an address error.
                val uri = Uri.parse(urlKey)
                LogCommon.w(TAG, "url host: ${uri.host} " + " authority: ${uri.authority}")
                // Stays null for branches that navigate themselves, which prevents a second
                // navigation at the end.
                var path: String? = null
                when (uri.host) {
                    "shutaidong" -> {//舒胎动
                        path = "/movement/move"
                    }

                    "shutaidongHistory" -> {//舒胎动历史
                        val userId = map?.get("userId").toString() ?: ""
                        LRouter.build("/movement/move/history").withString("userId", userId).navigation(context)
                        // Returning skips the shared path navigation below.
                        return
                    }

                    "xueya" -> {//血压
                        path = "/blood_pressure/main"
                    }

                    "tiwen" -> {//体温
                        path = "/temperature/main"
                    }

                    "tizhong" -> {//体重
                        path = "/weight/main"
                    }

                    "BloodOxygen" -> {//血氧
                        LRouter.build("/blood_oxygen/main").navigation(context)
                    }

                    "fetalHeart" -> {//胎心
                        path = "/fhr/home"
                    }

                    //饮食 饮食和运动的跳转短连接变成饮食记录的统一入口
                    "yinshi" -> {//饮食
                        // yinshi and yundong both open the diet entry.
                        path = "/diet/main"
                    }
                    "yundong" -> {//运动
                        path = "/diet/main"
                    }
                    "dietRecord" -> {//饮食记录
                        LRouter.build("/diet/main").navigation(context)
                    }
                    "dietPlan" -> {//我的饮食计划
                        // A non-mother passes the mother's id so the pages show her data. The
                        // mother passes null, so getWebUrl falls back to AccountHelper.userId.
                        val lookMotherUserId =
                            if (BaseApplication.isPregnantMother) null else BaseApplication.pregnantMotherUserId
                        // plan is the page that opens; plainRecord is handed to WebActivity
                        // together with the HEALTH_PLAN mode.
                        val plan = getWebUrl(
                            if (!BaseApplication.isPregnantMother) {
                                "${Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN)}&isReadOnly=1"
                            } else {
                                "${Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN)}"
                            }, lookMotherUserId
                        )
                        val plainRecord = getWebUrl(
                            if (!BaseApplication.isPregnantMother) {
                                "${Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD)}&isReadOnly=1"
                            } else {
                                "${Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD)}"
                            }, lookMotherUserId
                        )

                        WebActivity.start(
                            context,
                            plan,
                            false,
                            WebActivity.HEALTH_PLAN,
                            plainRecord
                        )
                    }


                    "healthPlan" -> {//我的用药计划
                        // The id must be a String when present; another type throws and ends in
                        // the outer catch.
                        val id = (map?.get("id") ?: "") as String
                        val lookMotherUserId =
                            if (BaseApplication.isPregnantMother) null else BaseApplication.pregnantMotherUserId
                        // The three-argument getWebUrl adds id to the plan page only; the record
                        // page below is built without it.
                        val plan = getWebUrl(
                            if (!BaseApplication.isPregnantMother) {
                                "${Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN)}&isReadOnly=1"
                            } else {
                                "${Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN)}"
                            }, id, lookMotherUserId
                        )
                        val plainRecord = getWebUrl(
                            if (!BaseApplication.isPregnantMother) {
                                "${Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD)}&isReadOnly=1"
                            } else {
                                "${Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD)}"
                            }, lookMotherUserId
                        )

                        WebActivity.start(
                            context,
                            plan,
                            false,
                            WebActivity.HEALTH_PLAN,
                            plainRecord
                        )
                    }

                    "healthReport" -> {//我的孕产健康报告
                        // The map id is appended raw right after "#/report?", then the host and
                        // bearer token are added as parameters.
                        val url =
                            HttpUriUtils.parse(Constant.getFullPath("#/report?") + (map?.get("id") ?: ""))
                        url.putQuery("url", BaseApplication.getInstance().netHost)
                        url.putQuery("token", "Bearer ${AccountHelper.token}")
                        WebActivity.start(
                            context,
                            url.urlString
                        )
                    }

                    "MiniProgram" -> {//跳转小程序

                        // The local names differ from the parameters, but by position map "appid"
                        // becomes appid, map "path" the page path, and map "extData" the JSON
                        // passed as extData.
                        val appid = map?.get("appid").toString() ?: ""
                        val userName: String = map?.get("path").toString() ?: ""
                        val path = map?.get("extData").toString() ?: ""
                        shareMiniProgram(context, appid, userName, path)
                    }

                    "antenatalBrief" -> {//孕期简报
                        // The current account id is always used here, whatever the role; groupId
                        // must be a String or the outer catch ends the jump.
                        var motherId = AccountHelper.userId
                        val id = map?.get("groupId") as String
                        ImportantListActivity.start(context, motherId, id, "2")
                    }

                    "taixin" -> {//胎心
                        val item = BaseApplication.getDictionaryForId("1597861903796776961")
                        val value: String? = item?.value
                        if (value != null) {
                            try {
                                when (value) {
                                    "1" -> false
                                    "0" -> {
                                        var hospitalId = AccountHelper.hospital?.id
                                        val ids: List<String>? = item?.description?.split(",")
                                        if (ids != null) {
                                            for (id in ids) {
                                                if (id == hospitalId) {
                                                    true
                                                }
                                            }
                                        }
                                        false
                                    }

                                    else -> true
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        }
                        // Opens the same route as the fetalHeart host.
                        path = "/fhr/home"
                    }

                    "HealthPlanEvaluate" -> {//方案评价
                        // Unlike dietPlan, isReadOnly=1 is appended after getWebUrl has added its
                        // parameters, so it ends up at the end of the finished URL.
                        val evaluateUrl: String
                        val evaluateRecord: String
                        if (!BaseApplication.isPregnantMother) {
                            evaluateUrl = "${
                                getWebUrl(
                                    Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_EVALUATE),
                                    BaseApplication.pregnantMotherUserId
                                )
                            }&isReadOnly=1"
                            evaluateRecord =
                                "${
                                    getWebUrl(
                                        Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD_EVALUATE),
                                        BaseApplication.pregnantMotherUserId
                                    )
                                }&isReadOnly=1"
                        } else {
                            evaluateUrl = getWebUrl(
                                Constant.getServiceFullPath(
                                    Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_EVALUATE
                                )
                            )
                            evaluateRecord = getWebUrl(
                                Constant.getServiceFullPath(
                                    Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD_EVALUATE
                                )
                            )
                        }
                        WebActivity.start(
                            context,
                            evaluateUrl,
                            false,
                            WebActivity.HEALTH_PLAN_EVALUATE,
                            evaluateRecord
                        )
                    }

                    "xuetang" -> {//血糖 = 服务"我要测血糖
                        path = "/blood_sugar/main"
                    }

                    "xuetangPlus" -> {//血糖plus = 跳转随访管理-血糖
                        // All three casts must succeed, so a missing taskName, type or taskId
                        // aborts the jump through the outer catch.
                        val TYPE_NAME = map?.get("taskName") as String
                        val type = map?.get("type") as String
                        val taskId = map?.get("taskId") as String
                        LRouter.build("/homehealth/bloodsugar")
                            .withString("TYPE_NAME", TYPE_NAME).navigation(context)
                        // Returns before the shared path navigation, as in the shutaidongHistory
                        // branch.
                        return
                    }

                    "PostpartumSchemeDetail" -> {//产后方案详情
                        // A missing userSchemeId gives an empty planId; the other extras are fixed
                        // values for the postpartum home route.
                        val userSchemeId = map?.get("userSchemeId")?.toString() ?: ""
                        LRouter.build("/postpartum/Home")
                            .withString("routerUrl", "post_plan_detail_route")
                            .withString("planId", userSchemeId)
                            .withString("equipmentUserId", "")
                            .withString("isImNotification", "1")
                            //是否从详情刷新面板列表
                            .withString("showHistoryScheme", "1")
                            .navigation(context)
                    }

                    "newAntenatalSchedule" -> {
                        val id = map?.get("roundId")?.toString()
                        // The inner route is URL-encoded so its "?" and "=" survive as one router
                        // value; for example, id 7 becomes route.CheckPlan%3Fid%3D7.
                        val plan = URLEncoder.encode("route.CheckPlan?id=$id", "utf-8")
                        // With a null context nothing opens.
                        if (context != null){
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("angeldoctor://kmp/main?router=$plan")
                            context.startActivity(intent)
                        }
                    }

                    "bloodSugarAlarm" -> {
                        // The tab extra is 1.
                        LRouter.build("/blood_sugar/history/main")
                            .withInt("tab", 1)
                            .navigation(context)
                    }

                    "OrderCommodityList" -> { //订单中sku列表
                        // orderId must be a String; otherwise the outer catch ends the jump.
                        val id = map?.get("orderId") as String
                        LRouter.build("/im/ServerContentActivity")
                            .withString("id", id)
                            .navigation(context)
                    }

                    "FetusWeightHistory" -> { //胎儿体重历史
                        val prefixUrl = Constant.getFullPath("#/efwRecord")
                        val httpUri = HttpUriUtils.parse(prefixUrl)
                        httpUri.putQuery("url", BaseApplication.getInstance().netHost)
                        httpUri.putQuery("token", "Bearer ${AccountHelper.token}")
                        WebActivity.start(context, httpUri.urlString)
                    }

                    "VaccineList" -> { //宝宝接种疫苗
                        // Both casts must succeed or nothing opens.
                        val newBornId = map?.get("newBornId") as String
                        val babyName = map?.get("babyName") as String
                        LRouter.build("/im/VaccinPlanListActivity")
                            .withString("babyId", newBornId)
                            .withString("babyName", babyName).navigation(context)
                    }

                    "HandleProgress" -> { //投诉处理进度
                        val id = map?.get("id") as String
                        LRouter.build("/complaint/resultpage")
                            .withString("id",id).navigation(context)
                    }

                    "MyContract" -> { //签约协议
                        (map?.get("contractId") as String?)?.let {
                            // Posts the contract id on this LiveEventBus key for whatever observes
                            // it; a missing or null contractId posts nothing.
                            LiveEventBus
                                .get<String>("liveevent_key_request_url_contract")
                                .post(it)
                        }
                    }

                    "MedicationHome" -> {//用药计划展示入口
                        // Opens the medication home route through the same deep-link scheme as
                        // newAntenatalSchedule.
                        if (context != null) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("angeldoctor://kmp/main?router=route.MedicationHome")
                            context.startActivity(intent)
                        }
                    }

                    "myEvaluation" -> {//评价页面
                        // The ImJumpRouteCompat toBundle extension turns map into a Bundle whose
                        // entries are flattened into the route extras.
                        LRouter.build("/check/CommentActivity").flatBundle(with(ImJumpRouteCompat) { map.toBundle() }).navigation(context)
                    }

                    "serviceDetail" -> { //服务详情
                        // Missing keys are passed to withString as null rather than skipped.
                        LRouter.build("/mall/product/details")
                            .withString("id",map?.get("id")?.toString())
                            .withString("categoryServiceId",map?.get("categoryServiceId")?.toString())
                            .withString("hospitalId",map?.get("hospitalId")?.toString())
                            .navigation(context)
                    }

                    "NursingDetail" -> { //护理详情页面
                        val id = map?.get("id") as String
                        LRouter.build("/my/nursing/detail").withString("id", id).navigation(context)
                    }

                    else -> {
                        // Unknown hosts are only logged, and path stays null.
                        LogCommon.e(TAG, "jump: 地址错误")
                    }
                }
                // Shared navigation for every branch that set path.
                if (path != null){
                    LRouter.build(path).navigation(context)
                }

            } catch (e: Exception) {
                // Errors from parsing, casts or navigation are swallowed after logging, so the
                // caller never sees them.
                LogCommon.e(TAG, "jump: 地址错误")
            }
        } else {
            //验血方案
            if (urlKey.startsWith("angeldoctor://")){
                // A lowercase deep link is fired as a view intent, and failures are ignored.
                // Control then continues to the legacy handler below even when the intent started.
                try {
                    if (context != null) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(urlKey)
                        context.startActivity(intent)
                    }
                }catch (e: Exception){
                }
            }


            // handleLegacyRoute reports whether it recognized the key; only false falls through to
            // router-name routing.
            val handled = com.daltalix.im.ImJumpRouteCompat.handleLegacyRoute(urlKey, context, map, uid)
            if (!handled){
                LogCommon.w("ImJumpUtils","jump: $urlKey   ${map}")
                val bundle: Bundle = with(ImJumpRouteCompat) { map.toBundle() }
                try {
                    // The router name is the text after the last "|", so "a|/mall/list" gives
                    // "/mall/list"; a key without "|" is used whole, and a blank result ends the
                    // jump.
                    val routerName = urlKey.split("|").lastOrNull()
                    LogCommon.w("ImJumpUtils","jump: $routerName   ${map}")
                    if (routerName == null || routerName.isBlank()) return
                    // This route is redirected to the same encoded deep link that
                    // newAntenatalSchedule builds.
                    if (routerName == "/check/plan/detail") {
                        val id = map?.get("roundId")?.toString()
                        val plan = URLEncoder.encode("route.CheckPlan?id=$id", "utf-8")
                        if (context != null){
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("angeldoctor://kmp/main?router=$plan")
                            context.startActivity(intent)
                        }
                    }else{
                        // Any other name goes to LRouter with the map flattened into extras;
                        // exceptions are only printed.
                        LRouter.build(routerName).flatBundle(bundle).navigation(context)
                    }
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * A null path returns "". Otherwise the host, the bearer token, userId and id are added. A
     * null or blank userId falls back to AccountHelper.userId, so passing "" uses the current
     * account.
     */
    fun getWebUrl(path: String?, id: String?, userId: String? = null): String {
        if (path == null) return ""
        val url = HttpUriUtils.parse(path)
        url.putQuery("url", BaseApplication.getInstance().netHost)
        url.putQuery("token", "Bearer ${AccountHelper.token}")
        url.putQuery("userId", if (userId.isNullOrBlank()) AccountHelper.userId else userId)
        url.putQuery("id", id)
        return url.urlString
    }

    /**
     * Same as the overload above but adds no id parameter; the dietPlan, healthPlan record and
     * evaluation branches use it.
     */
    fun getWebUrl(path: String?, userId: String? = null): String {
        if (path == null) return ""
        val url = HttpUriUtils.parse(path)
        url.putQuery("url", BaseApplication.getInstance().netHost)
        url.putQuery("token", "Bearer ${AccountHelper.token}")
        url.putQuery("userId", if (userId.isNullOrBlank()) AccountHelper.userId else userId)
        return url.urlString
    }


    /**
     * 打开小程序
     * appid    小程序原始 ID
     * path     小程序页面路径
     * extData  页面参数（JSON），拼接到 path 后
     */
    private fun shareMiniProgram(context: Context?, appid: String, path: String, extData: String) {
        // The SDK calls run on a new thread. Any exception there, such as extData that is not a
        // JSON object, is printed and the launch is dropped without telling the caller.
        val thread = Thread { //子线程
            try {
                val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = appid// 填小程序原始id
                // extData is parsed as a JSON object, and its pairs become the page query
                // unencoded; for example, {"a":"1","b":"x"} gives path?a=1&b=x.
                val exDataMap = Gson().fromJson(extData, Map::class.java) as Map<String?, String?>
                LogCommon.w("-----Exdata", path + "?" + asUrlParams(exDataMap))
                req.path = path + "?" + asUrlParams(exDataMap)                  //拉起的小程序页面的可带参路径
                req.miniprogramType = 0// 可选打开 开发版，体验版和正式版
                api.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returns at once; the launch finishes later on the background thread.
        thread.start()
    }

    /**
     * 将map类型转化成 url get后形式
     */
    fun asUrlParams(source: Map<String?, String?>, isUrlEncoder: Boolean = false): String{
        // Pairs with a null or empty value are skipped, and keys are never encoded. When
        // isUrlEncoder is true, values are UTF-8 encoded, so {"a":"1","b":"","c":"x y"} becomes
        // "a=1&c=x+y".
        val iterator = source.keys.iterator()
        val sb = StringBuilder()
        while (iterator.hasNext()) {
            val key = iterator.next()
            var value = source[key]
            if (TextUtils.isEmpty(value)) {
                continue
            }
            if (isUrlEncoder) {
                try {
                    // If encoding fails, the raw value is kept.
                    value = URLEncoder.encode(value, "utf-8")
                } catch (unsupportedEncodingException: UnsupportedEncodingException) {
                }
            }
            // Each pair is prefixed with "&", and the first one is trimmed off below.
            sb.append("&").append(key).append("=").append(value)
        }
        //去除第一个&
        return if (sb.isEmpty()) "" else sb.substring(1)
    }

    /**处理友盟统计埋点*/
    private fun handleUMengEvent(url: String) {
        // Matches are by substring, and the first match wins, so at most one event is sent per
        // jump.
        if (url.contains("#/individualScale")) {// 群工具页面的-用户情况收集
            TrackHelper.onEvent(MentalTrackValue.clickGroupToolUserInfoCollection)
        }else if (url.contains("homeHealth/healthAssessment/previewQuestion")){// 群工具页面的-饮食营养问卷
            TrackHelper.onEvent(MentalTrackValue.clickGroupToolDietSurvey)
        }
    }
}
