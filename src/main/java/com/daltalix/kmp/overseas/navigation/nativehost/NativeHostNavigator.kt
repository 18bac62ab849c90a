/*
 * Forwards routes to the single handler the host registered; open returns false and logs a warning
 * when no handler is set or the handler declines.
 */
package com.daltalix.kmp.overseas.navigation.nativehost

import com.daltalix.kmp.overseas.utils.Logger

/**
 * KMP 侧打开宿主原生页面的入口，宿主启动时通过 setHandler 注册处理器
 */
object NativeHostNavigator {
    private var handler: NativeHostRouteHandler? = null

    fun setHandler(handler: NativeHostRouteHandler?) {
        this.handler = handler
    }

    fun open(route: NativeHostRoute): Boolean {
        val opened = handler?.open(route) ?: false
        if (!opened) {
            Logger.w("NativeHostNavigator", "未处理的原生路由: ${route.page}")
        }
        return opened
    }
}

/**
 * 由宿主原生 WebView 打开 H5 页面；"#/" 开头的相对路径按 H5 页面打开
 */
fun navigateNativeH5Page(url: String, params: Map<String, String>? = null) {
    val routeParams = params.orEmpty().toMutableMap()
    routeParams["url"] = url
    // Example: "#/detail" gets pageType "1", while a URL starting with "http" gets none; "url"
    // overwrites any caller key of that name.
    if (!url.startsWith("http")) routeParams["pageType"] = "1"
    NativeHostNavigator.open(NativeHostRoute("web", params = routeParams))
}
