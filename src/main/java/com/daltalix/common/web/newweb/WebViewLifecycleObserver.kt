/*
 * Pauses and resumes WebView timers along with the owner's lifecycle. The other callbacks only
 * call super. Both the given system WebView and a lazily built X5 WebView are paused or resumed.
 */
package com.daltalix.common.web.newweb

import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class WebViewLifecycleObserver(private val webView: WebView?) : DefaultLifecycleObserver {

    /**
     * Built on the first pause or resume from the given view's context, which is null if webView
     * is null.
     */
    val x5WebView by lazy {
        com.tencent.smtt.sdk.WebView(webView?.context)
    }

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
        // pauseTimers works globally, for every WebView of that kind, so this spare X5 instance
        // affects all X5 views.
        x5WebView?.pauseTimers()
        webView?.pauseTimers()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        x5WebView?.resumeTimers()
        webView?.resumeTimers()
    }

}
