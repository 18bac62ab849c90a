/*
 * Connects an H5 page in a WebView to native Android code: the page calls the @JavascriptInterface
 * methods to read the status bar height, navigate, toggle a delete button, close, share and open
 * new pages, and native code calls back into the page through evaluateJavascript. Bridge calls do
 * not arrive on the main thread, so UI work is handed to the main looper through runOnUiThread,
 * PictureThreadUtils or a main-looper Handler. The constructor subscribes to a hospital-change key
 * and an H5-refresh key on LiveEventBus, and release removes both. updateUrlAndTitle should run
 * before sharing, because the share dialog uses the url and title it stores.
 */
package com.daltalix.common.web.newweb.jsInterface

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.bean.WebShareBean
import com.daltalix.common.dialog.JPTipsDialog
import com.daltalix.common.helper.share.WebSurveyShareHelper
import com.daltalix.common.navigation.AngelDoctorRoute
import com.daltalix.common.navigation.CommonNavigator
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.json2Map
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.common.web.newweb.NavigateUtils
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.WebViewModel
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
import java.lang.reflect.Type

/**
 * Created per web page with its activity, WebView and view model; the activity doubles as the
 * lifecycle owner for the event observers and as the host for dialogs and navigation.
 */
class CommonJsInterface(val context: ComponentActivity, val webview: WebView, val viewModel: WebViewModel) {

    companion object {
        private const val TAG = "CommonJsInterface"

    }

    /**
     * Bound to the main looper, so the share runnable posted by sharePageWithType shows its dialog
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * 当前页面的url
     */
    open var currentUrl: String? = null

    /**
     * 当前页面的标题
     */
    open var currentTitle: String = ""

    /**
     * Saves the chosen hospital id, then pushes its id and name to the page; a null event is
     * logged and otherwise ignored.
     */
    private val mHospitalChangedObserver = Observer<HospitalInfo> {
        TimLog.tag(TAG).e("mHospitalChangedObserver：%s", if (it != null) it.toJson() else null)
        it?.let {
            // 保存当前选择的院区
            setSelectHospitalId(it.id)
            notifyH5HospitalChanged(webview, it.id, it.name)
        }
    }

    /**
     * Any value posted on the refresh key triggers a page refresh; the payload itself is only
     * logged.
     */
    private val mH5PageRefreshObserver = Observer<Any> {
        TimLog.tag(TAG).e("mH5PageRefreshObserver：%s", it)
        notifyH5PageRefresh()
    }

    /**
     * Both observers are tied to the activity's lifecycle, so they only receive events while it is
     * active.
     */
    init {
        LiveEventBus.get("hospital", HospitalInfo::class.java).observe(context, mHospitalChangedObserver)
        LiveEventBus.get<Any>("liveevent_key_refresh_h5_page").observe(context, mH5PageRefreshObserver)
    }

    /**
     * h5获取安卓的状态栏高度
     */
    @JavascriptInterface
    open fun getNavigationHeight(): Int {
        // Converts the pixel height to dp by dividing by the density and truncating; for example
        // 80 px at density 3.0 gives 26.67, returned as 26.
        val scale = context.resources?.displayMetrics?.density ?: 0f
        // 像素值转换成dp值
        return (StatusBarUtils.getStatusBarHeight() / scale).toInt()
    }

    /**
     * h5调用安卓的查看体重或腹围详情
     */
    @JavascriptInterface
    open fun linkWeightDetail(json: String) {
        // Only monitorId is read from the page's JSON; type and showHospitalIntegrationInfo are
        // fixed. For example, monitorId 12 opens the weight report detail with
        // monitorId=12&type=2&showHospitalIntegrationInfo=0.
        NavigateUtils.nativeNavigateTo(
            context, NavigateBean("angeldoctor://weight_report/detail?monitorId=${json2Map(json)["monitorId"].toString()}&type=2&showHospitalIntegrationInfo=0")
        )
    }

    /**
     * 隐藏产检报告列表中 右上角的历史按钮
     */
    @JavascriptInterface
    fun hideHistoryBtn(isSHow: String) {

        // Does nothing unless the host is a WebViewActivity with a web fragment present.
        PictureThreadUtils.runOnUiThread {
            (context as? WebViewActivity)?.let { activity ->
                activity.webFragment?.hideHistoryBtn(isSHow)

            }
        }
    }

    /**
     * 根据path跳转路由
     */
    @JavascriptInterface
    fun nativeNavigateTo(json: String) {
        TimLog.tag(TAG).i("nativeNavigateTo, json: $json")
        PictureThreadUtils.runOnUiThread {
            // Malformed JSON is caught and turned into null, so a bad request does nothing.
            val navigateBean = try {
                val type: Type = object : TypeToken<NavigateBean?>() {}.type
                Gson().fromJson<NavigateBean?>(json, type)
            } catch (e: Exception) {
                println("try exception," + e.message)
                null
            }
            // Tries the new route table first; if fromUri returns null, the run block uses the
            // legacy navigator and returns from the lambda, so navigate is never reached with a
            // null route.
            navigateBean?.let {
                //新路由
                CommonNavigator.navigate(context, AngelDoctorRoute.fromUri(it.path, it.params) ?: run {
                    //旧路由
                    NavigateUtils.nativeNavigateTo(context, it)
                    return@runOnUiThread
                })
                return@runOnUiThread
            }

        }
    }

    /**
     * 显示或者隐藏删除按钮
     */
    @JavascriptInterface
    fun toggleDeleteReportBtn(json: String) {
        TimLog.tag(TAG).i("toggleDeleteReportBtn, json: $json")
        // Shows the button only when params.show equals 1; a missing key, another number or
        // malformed JSON all hide it.
        val isShow = try {
            JSONObject(json).getJSONObject("params").getInt("show") == 1
        } catch (e: Exception) {
            false
        }

        PictureThreadUtils.runOnUiThread {
            (context as? WebViewActivity)?.let { activity ->
                activity.webFragment?.let { webFragment ->
                    webFragment.showOrTitleBarRightBtn(isShow, "删除") {
                        // The delete action only works on a report details page whose path carries
                        // a non-blank reportId; any other page ignores the tap.
                        val path = webFragment.params.path
                        if (path.contains("#/reportDetails")) {
                            // 删除报告的弹框
                            val reportId = path.getUrlQueryParams("reportId")
                            Log.e("qqzzxx","toggleDeleteReportBtn, reportId: $reportId")
                            if (!reportId.isNullOrBlank()) {
                                JPTipsDialog(context).title("温馨提示").msg("是否确认删除？").leftBtn("取消").rightBtn("确定") {
                                    it.dismiss()
                                    // The dialog is dismissed before the request, so a failure is
                                    // shown only as a toast and the user has to tap again to
                                    // retry.
                                    viewModel.deletePregnantCheckReport(reportId) { isSuccess, msg ->
                                        if (isSuccess) {
                                            // On success, both H5 pages (this instance's own
                                            // observer included) and the native inspection detail
                                            // are told to refresh before the activity closes.
                                            LiveEventBus.get<Any>("liveevent_key_refresh_h5_page").post(true)
                                            // 刷新原生页面
                                            LiveEventBus.get<Any>("refresh_inspection_detail").post(true)
                                            (context as WebViewActivity).finish()
                                        } else {
                                            toast(msg)
                                        }
                                    }
                                }.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转到选择院区
     */
    fun jumpToSelectHospital(params: NavigateBean) {
        // Removing before observing leaves exactly one registration of the same observer, bound to
        // this activity, before the picker opens.
        LiveEventBus.get("hospital", HospitalInfo::class.java).removeObserver(mHospitalChangedObserver)
        LiveEventBus.get("hospital", HospitalInfo::class.java).observe(context, mHospitalChangedObserver)
        NavigateUtils.nativeNavigateTo(context, params)
    }


    /**
     * h5调用关闭页面
     */
    @JavascriptInterface
    fun pageClose() {
        // Closes the whole hosting activity, not just the web page.
        context.finish()
    }

    /**
     * 通知h5已切换院区
     */
    fun notifyH5HospitalChanged(webview: WebView, hospitalId: String, hospitalName: String) {
        // 参数以JS字符串字面量传入，避免引号等字符破坏脚本
        webview.evaluateJavascript("javascript:appHospitalIdCallback(${JSONObject.quote(hospitalId)}, ${JSONObject.quote(hospitalName)})") {
            // The callback receives the script's result as a string and is only used for logging.
            TimLog.tag(TAG).i("notifyH5HospitalChanged结果：$it")
        }
    }

    /**
     * 通知h5刷新页面
     */
    fun notifyH5PageRefresh(callback: (() -> Unit)? = null) {
        // lifecycleScope drops the work once the activity is destroyed; switching to Main lets the
        // refresh observer or any other thread call this before evaluateJavascript runs.
        context.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                webview.evaluateJavascript("javascript:appRefreshPage()") {
                    TimLog.tag(TAG).i("notifyH5PageRefresh结果：$it")
                    // The optional callback runs only after the page has evaluated the script.
                    callback?.invoke()
                }
            }
        }
    }


    /**
     * 当前回调还没有处理完，需要手动remove
     */
    fun release() {
        // Uses the same observer instances that init and jumpToSelectHospital registered, so no
        // later hospital or refresh event reaches this page.
        LiveEventBus.get("hospital", HospitalInfo::class.java).removeObserver(mHospitalChangedObserver)
        LiveEventBus.get<Any>("liveevent_key_refresh_h5_page").removeObserver(mH5PageRefreshObserver)
    }

    /**
     * 跳转新的h5页面
     * @param url String
     */
    @JavascriptInterface
    fun goNewPage(url: String) {
        // Starting an activity from a bridge call is moved onto the UI thread; each call opens a
        // new WebViewActivity.
        context.runOnUiThread {
            WebViewActivity.start(context, NavigateBean(url))
        }
    }

    /**
     * 分享调查结果
     */
    @JavascriptInterface
    fun shareSurveyResult(json: String?) {
        // Sharing needs a FragmentActivity to host its dialog; any other host logs an error and
        // the call is dropped.
        val activity = context as? FragmentActivity ?: let {
            TimLog.e("shareSurveyResult: context is not FragmentActivity")
            return
        }
        WebSurveyShareHelper.handleShareSurveyResult(activity, json)
    }


    /**
     * 根据URL获取参数
     * @receiver 完整的URL
     * @param key String 要获取的参数名
     * @return String? 获取到的参数值，未找到则返回null
     */
    fun String.getUrlQueryParams(key: String): String? {
        // For example "#/reportDetails?reportId=88&x=1" with key reportId gives "88"; if the key
        // appears more than once, the last match is kept.
        var value: String? = null
        try {
            // A path with no "?" has no query, so it returns null right away.
            if (!this.contains("?") || this.isBlank()) {
                return null
            }
            val queryString = this.substring(this.indexOf("?") + 1, this.length)
            queryString.split("&").forEach {
                if (it.startsWith("$key=")) {
                    value = it.split("=").getOrNull(1)
                }
            }
        } catch (e: Exception) {
        }
        // Any exception while parsing is swallowed, and whatever was found up to that point is
        // returned.
        return value
    }


    /**
     * 更新当前页面的url
     * @param url String 当前页面的url
     * @param title String 当前页面的标题
     */
    fun updateUrlAndTitle(url: String, title: String) {
        // Called from native code as the page changes; sharePageWithType later reads these values.
        TimLog.i("update url: $url and $title")
        this.currentUrl = url
        this.currentTitle = title
    }


    /**
     * 选择不同的分享
     */
    @JavascriptInterface
    fun sharePageWithType(json: String) {
        TimLog.i("sharePageWithType: $json")
        // Gson returns null for empty input and throws for malformed input; both fall back to a
        // default SharePageBean so the share still opens.
        var sharePageBean = try {
            Gson().fromJson(json, SharePageBean::class.java) ?: SharePageBean()
        } catch (e: Exception) {
            SharePageBean()
        }
        val shareType=sharePageBean.type
        val imageUrl = sharePageBean.icon ?: ""
        // A missing title falls back to the stored page title, and a missing icon or description
        // becomes an empty string.
        val title = sharePageBean.title ?: currentTitle
        val content = sharePageBean.desc ?: ""
        // Sharing always uses the stored currentUrl; the JSON supplies only the icon, title and
        // description.
        handler.post(MyThread(context as FragmentActivity,  currentUrl.toString(), title, content, context.supportFragmentManager, imageUrl))
    }


    /**
     * Despite extending Runnable only, it is posted to the main-looper handler, so run builds the
     * share URL and shows the dialog on the UI thread.
     */
    class MyThread(
        var context: FragmentActivity,
        var url: String,
        var title: String,
        var content: String,
        var supportFragmentManager: FragmentManager,
        var imageUrl: String = ""
    ) : Runnable {
        override fun run() {
            // Strips token from the shared link and adds iswechat=1 and hideNavigation=1; for
            // example, a url with token=abc and id=5 is shared with id=5 and both flags and
            // without the token.
            val httpUriUtils = HttpUriUtils.parse(url)
            httpUriUtils.removeQuery("token")
            httpUriUtils.putQuery("iswechat", "1")
            httpUriUtils.putQuery("hideNavigation", "1")
            var absUrl = httpUriUtils.urlString
            LogCommon.w("urlString", absUrl)
            // The order of these entries fixes the positions handled below: 0 and 1 share through
            // WeChat, 2 copies the link.
            val toolsList = ArrayList<WebShareBean>()
            toolsList.add(WebShareBean(R.mipmap.wetchat_img, "微信"))
            toolsList.add(WebShareBean(R.mipmap.wetchat_moment_img, "朋友圈"))
            toolsList.add(WebShareBean(R.mipmap.copy_link_img, "复制链接"))
            var webShareUtils = WebShareDialogUitls.getInstance()
            webShareUtils.showShareBaseDialog(context, toolsList) { adapter, view, position ->
                when (position) {
                    // Positions 0 and 1 differ only in the first argument, 1 or 2, and both pass
                    // the rewritten URL rather than the original.
                    0 -> ShareUtils.getInstance(context).primordialWechat(1, imageUrl, url = absUrl, mTitle = title, content = content)
                    1 -> ShareUtils.getInstance(context).primordialWechat(2, imageUrl, url = absUrl, mTitle = title, content = content)
                    2 -> copyStr(absUrl)
                }
            }
        }
    }


}
