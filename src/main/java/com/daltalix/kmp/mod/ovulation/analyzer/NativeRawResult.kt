/*
 * Holds the flat values the native analyzer returns; the converter uses gradeIndex and a positive
 * lhValue directly or derives replacements.
 */
package com.daltalix.kmp.mod.ovulation.analyzer

internal class NativeRawResult(
    val isValid: Boolean,
    val gradeIndex: Int,
    val lhValue: Int,
    val ratio: Float,
    val tPosFraction: Float,
    val cPosFraction: Float,
    val cDelta: Float,
    val tDelta: Float,
    val cAvg: Float,
    val tAvg: Float,
    val cIOD: Float,
    val tIOD: Float,
    val bgIntensity: Float,
    val profileCurve: FloatArray,
    val nativeMessage: String,
)
