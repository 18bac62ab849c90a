/*
 * Expands the flat native result into the shared analysis model, filling in the grade, LH value
 * and message when the native side left them unset.
 */
@file:JvmName("NativeOpenCvProcessor_androidKt")

package com.daltalix.kmp.mod.ovulation.analyzer

/**
 * 将 C++ 传回的轻量 NativeRawResult 扩写成 KMP 大分析 Model
 */
internal fun NativeRawResult.toOvulationAnalysisResult(): OvulationAnalysisResult {
    val baseGrade =
        OvulationGrade.fromGradeIndex(gradeIndex).let {
            // Only a valid reading tagged INVALID is regraded from ratio and peak deltas; an
            // invalid reading keeps INVALID.
            if (it == OvulationGrade.INVALID && isValid) {
                // 如果 C++ 打标没给好，KMP层补充兜底
                OvulationGrade.fromRatio(ratio, isValid, tDelta, cDelta)
            } else {
                it
            }
        }

    // An lhValue of 0 or below counts as missing and is replaced by an estimate from the same
    // ratio and deltas.
    val lhEst =
        if (lhValue > 0) {
            lhValue
        } else {
            OvulationGrade.calculateContinuousLh(ratio, isValid, tDelta, cDelta)
        }

    // Ratio 1.0 on a valid reading is positive; 0.99 is not.
    val isPos = isValid && ratio >= 1f

    // A blank native message falls back to the grade's advice text.
    return OvulationAnalysisResult(
        isValid = isValid,
        grade = baseGrade,
        lhValue = lhEst,
        ratio = ratio,
        tPositionFraction = tPosFraction,
        cPositionFraction = cPosFraction,
        cPeakDelta = cDelta,
        tPeakDelta = tDelta,
        cAvgIntensity = cAvg,
        tAvgIntensity = tAvg,
        cIOD = cIOD,
        tIOD = tIOD,
        isPositive = isPos,
        bgIntensity = bgIntensity,
        profileCurve = profileCurve,
        message = nativeMessage.ifBlank { baseGrade.advice },
    )
}
