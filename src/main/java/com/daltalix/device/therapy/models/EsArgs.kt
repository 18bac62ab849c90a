/*
 * Immutable bundle of stimulation settings; every field has a default, so callers set only what
 * differs and use copy to make changed variants.
 */
package com.daltalix.device.therapy.models

import kotlin.time.Duration

/**
 * fre1 and pulse1 default to 100, while fre2, pulse2, fre3 and pulse3 default to 0; currentStep
 * and totalStep start at 1 of 1.
 */
data class EsArgs(
    val planId: Int = 0,
    val esPlanId: Int = 0,
    val duration: Duration = Duration.ZERO,
    val fre1: Int = 100,
    val pulse1: Int = 100,
    val fre2: Int = 0,
    val pulse2: Int = 0,
    val fre3: Int = 0,
    val pulse3: Int = 0,
    val riseTime: Float = 0f,
    val rstTime: Float = 0f,
    val workTime: Int = 0,
    val sleepTime: Int = 0,
    val sleepFre: Int = 0,
    val sleepPulse: Int = 0,
    val intensityA: Float = 0f,
    val intensityB: Float = 0f,
    val maxIntensity: Float = 100f,
    val waveformType: WaveformType = WaveformType.SQUARE_WAVE,
    val waveArg1: Int = 0,
    val waveArg2: Int = 0,
    val currentStep: Int = 1,
    val totalStep: Int = 1,
    val argsType: EsArgsType = EsArgsType.ES_ONLY
)
