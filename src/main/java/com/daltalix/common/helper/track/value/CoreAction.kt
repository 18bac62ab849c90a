/*
 * Enumerates core user action kinds, each paired with a lowercase string identifier.
 */
package com.daltalix.common.helper.track.value

import kotlinx.serialization.Serializable

/**
 * 核心行为枚举
 */
@Serializable
enum class CoreAction(val action: String) {
    CLICK("click"),           // 点击
    VIEW("view"),             // 查看
    IMPRESSION("impression"), // 曝光
    SHARE("share"),           // 分享
    COMPLETE("complete")      // 完成
}
