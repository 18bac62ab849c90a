/*
 * Hosts a web page in a WebBaseActivity and connects it to native screens. Custom-scheme links
 * found by processJumperUrl are routed through LRouter to diet, dish or monitor-result screens.
 * Page scripts can call the @JavascriptInterface methods to open another copy of this activity or
 * a monitor result. shouldOverrideUrl ends the activity with a result once the auth result page is
 * reached. A "refresh_monitor" event makes the page run its getRefresh() function.
 */
package com.daltalix.common.web.newweb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.WebDownloadUtils
import com.daltalix.common.utils.json2Map
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.viewmodel.CommonViewModel
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebCommonActivity : WebBaseActivity<CommonViewModel>() {
    override fun viewModelClass(): Class<CommonViewModel> {
        return CommonViewModel::class.java
    }

    override fun getJavascriptInterfaceClass(): Activity {
        return this@WebCommonActivity
    }

    override fun initCustom() {
    }

    override fun observe() {
        super.observe()
        // Runs whenever a Boolean is posted on this channel while the activity is active. The
        // posted value and the script's return value are both ignored.
        LiveEventBus.get("refresh_monitor", Boolean::class.java)
            .observe(this) {
                binding.webView.evaluateJavascript("javascript:getRefresh()") { }
            }
    }

    override fun shouldOverrideUrl(view: WebView, url: String) {
        lifecycleScope.launch {
            // Matches the path anywhere in the URL. For example,
            // ".../platform_auth/result.html?type=1" finishes with RESULT_OK. Any other type
            // value, or no type at all, finishes with RESULT_CANCELED.
            if (url.contains("/platform_auth/result.html")) {
                val query = HttpUriUtils.parse(url).queryMap
                val type = query["type"]
                if (type == "1") {
                    // The 800 ms wait runs in lifecycleScope, so it is cancelled if the activity
                    // is destroyed first.
                    delay(800)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    delay(800)
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    /**
     * 原生URl处理
     */
    override fun processJumperUrl(
        view: WebView,
        url: String
    ): Boolean {
        // Both scheme spellings are accepted. A URL matching neither, or with an unlisted host,
        // returns false so the caller handles it normally.
        if (url.startsWith("AngelDoctor:") || url.startsWith("angeldoctor")) {
            val uri = Uri.parse(url)

            when (uri.host) {
                "saveImage" -> {
                    // A missing imageUrl parameter gives null, which is passed on to
                    // downloadImages as is.
                    val imageUrl = uri.getQueryParameter("imageUrl")
                    WebDownloadUtils.downloadImages(this, imageUrl)
                    return true
                }
                "energySource" -> {//能量来源
                    val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                    LRouter.build("/plan/diet/detail")
                        .withString("diningSchemeId", diningSchemeId)//饮食计划id
                        .navigation(this)

                    return true
                }
                "historyReport" -> {//查看历史报告
                    val cookbookId = uri.getQueryParameter("cookId")//营养食谱id
                    // Absent parameters reach the target screen as null extras.
                    val diningSchemeId = uri.getQueryParameter("diningSchemeId")//饮食计划id
                    val mealCode = uri.getQueryParameter("mealCode")//餐次类型

                    LRouter.build("/plan/dishes/detail")
                        .withString("cookId", cookbookId)
                        .withString("diningSchemeId", diningSchemeId)
                        .withString("mealCode", mealCode)
                        .navigation(this)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 跳转到新的WebView页面
     */
    @JavascriptInterface
    fun goNewPage(url: String) {
        // Bridge methods are called off the main thread, so the activity is started from the UI
        // thread.
        runOnUiThread {
            start(this, url)
        }
    }

    /**
     * 跳转到APP检测页面
     */
    @JavascriptInterface
    fun toAppSpecifiedPage(json: String) {
        // Keys missing from the JSON give null ids, which are passed to the route unchanged.
        val inputJson = json2Map(json)
        val monitorId = inputJson["monitorId"]
        val sugarId = inputJson["sugarId"]
        LRouter.build("/monitor/MonitorResultActivity")
            .withString("monitorId", monitorId)//检测id
            .withString("sugarId", sugarId)//血糖id
            .withInt("type", 0)
            .withBoolean("showHospitalIntegrationInfo", true)//是否展示医院整合的信息
            .navigation(this)
    }

    /**
     * 跳转到APP 夜间结果
     */
    @JavascriptInterface
    fun linkOxygenDetail(json: String) {
        val inputJson = json2Map(json)
        val monitorId = inputJson["monitorId"]
        LRouter.build("/monitor/MonitorResultActivity")
            .withString("monitorId", monitorId)//检测id
            .withInt("type", 5)
            .withBoolean("showHospitalIntegrationInfo", true)//是否展示医院整合的信息
            .navigation(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, url: String) {
            // The page address travels in the "url" extra. goNewPage uses this to open each new
            // page in a fresh instance.
            val starter = Intent(context, WebCommonActivity::class.java)
                .putExtra("url", url)
            context?.startActivity(starter)
        }
    }
}
