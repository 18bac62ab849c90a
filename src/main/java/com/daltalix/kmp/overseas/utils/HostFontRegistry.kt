package com.daltalix.kmp.overseas.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * 宿主 APP 字体注册
 *
 * @Deprecated("宿主app kmp 两边都使用时, 使用宿主的资源, kmp提供有点麻烦")
 *
 */
@Deprecated("宿主app kmp 两边都使用时, 使用宿主的资源, kmp提供有点麻烦")
object HostFontRegistry {

    /**
     * 由宿主 APP 注入的字体提供者
     * - kotlin   lambda 类型
     * - 接收一个字符串参数（字体标识），返回 FontFamily?
     *  返回null 用的默认字体
     */
    var fontProvider: ((fontName: String) -> FontFamily?)? = null

    /**
     * 获取字体，优先从宿主 APP 获取，获取不到时使用默认字体
     *
     * @param fontName 字体名称标识
     * @return FontFamily 字体对象
     */
    @Composable
    fun getFont(fontName: String): FontFamily {
        // A provider that is unset or returns null both give FontFamily.Default. The provider is
        // asked again on every call.
        return fontProvider?.invoke(fontName) ?: FontFamily.Default
    }
}
