/*
 * Carries one strip analysis; the defaults describe an invalid, empty reading with INVALID grade
 * and no profile.
 */
package com.daltalix.kmp.mod.ovulation.analyzer

import com.daltalix.kmp.mod.ovulation.detector.TcAreaResult

/**
 * isPositive defaults to the converter's rule, valid and ratio at least 1; the converter never
 * sets tcArea, so it stays null.
 */
data class OvulationAnalysisResult(
    val isValid: Boolean = false,
    val grade: OvulationGrade = OvulationGrade.INVALID,
    val lhValue: Int = 0,
    val ratio: Float = 0f,
    val tPositionFraction: Float = 0.45f,
    val cPositionFraction: Float = 0.68f,
    val cPeakDelta: Float = 0f,
    val tPeakDelta: Float = 0f,
    val cAvgIntensity: Float = 0f,
    val tAvgIntensity: Float = 0f,
    val cIOD: Float = 0f,
    val tIOD: Float = 0f,
    val isPositive: Boolean = isValid && ratio >= 1f,
    val bgIntensity: Float = 0f,
    val profileCurve: FloatArray = FloatArray(0),
    val tcArea: TcAreaResult? = null,
    val message: String = "",
)
