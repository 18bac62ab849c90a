package com.daltalix.kmp.overseas.net

import kotlinx.serialization.Serializable

/**
 * Response/请求包装的加载态
 *
 * <p>
 *   用于表达请求整体的加载状态和提示信息。
 * </p>
 *
 */
@Serializable
data class Loading(
    /** 加载中标识（true 表示数据请求中，否则表示已完成/失败） */
    var isLoading: Boolean = false,
    /** loading 提示文案 */
    var loadingTips: String = "loading..."
)
