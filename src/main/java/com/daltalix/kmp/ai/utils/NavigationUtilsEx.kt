/*
 * Builds the full H5 address and opens it through the WEBVIEW route, or hands native H5 opening to
 * the host. Relative paths get the current environment's H5 host as a prefix, and the url, token
 * and userId parameters are filled in when they are missing.
 */
package com.daltalix.kmp.ai.utils

import androidx.navigation.NavController
import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page as hostNavigateNativeH5Page
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import route.WEBVIEW

/**
 * 统一的 H5 页面跳转方法
 */
fun navigateH5Page(navController: NavController?, url: String, params: Map<String, String>? = null) {
    val urlBuilder: StringBuilder = if (url.startsWith("http")) StringBuilder(url) else StringBuilder("${Constant.currentNetType.h5host}${url}")
    // 手动拼参模式
    val paramsCopy = params?.toMutableMap() ?: mutableMapOf()
    // A default is added only when the address text lacks "key=" and the caller's map lacks the
    // key, so values the caller gives always win.
    if (!urlBuilder.contains("url=") && !paramsCopy.containsKey("url")) {
        paramsCopy["url"] = Constant.currentNetType.host
    }
    if (!urlBuilder.contains("token=") && !paramsCopy.containsKey("token")) {
        paramsCopy["token"] = Constant.token
    }
    if (!urlBuilder.contains("userId=") && !paramsCopy.containsKey("userId")) {
        paramsCopy["userId"] = HostProfileBridge.getUserInfo()?.id ?: ""
    }
    // The first pair starts with "?" unless the address already has one. Later pairs see that "?"
    // and use "&", so "/a" becomes "/a?url=…&token=…&userId=…".
    paramsCopy.forEach { (k, v) ->
        if (urlBuilder.contains("?")) urlBuilder.append("&$k=$v") else urlBuilder.append("?$k=$v")
    }

    // 统一跳转
    navController?.navigate(WEBVIEW(urlBuilder.toString()))
}

fun navigateNativeH5Page(url: String, params: Map<String, String>? = null) {
    hostNavigateNativeH5Page(url, params)
}
