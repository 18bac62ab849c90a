/*
 * Holds the serializable outcome of locating a T/C region, with bounds as 0-1 fractions of image
 * size, and derives width (clamped at zero, so 0.6 to 0.4 gives 0) and horizontal center from the
 * x bounds.
 */
package com.daltalix.kmp.mod.ovulation.detector

import kotlinx.serialization.Serializable

/**
 * TC 区域检测结果。
 *
 * 区域使用**相对坐标**（归一化 0-1）：
 *   - [xMinFraction] / [xMaxFraction]：区域在图像宽度中的归一化范围
 *   - [yMinFraction] / [yMaxFraction]：区域在图像高度中的归一化范围
 *   - [confidence]：检测置信度
 *   - [isValid]：检测结果是否有效
 *   - [message]：人类可读说明
 */
@Serializable
data class TcAreaResult(
    val isValid: Boolean,
    val xMinFraction: Float = 0f,
    val xMaxFraction: Float = 0f,
    val yMinFraction: Float = 0f,
    val yMaxFraction: Float = 1f,
    val confidence: Float = 0f,
    val message: String = ""
) {
    /** 区域宽度归一化占比。 */
    val widthFraction: Float get() = (xMaxFraction - xMinFraction).coerceAtLeast(0f)

    /** 区域中心归一化 x 坐标。 */
    val centerFraction: Float get() = (xMinFraction + xMaxFraction) * 0.5f

    companion object {
        /**
         * Bounds keep their defaults, so a failed result has zero width and center but spans full
         * height.
         */
        fun invalid(reason: String = "未检测到 T/C 区域"): TcAreaResult =
            TcAreaResult(isValid = false, message = reason)
    }
}
