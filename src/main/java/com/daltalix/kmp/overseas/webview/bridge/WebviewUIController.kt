/*
 * Host-side operations a bridge handler can call: screen mode, status bar info, navigation and
 * back-press interception.
 */
package com.daltalix.kmp.overseas.webview.bridge

interface WebviewUIController {
    fun isFullScreen(): Boolean
    fun getStatusBarHeightInfo(): StatusBarHeightInfo
    fun goBack()
    fun setFullScreen(isFullScreen: Boolean, lightMode: Boolean, statusBarColor: String?)
    fun setBackPressInterceptor(enabled: Boolean)
    fun jumpApp(pageUrl: String)
}
