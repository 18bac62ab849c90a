/*
 * Shows a web page in a bottom-anchored dialog that fills the whole screen. initData builds the
 * page URL from Constant.getFullPath with infoId appended, then adds the app's host and token as
 * query parameters and loads the result. The inner client keeps every followed link inside the
 * same WebView. setLayoutParams stretches the window to the screen's width and height.
 */
package com.daltalix.devicelib

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.devicelib.databinding.DeviceSearchDeviceDialogBinding

/**
 * Describe 搜索设备的引导页
 */
class SearchDeviceGuideDialog(var infoId: String="") : BaseDialog(R.layout.device_search_device_dialog, 0) {

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim)
        val binding = DeviceSearchDeviceDialogBinding.bind(view)
        binding.content.settings.displayZoomControls = false //隐藏webview的缩放按钮
        binding.content.settings.javaScriptEnabled = true //可用JS
        // 允许https与http混合内容（兼容模式）
        binding.content.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.content.setWebViewClient(MyWebViewClient())
        // The logged URL is the base URL only, before the url and token parameters are added.
        LogCommon.e("INFO_DATA_URL",Constant.getFullPath("#/infoDetails?id=")+infoId)
        var loadUrl=Constant.getFullPath("#/infoDetails?id=")+infoId
        var uri=HttpUriUtils.parse(loadUrl)
        // The token is read once, at init time, so a token that changes later is not reflected
        // until the dialog is created again.
        uri.putQuery("url",BaseApplication.instance.netHost)
        uri.putQuery("token",BaseApplication.instance.getToken())
        binding.content.loadUrl(uri.urlString)
        binding.imageCons.setOnClickListener {
            dismiss()
        }

    }

    inner class MyWebViewClient: WebViewClient() {
        override public fun onPageFinished(view:WebView,url:String) {
            super.onPageFinished(view, url);
        }
        // 重写此方法表明你从此网页中点击新的链接之后此链接还在此webview中进行跳转不是打开系统自带浏览器或另开Activity进行显示
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Runs after the superclass so these sizes override whatever it set; if the dialog has no
        // context yet, the size is left as the superclass set it.
        context?.let { lp?.height=DensityUtil.getScreenHeight(it);lp?.width=DensityUtil.getScreenWidth(it) }
    }
}
