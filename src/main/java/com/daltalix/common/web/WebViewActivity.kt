/*
 * Shows a URL or an HTML fragment from a sticky LiveEventBus event, using the same launch extras
 * and flags as WebAndroidActivity. WebView setup is handed to
 * WebSettingHolder.initWebViewActivity, and lifecycle handling to X5WebViewLifecycleObserver.
 * initView reads the flags, and initData uses them to pick the load path.
 */
package com.daltalix.common.web

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.bean.TextImageInfo
import com.daltalix.common.databinding.ActivityWeb2LayoutBinding
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.web.newweb.WebSettingHolder
import com.daltalix.common.web.newweb.X5WebViewLifecycleObserver
import kotlin.jvm.JvmStatic

class WebViewActivity : BaseBindActivity<ActivityWeb2LayoutBinding>(
    ActivityWeb2LayoutBinding::inflate
) {

    private var url: String? = null
    private var loadString: Boolean = false
    private var loadTitle: Boolean = true

    val webSettingHolder by lazy {
        WebSettingHolder()
    }

    override fun userBaseLayout() = false

    override fun initView() {
        url = intent?.getStringExtra("url")
        loadString = intent?.getBooleanExtra("loadString", false) ?: false
        loadTitle = intent?.getBooleanExtra("loadTitle", true) ?: true


        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivClose.setOnClickListener { finish() }

    }

    override fun initData() {
        lifecycle.addObserver(X5WebViewLifecycleObserver(binding.webView))
        // Setup is delegated before any load is posted; the trailing lambda is empty, so the
        // callback adds nothing.
        webSettingHolder.initWebViewActivity(this, binding.webView) {
        }

        if (loadString){
            observer()
        }else {
            // loadUrl is deferred until after initData returns; a null url loads nothing.
            binding.webView.post {
                LogCommon.e(TAG, "loadUrl: $url")
                url?.let {
                    binding.webView.loadUrl(it)
                }
            }
        }
    }

    private fun observer() {
        LiveEventBus.get("action.open.web.string", TextImageInfo::class.java)
            .observeSticky(this) {
                LogCommon.e(TAG, "observer: ${it}")
                if (it == null) return@observeSticky

                if (loadTitle) {
                    binding.tvTitle.text = it.name
                }

                binding.webView.post {
                    LogCommon.e(TAG, "webString: ${it.contentBody}")
                    val header =
                        "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style><title>${it.name}</title></head>"


                    // The fragment is wrapped in a full document and loaded as UTF-8 HTML with no
                    // base URL.
                    val webString = "<html>$header<body>${it.contentBody}</body></html>"

                    binding.webView.loadDataWithBaseURL(
                        null,
                        webString, "text/html", "utf-8", null
                    )
                }


            }
    }

    override fun onBackPressed() {
        // Back goes through WebView history before the activity closes.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onDestroy() {

        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "WebActivity"

        @JvmStatic
        fun start(context: Context?, url: String?, loadString: Boolean = false, loadTitle: Boolean = true) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("loadString", loadString)
                .putExtra("loadTitle", loadTitle)

            context?.startActivity(intent)
        }
    }
}
