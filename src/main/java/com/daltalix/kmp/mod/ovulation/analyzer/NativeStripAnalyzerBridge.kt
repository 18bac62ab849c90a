/*
 * Gives callers outside the module a public entry to native analysis of an ARGB pixel buffer,
 * returning null when the library did not load or found nothing.
 */
package com.daltalix.kmp.mod.ovulation.analyzer

/**
 * 排卵试纸分析的适配桥。
 * 当前默认直接从原生的 C++ 引擎接入计算结果结构。
 */
object NativeStripAnalyzerBridge {
    fun analyze(
        argbPixels: IntArray,
        width: Int,
        height: Int,
        manualTFraction: Float? = null,
        manualCFraction: Float? = null,
    ): OvulationAnalysisResult? {
        // Repeats the load check inside NativeOpenCvProcessor.analyze, so a missing library
        // returns before any call.
        if (!NativeOpenCvProcessor.isAvailable()) return null

        return NativeOpenCvProcessor.analyze(
            argbPixels = argbPixels,
            width = width,
            height = height,
            manualT = manualTFraction,
            manualC = manualCFraction,
        )
    }
}
