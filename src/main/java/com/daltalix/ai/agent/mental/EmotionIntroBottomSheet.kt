/*
 * Shows a web page in a bottom sheet that fills 80% of the screen height and cannot be dragged,
 * with a progress animation covering it until the page is ready. newInstance stores the URL in the
 * arguments, onCreate reads it back, and onViewCreated shows the loading overlay, configures the
 * WebView and then loads the URL. The WebView starts fully transparent and fades in once, on
 * whichever comes first: progress above 80 or page finished. isWebViewShown guards the fade, and
 * onPageFinished also hides the overlay. onStart sizes and locks the sheet, and onDestroyView
 * tears the WebView down before releasing the binding.
 */
package com.daltalix.ai.agent.mental

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltalix.ai.R
import com.daltalix.ai.databinding.DialogEmotionIntroBinding
import com.daltalix.common.utils.Constant
import com.daltalix.common.widget.ProgressDrawable
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class EmotionIntroBottomSheet : BottomSheetDialogFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: DialogEmotionIntroBinding? = null
    private val binding get() = _binding!!

    // WebView是否已显示（避免重复触发）
    private var isWebViewShown = false

    // 内容加载URL
    private var contentUrl: String = ""
    /**
     * One drawable per fragment; it is set on ivLoading in onCreateView and started or stopped
     * only through loading().
     */
    val drawable = ProgressDrawable()

    override fun getTheme(): Int = R.style.Theme_EmotionBottomSheetDialog

    companion object {
        const val TAG = "EmotionIntroBottomSheet"

        private const val KEY_CONTENT_URL = "key_content"

        /**
         * The URL travels in the fragment arguments, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(url: String): EmotionIntroBottomSheet {
            val fragment = EmotionIntroBottomSheet()
            val args = Bundle()
            args.putString(KEY_CONTENT_URL, url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback path is used only when there are no arguments or the key is absent; an
        // empty string passed to newInstance is kept as is.
        contentUrl = arguments?.getString(KEY_CONTENT_URL)?: Constant.getFullPath("#/teamIntroduce")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogEmotionIntroBinding.inflate(inflater, container, false)
        binding.ivLoading.setImageDrawable(drawable)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 关闭按钮点击事件
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The overlay is shown before the load starts and is hidden again in onPageFinished.
        loading(true)

        // 初始化WebView
        initWebView()

        // 加载内容
        binding.webView.loadUrl(contentUrl)
    }

    /**
     * Visibility and animation change together, so the drawable never keeps animating while the
     * overlay is gone.
     */
    private fun loading(loading:Boolean){
        if (loading){
            binding.clLoading.visibility = View.VISIBLE
            drawable.start()
        }else{
            binding.clLoading.visibility = View.GONE
            drawable.stop()
        }
    }

    private fun initWebView() {
        // 初始设置透明，避免闪白
        binding.webView.alpha = 0f
        // White shows behind the transparent view until the fade-in runs.
        binding.webView.setBackgroundColor(Color.WHITE)

        val webSettings = binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // The cache mode is chosen once, at init. Offline, cached copies are served even when
        // expired, and the network is tried only if nothing is cached.
        if (isNetworkAvailable(requireContext())) {
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        // The app cache lives in the app's own cacheDir.
        webSettings.setAppCachePath(requireContext().cacheDir.absolutePath)

        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // 页面开始加载时不显示
            }

            // The fade is a no-op if progress already triggered it; the overlay is hidden only
            // here.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 页面加载完成，显示WebView
                showWebViewSmoothly()
                loading(false)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any certificate error cancels the request, so such a page is not shown.
                handler?.cancel() // 证书校验失败时拒绝加载
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                }
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 进度大于80%时平滑显示
                if (newProgress > 80) {
                    showWebViewSmoothly()
                }
            }
        }
    }

    /**
     * The flag is set before the 300 ms fade from alpha 0 to 1 starts, so repeated triggers from
     * both clients run only one animation.
     */
    private fun showWebViewSmoothly() {
        if (!isWebViewShown) {
            isWebViewShown = true
            binding.webView.animate()
                .alpha(1f)
                .setDuration(300)
                .start()
        }
    }

    /**
     * Sizing happens here because the dialog and its sheet view exist by the time onStart runs.
     */
    override fun onStart() {
        super.onStart()

        // 强制设置弹窗高度为屏幕高度的80%
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            // 关键步骤：设置导航栏颜色为透明，与对话框背景一致
            bottomSheetDialog.window?.apply {
                navigationBarColor = Color.TRANSPARENT
            }

            // design_bottom_sheet is the Material container view; if it is not found, the height
            // and behavior are left unchanged.
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
                // 1. 直接设置BottomSheet的背景为透明
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                // 2. 移除可能存在的背景drawable
                bottomSheet.background = null

                // For example, a screen 2400 px high gives a sheet height of 1920 px.
                val halfScreenHeight = (resources.displayMetrics.heightPixels * 0.8f).toInt()

                bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                    height = halfScreenHeight
                }

                // Expanded, with the collapsed state skipped and dragging off, so the user cannot
                // drag the sheet down to close it.
                BottomSheetBehavior.from(bottomSheet).apply {
                    // 3. 确保状态为展开状态
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // 4. 跳过折叠状态
                    skipCollapsed = true
                    //禁止弹窗拖拽
                    isDraggable = false
                }
            }
        }
    }

    /**
     * The WebView is emptied, its history cleared and it is detached from its parent before
     * destroy(). The drawable is stopped while the binding still exists, and the binding is nulled
     * before super.
     */
    override fun onDestroyView() {
        // 清理WebView资源
        binding.webView.apply {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        loading(false)
        _binding = null
        super.onDestroyView()
    }

    // 检查网络是否可用
    private fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
