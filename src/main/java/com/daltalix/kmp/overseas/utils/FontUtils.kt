/*
 * Looks up font families by key from the host font registry, so each lookup yields
 * FontFamily.Default when the host supplies nothing.
 */
package com.daltalix.kmp.overseas.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * 字体资源管理工具
 */
object FontUtils {
    /**
     * 正文使用的字体
     */
    @Composable
    fun loadContentFont(): FontFamily {
        return  HostFontRegistry.getFont("siyuan")
    }

    /**
     * 默认字体
     */
    @Composable
    fun getDefaultFontFamily(): FontFamily {
        // 默认用思源字体
        return loadContentFont()
    }

    /**
     * 根据字体类型获取字体
     */
    @Composable
    fun getFamilyByType(type: String?): FontFamily {
        // A null or unknown type returns FontFamily.Default without asking the registry, and
        // "Arial" resolves to the same "siyuan" key as the content font.
        return when(type){
            "KaiTi" -> HostFontRegistry.getFont("kaiti")
            "Arial" -> HostFontRegistry.getFont("siyuan")
            "SourceHanSerifCN" -> HostFontRegistry.getFont("siyuansong")
            else -> FontFamily.Default
        }
    }
}
