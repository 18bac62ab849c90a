/*
 * Ties one X5 WebView to the owner's lifecycle. On pause it calls onPause and then pauseTimers; on
 * resume it calls onResume and then resumeTimers. The other callbacks only call super. With a null
 * webView, every call does nothing.
 */
package com.daltalix.common.web.newweb

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.smtt.sdk.WebView

class X5WebViewLifecycleObserver(private val webView: WebView?) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // onPause affects only this view, while pauseTimers applies to all X5 views.
        webView?.onPause()
        webView?.pauseTimers()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        webView?.onResume()
        webView?.resumeTimers()
    }

}
