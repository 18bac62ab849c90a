/*
 * Converts between Compose colors, hex strings and 32-bit ARGB values. Hex parsing feeds the
 * progress-based gradient. A hex formatter and an offset calculation work directly on a color's
 * ARGB value.
 */
package com.daltalix.kmp.overseas.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb

/**
 * Prints the ARGB int, then formats it as unpadded lowercase unsigned hex. For example, opaque
 * white gives "ffffffff" and fully transparent black gives "0".
 */
fun Color.toArgbHex(): String {
    println(">>>> color:${this.toArgb()}")
    return this.toArgb().toUInt().toString(16)
}

// 按两个基准色的 ARGB 差值偏移目标颜色，结果为负时退回起始色
fun valueSub(endColorHex: Color): Color {
    return try {
        val startColorHex = Color(0xFFDA2A5B)
        val currentColorHex = Color(0xFFFDA5BD)
        // Each term is masked to its unsigned 32-bit value, so a color whose alpha has the high
        // bit set stays positive before the subtraction and addition.
        val startValue = ((startColorHex.toArgb().toLong() and 0xFFFFFFFFL) - (currentColorHex.toArgb().toLong() and 0xFFFFFFFFL)) + (endColorHex.toArgb().toLong() and 0xFFFFFFFFL)
        if (startValue < 0) {
            startColorHex
        } else {
            Color(startValue.toLong())
        }
    } catch (e: Exception) {
        Color(0xFFF9A4BC)
    }

}
fun calculateGradientColor(
    startColorHex: String, endColorHex: String, currentProgress: Int, maxProgress: Int
): Color {
    val startColor = startColorHex.toComposeColor()
    val endColor = endColorHex.toComposeColor()
    // Progress becomes the lerp fraction, for example 30 of 100 gives 0.3. Neither input is
    // clamped before the division.
    val fraction = currentProgress.toFloat() / maxProgress.toFloat()
    return lerp(startColor, endColor, fraction)
}


fun String.toComposeColor(defaultAlpha: Long = 0xFF): Color {
    // 1. 清理输入字符串
    var cleanHex = trim().removePrefix("#").removePrefix("0x").uppercase()

    // 2. 检查长度，如果是 RRGGBB 格式，则补充 Alpha 值
    cleanHex = when (cleanHex.length) {
        6 -> {
            // 将默认 Alpha 值转换为 16 进制字符串 (例如 0xFF 转换为 "FF")
            defaultAlpha.toString(16).padStart(2, '0').uppercase() + cleanHex
        }
        8 -> cleanHex // 已经是 AARRGGBB 格式
        else -> return Color.Transparent // 无效格式返回透明色
    }

    return try {
        // 3. 使用 Long 避免溢出，并转换为 16 进制数字
        val color = cleanHex.toLong(16)

        // 4. 创建 Jetpack Compose 的 Color 实例
        Color(color)
    } catch (e: NumberFormatException) {
        e.printStackTrace()

        // 发生错误时返回透明色
        Color.Transparent
    }
}
