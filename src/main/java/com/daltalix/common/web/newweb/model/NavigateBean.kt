/*
 * Parcelable holder of a required path plus optional flags and string parameters; @Parcelize
 * generates the Parcelable code.
 */
package com.daltalix.common.web.newweb.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavigateBean(
    var path: String,
    var hideNavigation: Boolean? = null,// 隐藏native 横幅
    var needRefreshOnResume: Boolean = false, // 返回到原正文页面时是否需要重新加载webView
    val params: Map<String, String>? = null // 页面所需参数，比如商品ID等
) : Parcelable
