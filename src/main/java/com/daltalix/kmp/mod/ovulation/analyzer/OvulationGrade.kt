/*
 * Converts an ovulation strip's T-line and C-line readings into a graded result with label and
 * advice, or into a continuous LH number from 0 to 85. Both converters follow the same sequence:
 * they require a real control line, check for a strong absolute signal, apply the negative cutoff,
 * and then use the same ratio breakpoints 0.2, 0.4, 0.65, 0.85, 1.05 and 1.15.
 */
package com.daltalix.kmp.mod.ovulation.analyzer

import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.serialization.Serializable
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Entries are declared in rising gradeIndex order from 0 to 7. isStrong is true only for LH_65 and
 * LH_75, and INVALID uses index -1 with lhValue 0.
 */
@Serializable
enum class OvulationGrade(
    val label: String,
    val gradeIndex: Int,
    val isStrong: Boolean,
    val lhValue: Int,
    val advice: String
) {
    LH_0(
        "阴性 LH0",
        0,
        isStrong = false,
        lhValue = 0,
        advice = "本次结果为阴性，暂未检测到明显LH升高，建议继续监测。"
    ),
    LH_10(
        "弱阳 LH10",
        1,
        isStrong = false,
        lhValue = 10,
        advice = "当前为弱阳，建议继续监测LH变化。"
    ),
    LH_20(
        "弱阳 LH20",
        2,
        isStrong = false,
        lhValue = 20,
        advice = "当前为弱阳，建议继续监测，观察后续是否进一步升高。"
    ),
    LH_25(
        "弱阳 LH25",
        3,
        isStrong = false,
        lhValue = 25,
        advice = "当前为弱阳，LH信号有所升高，建议继续监测。"
    ),
    LH_35(
        "弱阳 LH35",
        4,
        isStrong = false,
        lhValue = 35,
        advice = "当前LH信号较前增强，建议适当增加监测频率，继续观察变化。"
    ),
    LH_45(
        "阳 LH45",
        5,
        isStrong = false,
        lhValue = 45,
        advice = "检测到明显LH升高，提示排卵可能临近。如正在备孕，可结合自身情况安排性生活。"
    ),
    LH_65(
        "强阳 LH65",
        6,
        isStrong = true,
        lhValue = 65,
        advice = "当前为强阳，提示LH处于较高水平、排卵可能临近。如正在备孕，可结合自身情况安排性生活，并继续观察后续变化。"
    ),
    LH_75(
        "强阳 LH75",
        7,
        isStrong = true,
        lhValue = 75,
        advice = "当前为强阳，提示LH处于较高水平、排卵可能临近。建议结合后续试纸及周期变化观察。"
    ),
    INVALID(
        "无效试纸",
        -1,
        isStrong = false,
        lhValue = 0,
        advice = "未能识别到试纸有效反应区，建议对准试纸重新拍摄。"
    );

    companion object {
        /**
         * A null or unmatched index yields INVALID, so a stored value outside -1..7 never throws.
         */
        fun fromGradeIndex(gradeIndex: Int?): OvulationGrade {
            return entries.firstOrNull { it.gradeIndex == gradeIndex } ?: INVALID
        }

        /**
         * 基于 T 线与 C 线的强度比 (ratio) 线性映射得到连续的 LH 值 (0~85)
         * @param ratio 强度比
         * @param isControlLineValid C 线是否真实存在（否则无法定量）
         * @param tDelta T 线自身的信号强度
         * @param cDelta C 线自身的信号强度
         */
        fun calculateContinuousLh(
            ratio: Float,
            isControlLineValid: Boolean,
            tDelta: Float = 0f,
            cDelta: Float = 0f
        ): Int {
            if (!isControlLineValid) return 0

            // T counts as valid only when its delta is at least 2 and the ratio is at least 0.015.
            // A ratio between 0.015 and 0.02 is therefore negative unless the T delta reaches 2.
            val isTValid = tDelta >= 2f && ratio >= 0.015f
            if (!isTValid && ratio < 0.02f) {
                return 0
            }

            // 强阳区间，结果限定在 75~85
            if (tDelta >= 10f && cDelta >= 10f && ratio >= 0.85f || ratio >= 1.15f) {
                // This branch is reached when both deltas are at least 10 and the ratio is at
                // least 0.85, or for any ratio of at least 1.15, because && binds before ||. For
                // example, ratio 0.95 with tDelta 12 gives extra = min(10, 1.0 + 0.4) = 1.4, so
                // the result is 76.
                val extra = min(10f, 10f * (ratio - 0.85f).coerceAtLeast(0f) + 0.2f * (tDelta - 10f).coerceAtLeast(0f))
                return (75f + extra).roundToInt().coerceIn(75, 85)
            }

            val continuous = when {
                ratio < 0.2f -> {
                    // The floor is 5 when T is not valid and 8 when it is, rising linearly to 15
                    // at ratio 0.2.
                    val min = if (!isTValid) 5f else 8f
                    min + (ratio - 0.015f).coerceAtLeast(0f) / (0.2f - 0.015f) * (15f - min)
                }

                ratio < 0.4f -> 15f + (ratio - 0.2f) / (0.4f - 0.2f) * (22f - 15f)
                // Each band interpolates linearly between its end values; ratio 0.5 gives 22 + 0.1
                // / 0.25 × 8 = 25.2, which rounds to 25.
                ratio < 0.65f -> 22f + (ratio - 0.4f) / (0.65f - 0.4f) * (30f - 22f)
                ratio < 0.85f -> 30f + (ratio - 0.65f) / (0.85f - 0.65f) * (40f - 30f)
                ratio < 1.05f -> 40f + (ratio - 0.85f) / (1.05f - 0.85f) * (55f - 40f)
                ratio < 1.15f -> 55f + (ratio - 1.05f) / (1.15f - 1.05f) * (70f - 55f)
                else -> min(85f, 75f + min(15f, 15f * (ratio - 1.15f)))
            }
            return continuous.roundToInt().coerceIn(0, 85)
        }

        /**
         * 基于 T 线与 C 线的强度比 (ratio) 离散映射得到排卵等级。
         * @param ratio 强度比
         * @param isControlLineValid C 线是否真实存在
         * @param tDelta T 线自身的信号强度
         * @param cDelta C 线自身的信号强度（用于绝对信号保护）
         */
        fun fromRatio(ratio: Float, isControlLineValid: Boolean, tDelta: Float = 0f, cDelta: Float = 0f): OvulationGrade {
            if (!isControlLineValid) return INVALID

            // Any Throwable from logging is swallowed so grading still returns a grade.
            try {
                Logger.d("排卵试纸>>", "ratio:$ratio, tDelta:$tDelta, cDelta:$cDelta")
            } catch (e: Throwable) {
            }

            val isTValid = tDelta >= 2f && ratio >= 0.015f

            // 绝对信号强度保护 (强阳)
            if (tDelta >= 10f && cDelta >= 10f && ratio >= 0.85f) {
                // This check runs before the negative cutoff and the table, so a strong absolute
                // signal at ratio 0.85 to 1.05 becomes LH_75 instead of LH_45.
                return LH_75 // 强阳
            }

            // 阴性 (阈值 0.02，T 线有效时不判为阴性)
            if (!isTValid && ratio < 0.02f) return LH_0

            // 基础离散映射
            return when {
                ratio < 0.2f -> LH_10  // 弱阳 (LH10)
                ratio < 0.4f -> LH_20  // 弱阳 (LH20)
                ratio < 0.65f -> LH_25 // 弱阳 (LH25)
                ratio < 0.85f -> LH_35 // 弱阳 (LH35)
                ratio < 1.05f -> LH_45 // 阳 (LH45)
                // Any ratio of 1.15 or more falls through to LH_75, matching the strong range of
                // calculateContinuousLh.
                ratio < 1.15f -> LH_65 // 强阳 (LH65)
                else -> LH_75 // 强阳 (LH75)
            }
        }
    }
}
