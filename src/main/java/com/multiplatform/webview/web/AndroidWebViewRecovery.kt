/*
 * Turns main-frame load failures and renderer-process deaths into a bounded number of recovery
 * attempts, tracked on a shared WebViewState. Both entry points funnel into recover, which reads
 * and updates the state's in-flight flag, attempt counter and recreateToken. Each attempt clears
 * the current WebView's cache and history, and the last allowed attempt also wipes app-wide web
 * storage. The debugging switch is separate and uses the object's own one-time flag.
 */
package com.multiplatform.webview.web

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.webkit.WebStorage
import android.webkit.WebView

/**
 * WebView 白屏/加载失败 → 自愈重建。
 *
 * 不吃掉错误、不静默掩盖根因：每次自愈都打 [TAG] 日志；超过 [MAX_ATTEMPTS] 次就放弃
 * 并给出"清理应用数据"的提示。
 *
 * 触发面：
 *  - 主框架加载失败；
 *  - onRenderProcessGone（WebView 渲染进程被杀）。
 */
internal object AndroidWebViewRecovery {
    const val TAG = "WebViewRecovery"
    private const val MAX_ATTEMPTS = 2
    private var debuggingConfigured = false

    /**
     * chrome://inspect 调试开关，只配置一次。debuggable 构建开启，否则关闭。
     */
    fun enableDebuggingIfDebuggable(context: Context) {
        if (debuggingConfigured) return
        // The flag is set before the call, so a failing call is not retried on later invocations.
        debuggingConfigured = true
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        runCatching { WebView.setWebContentsDebuggingEnabled(debuggable) }
            .onFailure { Log.w(TAG, "setWebContentsDebuggingEnabled 失败", it) }
        Log.i(TAG, "setWebContentsDebuggingEnabled($debuggable)")
    }

    /** 主框架加载失败 → 重建。返回 true 表示已触发自愈。 */
    fun onLoadFailed(state: WebViewState, description: String, errorCode: Int): Boolean =
        recover(state, "主框架加载失败(code=$errorCode, $description)")

    /** WebView 渲染进程被杀 → 重建。 */
    fun onRendererGone(state: WebViewState): Boolean = recover(state, "渲染进程崩溃(onRenderProcessGone)")

    private fun recover(state: WebViewState, reason: String): Boolean {
        if (state.recoveryInFlight) {
            // 自愈进行中又收到的错误只记日志，不再计入自愈次数。
            Log.w(TAG, "忽略自愈期间的次生错误：$reason")
            return false
        }
        // With MAX_ATTEMPTS = 2, the first failure becomes attempt 1 (cache and history only), the
        // second becomes attempt 2 (also WebStorage), and the third is refused here.
        if (state.recoveryAttempts >= MAX_ATTEMPTS) {
            Log.e(
                TAG,
                "自愈已达上限($MAX_ATTEMPTS)，放弃：$reason；url=${state.lastLoadedUrl}" +
                    "（如需恢复可清理应用 WebView 数据）",
            )
            return false
        }
        // This method never clears the in-flight flag, so errors arriving while it stays set are
        // dropped by the guard above.
        state.recoveryInFlight = true
        state.recoveryAttempts += 1
        val attempt = state.recoveryAttempts

        val instance = state.webView?.webView
        // 丢弃出问题的池化实例，杜绝重连复用。
        state.poolKey?.takeIf { state.useWebViewPool }?.let(AndroidWebViewPool::discard)
        // 档位一：清缓存与历史。
        runCatching { instance?.clearCache(true) }
        // Each cleanup step is wrapped separately so that one failing step does not skip the rest.
        runCatching { instance?.clearHistory() }
        // 档位二：从第二次自愈起，额外清掉 app 级的 H5 本地存储。
        if (attempt >= MAX_ATTEMPTS) {
            Log.w(TAG, "第 $attempt 次自愈升级：WebStorage.deleteAllData()（app 级，会清 H5 本地存储）")
            runCatching { WebStorage.getInstance().deleteAllData() }
                .onFailure { Log.w(TAG, "WebStorage.deleteAllData 失败", it) }
        }

        Log.w(
            TAG,
            "第 $attempt/$MAX_ATTEMPTS 次自愈：$reason；url=${state.lastLoadedUrl}" +
                "；usePool=${state.useWebViewPool}；state=${state.hashCode()}；instance=${instance?.hashCode()}",
        )
        // Bumping recreateToken is the only signal this method emits; returning true tells the
        // caller a recovery was started.
        state.recreateToken += 1
        return true
    }
}
