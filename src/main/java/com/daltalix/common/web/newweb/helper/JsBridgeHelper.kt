/*
 * Exposes native Android features to an H5 page in a WebView. Methods marked @JavascriptInterface
 * are called from the page's script with a JSON string, which they parse before navigating to
 * native screens, changing title-bar buttons on the hosting activity, showing a share dialog,
 * requesting a permission or closing the activity. UI work is moved onto the main thread through
 * PictureThreadUtils, runOnUiThread, the main-looper handler, webview.post or the lifecycle scope.
 * Native-to-page messages go back through evaluateJavascript calls to appHospitalIdCallback,
 * appRefreshPage and JSBridge.onNativeCallback. The constructor subscribes two LiveEventBus
 * observers tied to the activity's lifecycle, and release removes them early.
 */
package com.daltalix.common.web.newweb.helper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.aleyn.router.LRouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.bean.AccomplishTask
import com.daltalix.common.bean.CheckExpress
import com.daltalix.common.bean.ConfirmData
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.bean.WebShareBean
import com.daltalix.common.dialog.JPTipsDialog
import com.daltalix.common.helper.share.WebSurveyShareHelper
import com.daltalix.common.navigation.AngelDoctorRoute
import com.daltalix.common.navigation.CommonNavigator
import com.daltalix.common.utils.AppUtil
import com.daltalix.common.utils.CommonJumpUtils
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.JsonUtils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.json2Map
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.web.WebActivity
import com.daltalix.common.web.newweb.NavigateUtils
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.WebViewModel
import com.daltalix.common.web.newweb.model.AppInfoBean
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.common.web.newweb.model.SharePageBean
import com.daltalix.common.web.newweb.setSelectHospitalId
import com.daltalix.common.web.websharedialog.WebShareDialogUitls
import com.luck.picture.lib.thread.PictureThreadUtils
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The activity is used for navigation, dialogs, permissions, its lifecycle scope and finish. Many
 * bridge methods do nothing unless it is a WebActivity or a WebViewActivity.
 */
class JsBridgeHelper(val context : ComponentActivity, val webview : WebView, val viewModel: WebViewModel) {

    /**
     * Title used by sharePageWithType when the page sends no title of its own.
     */
    var currentTitle = ""
    /**
     * Main-looper handler that sharePageWithType posts the share dialog runnable to, so the dialog
     * is built on the UI thread.
     */
    private val handler=Handler(Looper.getMainLooper())
    /**
     * URL that sharePageWithType shares. It is set only through updateUrlAndTitle.
     */
    var currentUrl: String? = null
    companion object{
        private const val TAG="JsBridgeHelper"
    }

    /**
     * Set by the owner. setChooseFileMaxCount passes the page's count to it, and the count is
     * dropped while it is null.
     */
    var onSetImageSelectMaxCount : ((Int) -> Unit)? = null

    /**
     * Both values are read later by sharePageWithType, so a share always uses whatever was last
     * passed here.
     */
    fun updateUrlAndTitle(url:String,title:String){
        TimLog.i("update url: $url and $title")
        currentUrl=url
        currentTitle=title
    }
    /**
     * Reacts to posts on the "hospital" key. It stores the new id through setSelectHospitalId,
     * then passes both id and name to the page. A null payload is ignored.
     */
    private val mHospitalChangedObserver = Observer<HospitalInfo> { info ->
        TimLog.tag(TAG).e("mHospitalChangedObserver：%s",info?.toJson())
        if (info != null) {
            setSelectHospitalId(info.id)
            notifyH5HospitalChanged(webview, info.id,info.name)
        }
    }

    /** 订阅：收到刷新事件时通知H5刷新页面 **/
    private val mH5PageRefreshObserver = Observer<Any> { isRefresh ->
        TimLog.tag(TAG).e("mH5PageRefreshObserver：%s",isRefresh)
        // The payload is ignored, so any post to this key makes the page run appRefreshPage,
        // including the post made by deleteReport after a successful deletion.
        notifyH5PageRefresh()
    }

    /**
     * Both observers are bound to the activity's lifecycle, so the bus drops them when the
     * activity is destroyed even if release is never called.
     */
    init {
        LiveEventBus.get("hospital",HospitalInfo::class.java).observe(context,mHospitalChangedObserver)
        LiveEventBus.get<Any>("liveevent_key_refresh_h5_page").observe(context,mH5PageRefreshObserver)
    }

    /**
     * Converts the status bar height from pixels to dp by dividing by density, then adds 48 dp for
     * the title bar. For example, 72 px at density 3.0 gives 24 + 48 = 72.
     */
    @JavascriptInterface
    fun getNavigationHeight() : Int {
        val scale = context.resources?.displayMetrics?.density?:0f
        return ((StatusBarUtils.getStatusBarHeight()/scale).toInt()+48)
    }

    /**
     * Returns the app and device info to the script synchronously as a JSON string.
     */
    @JavascriptInterface
    fun getAppInfo(): String {
        val gson = Gson()
        val json = gson.toJson(buildAppInfo())
        TimLog.tag(TAG).i("getAppInfo: $json")
        return json
    }

    private fun buildAppInfo(): AppInfoBean {
        val pm = context.packageManager
        val packageName = context.packageName
        var versionName = ""
        var versionCode = 0L
        // If the package lookup throws, versionName stays "" and versionCode stays 0, while the
        // remaining fields are still filled in.
        try {
            val packageInfo = pm.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName ?: ""
            // PackageInfoCompat reads the long version code on every API level.
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        } catch (e: Exception) {
            TimLog.tag(TAG).e("buildAppInfo error: ${e.message}")
        }
        return AppInfoBean(
            appVersion = versionName,
            versionCode = versionCode,
            packageName = packageName,
            channel = AppUtil.getChannel(),
            platform = "Android",
            osVersion = Build.VERSION.RELEASE ?: "",
            deviceModel = Build.MODEL ?: ""
        )
    }

    /**
     * 跳转到体重检测详情
     */
    @JavascriptInterface
    fun linkWeightDetail(json: String) {
        val starNavBean = json2Map(json)
        val map = starNavBean as Map<String, Any>
        val path = "angeldoctor://weight_report/detail?monitorId=${map["monitorId"] as String}&type=2&showHospitalIntegrationInfo=0"
        NavigateUtils.nativeNavigateTo(context,NavigateBean(path))
    }

    @JavascriptInterface
    fun hideHistoryBtn(isSHow: String){
        // The title-bar change runs on the UI thread. Both host types receive the raw string
        // unchanged.
        PictureThreadUtils.runOnUiThread {
            if (context is WebActivity) {
                context.hideHistoryBtn(isSHow)
            }else if (context is WebViewActivity) {
                context.webFragment?.hideHistoryBtn(isSHow)
            }
        }
    }

    @JavascriptInterface
    fun nativeNavigateTo(json: String){
        TimLog.tag(TAG).i("nativeNavigateTo, json: $json")
        // Parsing and routing both run on the UI thread. If parsing yields null, nothing happens.
        PictureThreadUtils.runOnUiThread {
            JsonUtils.fromJson<NavigateBean>(json)?.also { navigateBean ->
                // 若路由可以通过框架统一管理
                val route = AngelDoctorRoute.fromUri(navigateBean.path, navigateBean.params)
                // Paths that AngelDoctorRoute recognises go through CommonNavigator. All other
                // paths go to NavigateUtils.
                if (route != null) {
                    CommonNavigator.navigate(context, route)
                } else {
                    // 后续有其他页面的话，从这里接入
                    if (navigateBean.path.contains("kmp/main")) {
                        val router = navigateBean.path.substringAfter("router=", "")
                        if (router.isNotEmpty()) {
                            navigateBean.path = "angeldoctor://kmp/main?router=" + URLEncoder.encode(router, "UTF-8")
                        }
                    }
                    NavigateUtils.nativeNavigateTo(context, navigateBean)
                }
            }
        }
    }

    /**
     * 清空检测报告
     */
    @JavascriptInterface
    fun toggleDeleteReportBtn(json: String) {
        TimLog.tag(TAG).i("toggleDeleteReportBtn, json: $json")
        // Expects {"params":{"show":1}}. Any parse failure, or any value other than 1, hides the
        // button.
        val isShow = try {
            val jsonObject = JSONObject(json)
            val paramsObject = jsonObject.getJSONObject("params")
            val show = paramsObject.getInt("show") == 1
            show
        } catch (e: Exception){
            false
        }
        PictureThreadUtils.runOnUiThread {
            if (context is WebViewActivity){
                val webFragment = context.webFragment
                // The click action reads the fragment's params.path when the button is pressed,
                // not when it is shown.
                webFragment?.showOrTitleBarRightBtn(isShow,"删除"){
                    val first  = webFragment.params.path
                    deleteReport(first)

                }
            } else if (context is WebActivity){
                context.showOrTitleBarRightBtn(isShow,"删除"){
                    // For WebActivity the activity's url is used, or an empty string when it is
                    // null.
                    deleteReport(context.url.orEmpty())
                }
            }
        }
    }

    /**
     * Returns the value of the first "key=" pair after the first '?'. For example,
     * ".../#/reportDetails?reportId=42&x=1" with key reportId gives "42". The prefix match is
     * exact, so "myreportId" does not match. Only the text between the first and second '=' is
     * returned, with no percent-decoding, and "reportId=" gives "".
     */
    fun String.getUrlQueryParams(key: String): String? {
        if (!contains("?") || isBlank()) return null
        return try {
            // 找到第一个 "?" 的位置，取它后面的参数
            substring(indexOf("?") + 1)
                // 以 & 为分隔符切割,得到所有的参数字符串
                .split("&")
                // 找到第一个以我们想要的 key 开头的部分
                // 由于 find 在找不到时返回 null，所以 ?. 可以在找不到时短路
                .find { it.startsWith("$key=") }
                // 以 = 为分隔符切割，并取得第二个部分
                ?.split("=")
                ?.getOrNull(1)
        } catch (e: Exception) {
            // 捕获其他可能的异常，同样返回 null
            null
        }
    }

    /**
     * Acts only on URLs containing "#/reportDetails" that carry a non-blank reportId. After the
     * user confirms in the dialog, the view model deletes the report. Success posts two refresh
     * events and finishes the activity, and failure shows the returned message.
     */
    private fun deleteReport(string: String){
        if (string.contains("#/reportDetails")){
            val reportId = string.getUrlQueryParams("reportId")
            Log.e("qqzzxx", "toggleDeleteReportBtn, reportId: $reportId")
            if (reportId.isNullOrBlank()) return
            JPTipsDialog(context).title("温馨提示").msg("是否确认删除？").leftBtn("取消")
                .rightBtn("确定"){
                    it.dismiss()
                    viewModel.deletePregnantCheckReport(reportId) { isSuccess, message ->
                        if (isSuccess) {
                            // 发送 EventBus 通知刷新 H5 页面及检测详情
                            LiveEventBus.get<Boolean>("liveevent_key_refresh_h5_page").post(true)
                            LiveEventBus.get<Boolean>("refresh_inspection_detail").post(true)
                            // 直接关闭当前 H5 详情页
                            context.finish()
                        } else {
                            toast(message)
                        }
                    }
                }.show()
        }
    }

    /**
     * Removing before observing keeps a single registration of the observer while the hospital
     * selection screen is opened.
     */
    fun jumpToSelectHospital(params: NavigateBean) {
        //移除监听防止重复
        LiveEventBus.get("hospital",HospitalInfo::class.java).removeObserver(mHospitalChangedObserver)
        LiveEventBus.get("hospital",HospitalInfo::class.java).observe(context,mHospitalChangedObserver)
        NavigateUtils.nativeNavigateTo(context,params)
    }

    @JavascriptInterface
    fun pageClose() {
        // Closes the hosting activity, whichever type it is.
        context.finish()
    }

    @JavascriptInterface
    fun historyReport(json: String) {
        TimLog.tag(TAG).i("historyReport, json: $json")
        // Each field is optional. A missing field becomes a null string extra on the route.
        val starNavBean = Gson().fromJson(json, JsonObject::class.java)
        
        //得到参数
        val cookId = starNavBean.get("cookId")?.asString
        val diningSchemeId = starNavBean.get("diningSchemeId")?.asString
        val mealCode = starNavBean.get("mealCode")?.asString
        
        //跳转到菜品报告详情页
        LRouter.build("/plan/dishes/detail")
            .withString("cookId",cookId)
            .withString("diningSchemeId",diningSchemeId)
            .withString("mealCode",mealCode)
            .navigation(context)
        
    }

    /**
     * 通知H5院区变化
     */
    fun notifyH5HospitalChanged(webview : WebView, hospitalId: String,hospitalName: String) {
        // JSONObject.quote turns each value into an escaped JavaScript string literal, so quotes
        // in a hospital name stay inside the argument. For example, He said "A" becomes "He said
        // \"A\"".
        webview.evaluateJavascript("javascript:appHospitalIdCallback(${JSONObject.quote(hospitalId)}, ${JSONObject.quote(hospitalName)})"){
            TimLog.tag(TAG).i("notifyH5HospitalChanged结果：$it")
        }
    }

    /**
     * 通知H5刷新页面
     */
    fun notifyH5PageRefresh(callback: (() -> Unit)? = null) {
        // Launching in lifecycleScope on the Main dispatcher runs evaluateJavascript on the main
        // thread and skips it once the activity is destroyed. The callback runs only after the
        // page returns a result.
        context.lifecycleScope.launch {
            withContext(Dispatchers.Main){
                webview.evaluateJavascript("javascript:appRefreshPage()"){
                    TimLog.tag(TAG).i("notifyH5PageRefresh结果：$it")
                    callback?.invoke()
                }
            }
        }
    }

    /**
     * Call this when the helper is dropped before its activity ends. Otherwise both observers stay
     * registered until the activity is destroyed.
     */
    fun release() {
        LiveEventBus.get("hospital",HospitalInfo::class.java).removeObserver(mHospitalChangedObserver)
        LiveEventBus.get<Any>("liveevent_key_refresh_h5_page").removeObserver(mH5PageRefreshObserver)
    }



    //打开新页面
    @JavascriptInterface
    fun goNewPage(url :String){
        // Opens the URL in a new WebViewActivity and leaves the current page in place.
        context.runOnUiThread {
            WebViewActivity.start(context,NavigateBean(url))
        }
    }

    @JavascriptInterface
    fun sharePageWithType(json : String){
        TimLog.i("sharePageWithType: $json")

        // Missing or malformed JSON falls back to an empty SharePageBean. The title then falls
        // back to currentTitle, the description to "" and the icon to "".
        val starNavBean = try {
            Gson().fromJson(json, SharePageBean::class.java) ?: SharePageBean()
        } catch (e: Exception) {
            SharePageBean()
        }
        val type = starNavBean.type
        val imageUrl = starNavBean.icon ?: ""
        // Casts the context to FragmentActivity and shows the dialog through the main-looper
        // handler.
        handler.post(MyThread(context as FragmentActivity,currentUrl.toString(),starNavBean.title?:currentTitle,starNavBean.desc?:"",(context as FragmentActivity).supportFragmentManager,imageUrl))
    }

    /**
     * This method and the three delegations below act only when the host is a WebActivity. In a
     * WebViewActivity they do nothing.
     */
    @JavascriptInterface
    fun sharePage(){
        (context as? WebActivity)?.sharePage()
    }

    @JavascriptInterface
    fun sharePageActive(json : String){
        (context as? WebActivity)?.sharePageActive(json)
    }

    @JavascriptInterface
    fun shareImageData(imgBase64 : String){
        (context as? WebActivity)?.shareImageData(imgBase64)
    }

    @JavascriptInterface
    fun launchMiniProgramReq(path : String){
        (context as? WebActivity)?.shareMiniProgram(path)
    }

    @JavascriptInterface
    fun allClick(){}

    //返回首页
    @JavascriptInterface
    fun goAppHome(){
        context.finish()
    }


    /**
     * A Runnable rather than a thread. It is run by handler.post, so its dialog is built on the
     * main thread.
     */
    class MyThread(var context: FragmentActivity,var url: String,var title: String,var content: String,var supportFragmentManager: FragmentManager,var imageUrl : String = "") : Runnable {
        override fun run() {
           // Before sharing, the token query is removed and iswechat=1 and hideNavigation=1 are
           // added. For example, ...?token=t&a=1 ends with a=1, iswechat=1 and hideNavigation=1
           // but no token.
           val httpUrlUtils = HttpUriUtils.parse(url)
            httpUrlUtils.removeQuery("token")
            httpUrlUtils.putQuery("iswechat","1")
            httpUrlUtils.putQuery("hideNavigation","1")
            val urlString = httpUrlUtils.urlString
            LogCommon.w("urlString",urlString)
            val list = ArrayList<WebShareBean>()
            list.add(WebShareBean(R.mipmap.wetchat_img, "微信"))
            list.add(WebShareBean(R.mipmap.wetchat_moment_img, "朋友圈"))
            list.add(WebShareBean(R.mipmap.copy_link_img, "复制链接"))
            WebShareDialogUitls.getInstance().showShareBaseDialog(context,list) { adapter, view, position ->
                when (position) {
                    0 -> {
                        ShareUtils.getInstance(context).primordialWechat(
                            1,
                            imageUrl,
                            url = urlString,
                            mTitle = title,
                            content = content
                        )
                    }
                    1 -> {
                        ShareUtils.getInstance(context).primordialWechat(
                            2,
                            imageUrl,
                            url = urlString,
                            mTitle = title,
                            content = content
                        )
                    }
                    2 -> {
                        urlString.copyStr()
                    }
                }
            }
        }

    }

    /**
     * Only logs the click. The id is not used.
     */
    @JavascriptInterface
    fun goodId(id : String){
        LogCommon.w(TAG, "accomplishTask: click")
    }

    /**
     * 跳转原生层 【待完成任务】 页面
     */
    @JavascriptInterface
    fun accomplishTask(json : String){
        LogCommon.w(TAG, "accomplishTask: click")

        // A non-empty skipUrl takes priority through CommonJumpUtils. Otherwise type picks a
        // native module: 1 blood sugar, 2 blood pressure, 3 weight, 4 fhr, 17 blood oxygen. Any
        // other type does nothing.
        val starNavBean = Gson().fromJson(json, AccomplishTask::class.java)
        if (!starNavBean.skipUrl.isNullOrEmpty()){
            CommonJumpUtils.jump(context,starNavBean.skipUrl)
        }else{
            when(starNavBean.type){
                1-> LRouter.build("/blood_sugar/main").navigation(context)
                2-> LRouter.build("/blood_pressure/main").navigation(context)
                3-> LRouter.build("/weight/main").navigation(context)
                4-> LRouter.build("/fhr/home").navigation(context)
                17-> LRouter.build("/blood_oxygen/main").navigation(context)
            }
        }
    }

    @JavascriptInterface
    fun confirm(json : String){
        LogCommon.w(TAG, "confirm: click")
        
        // The parsed id is passed to the order confirmation route as the "id" extra.
        val confirmData = Gson().fromJson(json, ConfirmData::class.java)
        
        LRouter.build("/confirm/order")
            .withString("id",confirmData.id)
            .navigation(context)
    }

    /**
     * 跳转商城
     */
    @JavascriptInterface
    fun gotoBuy(){
        LogCommon.w(TAG, "gotoBuy: click")
        // Opens the shop mall through CommonJumpUtils and takes no data from the page.
        CommonJumpUtils.goShopMall(context)
    }

    @JavascriptInterface
    fun checkExpress(json : String){
        LogCommon.w(TAG, "confirm: click")

        val checkExpress = Gson().fromJson(json, CheckExpress::class.java)
        // Passes the order id and package image and always sets code to 1.
        LRouter.build("/logistic/details")
            .withString("orderId", checkExpress.id)
            .withString("packageImageUrl", checkExpress.imageUrl)
            .withInt("code", 1)
            .navigation(context)
    }


    @JavascriptInterface
    fun vipInfo() {
        LogCommon.w(TAG, "vipInfo: click")
        // vipInfo, maternityHotels and postpartum all call the same openProductDetail with no
        // argument, so they have the same effect.
        if (context is WebActivity){
            val webActivity = context as WebActivity
            webActivity.openProductDetail()
        }
    }

    @JavascriptInterface
    fun maternityHotels() {
        LogCommon.w(TAG, "maternityHotels: click")
        if (context is WebActivity){
            val webActivity = context as WebActivity
            webActivity.openProductDetail()
        }
    }

    @JavascriptInterface
    fun postpartum() {
        LogCommon.w(TAG, "postpartum: click")
        if (context is WebActivity){
            val webActivity = context as WebActivity
            webActivity.openProductDetail()
        }
    }

    @JavascriptInterface
    fun navigateTo(url : String) {
        LogCommon.w(TAG, "postpartum: click")
        // Opens the URL in a WebActivity, while goNewPage uses WebViewActivity.
        WebActivity.start(context,url)
    }

    @JavascriptInterface
    fun goToSpecifiedPage(page : String){
        // Page names that are not listed do nothing. The two finishing cases only close this
        // activity, because the page to return to is already underneath it.
        when(page){
            //我的计划（对应我的方案列表，type=1）
            "HPMyPlanList_1"->{
                LRouter.build("/postpartum/myplanlist")
                    .withString("myPlanType", "1")
                    .navigation(context)
            }
            //我的方案（对应我的方案列表，type=2）
            "HPMyPlanList_2"->{
                LRouter.build("/postpartum/myplanlist")
                    .withString("myPlanType", "2")
                    .navigation(context)
            }
            //训练完成页面（对应训练完成的习惯选择页面），
            // 和facetime 训练中的完成动作不同，需要关掉webView，（终结计划的时候，实际场景：当前其实已经在这4个界面，结束了就回到这几个界面，所以无需跳转，关闭webView）
            "planDetailStartTraining"->{
                //关闭webView
                context.finish()
            }
            //当前计划（对应产康计划详情页面），需要关掉webView
            "HPPlanList"->{
                context.finish()
            }
        }
    }

    @JavascriptInterface
    fun goToSpecifiedPageParams(data: String){
        // The whole body is in a try, so a non-string page, id or equipmentUserId makes the cast
        // throw and is only printed.
        try {
            LogCommon.d(">>>>>>>","data:$data")
            val map = json2Map(data)
            val page = map["page"] as String?
            val id =  map["id"] as String?
            val equipmentUserId = map["equipmentUserId"] as String?
            when (page) {
                "HPPlanDetail" -> {
                    Log.e("qqzzxx", "定制方案跳转, data: $data")
                    //定制方案
                    PictureThreadUtils.runOnUiThread {
                        // Opens the plan detail screen and then finishes this activity within the
                        // same UI-thread block.
                        LRouter.build("/postpartum/Home")
                            .withString("routerUrl", "post_plan_detail_route") //这里用详情页面
                            .withString("planId",id) //这里是详情页面的id
                            .withString("equipmentUserId",equipmentUserId) //设备的id
                            .withString("isImNotification","1")
                            .navigation(context)
                        context.finish() //关闭掉自己
                    }
                }
                "planDetailStartTraining" -> {
                    Log.e("qqzzxx", "盆底训练方案跳转, data: $data")
                    //盆底训练方案
                    // 校验 id 是否为空，为空不跳转
                    if (id.isNullOrBlank()){
                        LogCommon.w(TAG, "planDetailStartTraining: id 为空，不跳转")
                        return
                    }
                    PictureThreadUtils.runOnUiThread {
                        LRouter.build("/postpartum/Home")
                            .withString("routerUrl", "post_plan_detail_route") //这里用详情页面路由
                            .withString("planId",id) //这里是详情页面的id
                            .withString("equipmentUserId",equipmentUserId?:"") //设备的id
                            .withString("isImNotification","1")
                            .withString("showHistoryScheme",if (map["from"] == "1") "1" else "0") //0：正常 1:显示历史方案
                            .navigation(context)
                    }
                }
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun setNavigationIcon(style : String){
        if (context is WebActivity){
            val webActivity = context as WebActivity
            webActivity.setNavigationIcon(style)
        }
    }

    @JavascriptInterface
    fun scaleSavingInformation(data: String) {
        Log.e("qqzzxx", "scaleSavingInformation, data: $data")
        // 解析 H5 回传 id：优先取顶层 id，否则取 params 中的 id
        val id = try {
            val json = org.json.JSONObject(data)
            json.optString("id").takeIf { it.isNotEmpty() }
                ?: json.optJSONObject("params")?.optString("id")?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // 发送 EventBus 通知保存结果
        LiveEventBus.get<String>("live_event_key_scale_saving_information").post(id ?: "")
    }

    @JavascriptInterface
    fun webviewPermission(json : String){
        // Expects {"callbackId":"...","params":{"permission":"recording"}}. A missing key throws
        // inside the try, and no callback is sent.
        try {
            val jsonObject=JSONObject(json)
            val paramsObject=jsonObject.getJSONObject("params")
            val callbackId=jsonObject.getString("callbackId")
            // Only "recording" maps to a permission, RECORD_AUDIO.
            val permissions= when(paramsObject.getString("permission")){
                "recording"-> arrayOf(Permission.RECORD_AUDIO)
                else->null
            }
            // If the permission is already granted, the page is answered at once with true.
            // Otherwise XXPermissions asks the user and the answer goes out from its callbacks.
            if (permissions == null || !XXPermissions.isGranted(context,*arrayOf(permissions))){
                XXPermissions.with(context)
                    .permission(*arrayOf(permissions))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                            // A partial grant is reported to the page as false.
                            if (allGranted) {
                                invokeH5CallbackFunction(callbackId,"{\"isGranted\":true}")
                            } else {
                                invokeH5CallbackFunction(callbackId,"{\"isGranted\":false}")
                            }
                        }
                        override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                            // Denial, including a permanent "do not ask again", is reported as
                            // false.
                            super.onDenied(permissions, doNotAskAgain)
                            invokeH5CallbackFunction(callbackId,"{\"isGranted\":false}")
                        }
                    })
            }else{
                invokeH5CallbackFunction(callbackId,"{\"isGranted\":true}")
            }
        }catch (e : Exception){

        }
    }

    @JavascriptInterface
    fun setChooseFileMaxCount(json : String){
        try {
            Log.e(TAG, "setChooseFileMaxCount, json: ${json.toJson()}")
            val jsonObject=JSONObject(json)
            val count=jsonObject.getInt("count")
            onSetImageSelectMaxCount?.invoke(count)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * callbackId is quoted as a string, but data is inserted raw, so it must already be a valid
     * JavaScript literal. For example, id cb1 gives
     * javascript:window.JSBridge.onNativeCallback("cb1", {"isGranted":true}). Posting to the
     * WebView lets this be called from any thread.
     */
    fun invokeH5CallbackFunction(callbackId : String,data : String){
        val script=String.format("javascript:window.JSBridge.onNativeCallback(%s, %s)", JSONObject.quote(callbackId), data)
        webview.post(Runnable {
            webview.evaluateJavascript(script) { value ->
            }
        })
    }

    /**
     * 问卷结果分享
     */
    @JavascriptInterface
    fun shareSurveyResult(json: String?) {
        // A host that is not a FragmentActivity only logs and returns.
        val activity = context as? androidx.fragment.app.FragmentActivity ?: run {
            TimLog.e("shareSurveyResult: context is not FragmentActivity")
            return
        }
        // The raw json, possibly null, is handed on unchanged.
        WebSurveyShareHelper.handleShareSurveyResult(activity, json)
    }
}
