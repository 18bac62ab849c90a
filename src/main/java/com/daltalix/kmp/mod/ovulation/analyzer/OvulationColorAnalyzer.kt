/*
 * Turns a strip image's ARGB pixels into an OvulationAnalysisResult. analyze validates its input,
 * returns the native bridge's result when there is one, and otherwise builds a per-column
 * absorption profile over the area's rows. It takes the median column as background, places the
 * lines manually or through findLines, and reads each line's peak in a narrow window. The T-to-C
 * rise ratio then feeds OvulationGrade for the grade, LH value and advice.
 */
package com.daltalix.kmp.mod.ovulation.analyzer

import com.daltalix.kmp.mod.ovulation.detector.TcAreaResult
import com.daltalix.kmp.overseas.utils.Logger

/**
 * 排卵试纸颜色分析。
 *
 * 原生引擎可用时直接取原生结果；否则在 T/C 反应区内按列统计显色强度（绿色通道的吸收），
 * 以 C 线、T 线峰值相对背景的增量计算强度比，再映射为等级与 LH 值。
 * 没有有效的 T/C 区域、也没有手动指定线位置时，结果为无效。
 */
object OvulationColorAnalyzer {
    /** 自动找线时两条线之间的最小间距（占反应区宽度） */
    private const val MIN_LINE_GAP = 0.1f

    /** 读取峰值时左右各取的宽度（占图像宽度） */
    private const val PEAK_HALF_WINDOW = 0.02f

    /** C 线增量低于该值视为 C 线不存在 */
    private const val MIN_C_DELTA = 6f

    /** 默认的 C 线与 T 线间距（占图像宽度），取自分析结果的默认线位置 */
    private const val DEFAULT_LINE_SPACING = 0.68f - 0.45f

    fun analyze(
        pixels: IntArray,
        width: Int,
        height: Int,
        tLineFractionOverride: Float? = null,
        cLineFractionOverride: Float? = null,
        preAnalyzedTcResult: TcAreaResult? = null,
    ): OvulationAnalysisResult {
        val manualLines = tLineFractionOverride != null && cLineFractionOverride != null
        val tcArea = preAnalyzedTcResult?.takeIf { it.isValid }
        // Returns before any indexing when there is neither a valid area nor a manual line pair,
        // or when the buffer is smaller than width×height; a null or blank area message falls back
        // to the INVALID advice.
        if ((!manualLines && tcArea == null) || width <= 0 || height <= 0 || pixels.size < width * height) {
            return OvulationAnalysisResult(
                tcArea = preAnalyzedTcResult,
                message = preAnalyzedTcResult?.message?.ifBlank { null } ?: OvulationGrade.INVALID.advice,
            )
        }

        // A non-null native result wins outright; only tcArea is replaced, so callers still get
        // the area that was passed in.
        NativeStripAnalyzerBridge.analyze(pixels, width, height, tLineFractionOverride, cLineFractionOverride)
            ?.let { return it.copy(tcArea = preAnalyzedTcResult) }

        // With manual lines and no valid area, the bounds cover the whole image; coerceIn keeps
        // each range at least one pixel wide, e.g. width 100 with both fractions 0.3 gives x0=30,
        // x1=31.
        val x0 = ((tcArea?.xMinFraction ?: 0f) * width).toInt().coerceIn(0, width - 1)
        val x1 = ((tcArea?.xMaxFraction ?: 1f) * width).toInt().coerceIn(x0 + 1, width)
        val y0 = ((tcArea?.yMinFraction ?: 0f) * height).toInt().coerceIn(0, height - 1)
        val y1 = ((tcArea?.yMaxFraction ?: 1f) * height).toInt().coerceIn(y0 + 1, height)

        // 每列的显色强度：试纸线呈紫红色，绿色通道被吸收得最多
        val profile = FloatArray(width)
        // The profile covers every column, not just x0..x1, so manual line positions outside the
        // area still have values; only rows y0 until y1 contribute.
        for (x in 0 until width) {
            var sum = 0f
            for (y in y0 until y1) {
                // Bits 8–15 of an ARGB int are green; 255 - green makes columns where more green
                // is absorbed score higher.
                val green = (pixels[y * width + x] shr 8) and 0xFF
                sum += 255 - green
            }
            profile[x] = sum / (y1 - y0)
        }
        // The median of the area's columns (the upper middle one for an even count), so narrow
        // line peaks barely move the background.
        val background = profile.copyOfRange(x0, x1).sorted().let { it[it.size / 2] }

        val (tFraction, cFraction) = if (manualLines) {
            tLineFractionOverride!! to cLineFractionOverride!!
        } else {
            findLines(profile, x0, x1, width, background)
        }

        val cWindow = window(cFraction, width)
        val tWindow = window(tFraction, width)
        val cPeak = cWindow.maxOf { profile[it] }
        val tPeak = tWindow.maxOf { profile[it] }
        val cDelta = (cPeak - background).coerceAtLeast(0f)
        val tDelta = (tPeak - background).coerceAtLeast(0f)
        // Valid only when C rises at least MIN_C_DELTA above background; ratio is 0 when C has no
        // rise, e.g. tDelta 12 and cDelta 30 give 0.4.
        val isValid = cDelta >= MIN_C_DELTA
        val ratio = if (cDelta > 0f) tDelta / cDelta else 0f
        val grade = OvulationGrade.fromRatio(ratio, isValid, tDelta, cDelta)
        Logger.d("排卵试纸>>", "color analysis: t=$tFraction c=$cFraction bg=$background tDelta=$tDelta cDelta=$cDelta")

        return OvulationAnalysisResult(
            isValid = isValid,
            grade = grade,
            lhValue = OvulationGrade.calculateContinuousLh(ratio, isValid, tDelta, cDelta),
            ratio = ratio,
            tPositionFraction = tFraction,
            cPositionFraction = cFraction,
            cPeakDelta = cDelta,
            tPeakDelta = tDelta,
            cAvgIntensity = cWindow.map { profile[it] }.average().toFloat(),
            tAvgIntensity = tWindow.map { profile[it] }.average().toFloat(),
            cIOD = cWindow.sumOf { (profile[it] - background).coerceAtLeast(0f).toDouble() }.toFloat(),
            tIOD = tWindow.sumOf { (profile[it] - background).coerceAtLeast(0f).toDouble() }.toFloat(),
            bgIntensity = background,
            profileCurve = profile,
            tcArea = preAnalyzedTcResult,
            message = grade.advice,
        )
    }

    /**
     * 在反应区内取两个相距足够远的最高峰：靠右的为 C 线，靠左的为 T 线。
     * 第二个峰不够明显时只有一条线，它作为 C 线，T 线取在它左侧默认线距处。
     */
    private fun findLines(profile: FloatArray, x0: Int, x1: Int, width: Int, background: Float): Pair<Float, Float> {
        // E.g. an area 200 columns wide needs the two peaks at least 20 columns apart; the +0.5
        // below puts each fraction at its column's centre.
        val gap = ((x1 - x0) * MIN_LINE_GAP).toInt().coerceAtLeast(1)
        val first = (x0 until x1).maxBy { profile[it] }
        val second = (x0 until x1).filter { kotlin.math.abs(it - first) >= gap }.maxByOrNull { profile[it] }
        val firstFraction = (first + 0.5f) / width
        // With one clear line, T is placed 0.23 of the image width to C's left and clamped at 0,
        // e.g. C at 0.70 gives T at 0.47.
        if (second == null || profile[second] - background < MIN_C_DELTA) {
            return (firstFraction - DEFAULT_LINE_SPACING).coerceAtLeast(0f) to firstFraction
        }
        val secondFraction = (second + 0.5f) / width
        return minOf(firstFraction, secondFraction) to maxOf(firstFraction, secondFraction)
    }

    /**
     * Spans PEAK_HALF_WINDOW of the width on each side of the line, clipped to the image; width
     * 500 gives half 10, so fraction 0.5 covers columns 240..260, and widths under 50 give a
     * single column.
     */
    private fun window(fraction: Float, width: Int): IntRange {
        val center = (fraction * width).toInt().coerceIn(0, width - 1)
        val half = (width * PEAK_HALF_WINDOW).toInt()
        return (center - half).coerceAtLeast(0)..(center + half).coerceAtMost(width - 1)
    }
}
