/*
 * Sets up a WebView for a hosting activity or fragment. The host is registered as the script
 * bridge, and a tap or long press on an image opens a preview or a save dialog. Load errors switch
 * to a bundled error page, and every page finish calls the caller's callback. Each URL passed to
 * shouldOverrideUrlLoading is published to a StateFlow for observers. Saving an image downloads it
 * into app storage keyed by the URL's MD5 and then inserts it into the gallery. The touch handlers
 * dereference fragmentActivity, which is only set once initWebView has run.
 */
package com.daltalix.common.web.newweb

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.download.Downloader
import com.daltalix.common.download.TaskDownloadListener
import com.daltalix.common.utils.MD5Utils
import com.daltalix.common.utils.MedieSaveUtils
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File

class WebSettingHolder {
    private val TAG = "WebSettingHolder"

    private val errorUrl = "file:///android_asset/error.html"
    private var webview: WebView? = null
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Holds only the most recent URL. Like any StateFlow, it does not re-emit when the same URL
     * arrives twice in a row.
     */
    private val _shouldOverrideUrlLoadingUrl = MutableStateFlow<String?>(null)
    val shouldOverrideUrlLoadingUrl: StateFlow<String?> = _shouldOverrideUrlLoadingUrl.asStateFlow()

    /**
     * Fragment 设置webview
     */
    fun initWebViewFragment(fragment: Fragment, webviewTemp: WebView, pageFinishcallback: () -> Unit) {
        // The same host is exposed under two names so page scripts can call either window.java or
        // window.android.
        webviewTemp.addJavascriptInterface(fragment, "java")
        webviewTemp.addJavascriptInterface(fragment, "android")
        initWebView(fragment.requireActivity(), webviewTemp, pageFinishcallback)
    }

    /**
     * Activity 设置webview
     */
    fun initWebViewActivity(activity: FragmentActivity, webviewTemp: WebView, pageFinishcallback: () -> Unit) {
        webviewTemp.addJavascriptInterface(activity, "java")
        webviewTemp.addJavascriptInterface(activity, "android")
        initWebView(activity, webviewTemp, pageFinishcallback)
    }

    fun initWebViewAny(any: Any, webviewTemp: WebView, pageFinishcallback: () -> Unit) {

    }

    fun initWebView(activity: FragmentActivity?, webviewTemp: WebView, pageFinishcallback: () -> Unit) {
        webview = webviewTemp
        fragmentActivity = activity
        // With a null activity, only the references are stored; no listeners, clients or settings
        // are applied.
        if (activity == null || webviewTemp == null) return
        webviewTemp.view.overScrollMode = View.OVER_SCROLL_NEVER
        // Drops anything registered under these names; the hosts added as "java" and "android" are
        // not affected.
        webviewTemp.removeJavascriptInterface("searchBoxJavaBridge")
        webviewTemp.removeJavascriptInterface("accessibility")
        webviewTemp.removeJavascriptInterface("accessibilityTraversal")

        // 点击图片时预览
        webviewTemp.setOnClickListener {
            // The hit test describes what lay under the last touch. Only a plain image or an image
            // inside a link goes on, and extra then holds the image URL.
            val result = webviewTemp.getHitTestResult()
            LogCommon.w(TAG, "setOnClickListener result:" + result)
            if (result != null && ((result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) || (result.type == WebView.HitTestResult.IMAGE_TYPE))) {
                val imageUrl = result.extra
                if (URLUtil.isValidUrl(imageUrl)) {
                    val images = mutableListOf<LocalMedia>()
                    val localMedia = LocalMedia()
                    localMedia.setPath(imageUrl)
                    images.add(localMedia)
                    // Opens the preview at index 0 of a one-item list holding the tapped image
                    // URL.
                    getStoragePermissionAndPreviewImg(
                        fragmentActivity!!,
                        0,
                        arrayListOf(imageUrl)
                    )
                }
            }

        }

        // 长按图片时弹出保存对话框
        webviewTemp.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                // Returns true, consuming the press, only when the save dialog is shown; otherwise
                // the WebView's default long-press handling runs.
                val result = webviewTemp.getHitTestResult()
                if (result != null) {
                    if ((result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) || (result.type == WebView.HitTestResult.IMAGE_TYPE)) {
                        val imageUrl = result.extra
                        if (URLUtil.isValidUrl(imageUrl)) {
                            showSaveImageDialog(imageUrl!!, fragmentActivity!!)
                            return true
                        }
                    }
                }
                return false
            }
        })


        webviewTemp.webChromeClient = object : WebChromeClient() {

        }
        webviewTemp.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Loads the error page through the stored webview field rather than the view
                // parameter.
                webview?.loadUrl(errorUrl)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Fires after every finished page, including error.html when an error replaced the
                // page.
                pageFinishcallback()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The URL is published and the default result is returned, so the WebView still
                // loads it itself.
                _shouldOverrideUrlLoadingUrl.value = url//用来判断url
                return super.shouldOverrideUrlLoading(view, url)
            }

        }

        //web配置
        val settings = webviewTemp.settings
        settings.setSupportZoom(true)          //支持缩放
        settings.builtInZoomControls = true    //设置内置的缩放控件
        settings.displayZoomControls = false   //隐藏原生的缩放控件
        settings.useWideViewPort = true// 缩放至屏幕的大小
        // Combined with useWideViewPort, pages without a viewport tag are zoomed out to fit the
        // screen width.
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT// 默认缓存模式
        settings.javaScriptEnabled = true// 支持js
        settings.domStorageEnabled = true //开启本地DOM存储
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mixedContentMode = 2 // 混合内容兼容模式

    }

    fun showSaveImageDialog(url: String, context: FragmentActivity) {
        val listDialog = ListDialog().addList(
            listOf("保存到手机")
        ).setOnClickItemListener { adapter, view, position ->
            if (url == null) return@setOnClickItemListener
            // Hashing the URL gives each image a stable name, so the same URL always maps to the
            // same file. If getMD5 returns null, the raw URL is used instead.
            val md5 = MD5Utils.getMD5(url) ?: url
            Downloader.instant.enqueue(
                TaskInfo(
                    getSavePath(context),
                    md5.toString(),
                    url,
                    md5
                )
            )

            // Keyed by the same md5 that was passed as the task's last argument.
            Downloader.instant.addListener(md5, object : TaskDownloadListener {
                override fun onStart(info: TaskInfo?) {
                    super.onStart(info)

                }

                override fun onProgress(task: TaskInfo, progress: Double) {
                    super.onProgress(task, progress)

                }

                override fun onFinish(task: TaskInfo, success: Boolean, msg: String?, isCache: Boolean) {
                    // On success, the file at filePath/fileName is passed to the gallery insert
                    // before the success toast is shown.
                    if (success) {
                        //保存到相册
                        MedieSaveUtils().insertImage(
                            "${task.filePath}/${task.fileName}",
                            context,
                            task.fileName
                        )
                        "下载成功".toast()
                    } else {
                        "下载失败".toast()
                    }
                }
            })

        }

        listDialog.show(context.supportFragmentManager, "PreStatusDialog")
    }

    private fun getSavePath(context: FragmentActivity?): String {
        // getExternalFilesDir returns null when shared storage is unavailable. File(null,
        // "imageDownload") then resolves to that bare relative name.
        var path = context?.getExternalFilesDir("file")

        val file = File(path, "imageDownload")
        if (!file.exists()) {
            // mkdirs creates any missing parents too; its boolean result is ignored.
            file.mkdirs()
        }
        return file.path
    }
}
