/*
 * Loads the native analysis library on first use of the object and exposes JNI calls that take
 * either a Bitmap or an ARGB pixel array. The two public analyze overloads check the load flag
 * first. They pass null manual T/C positions to the native side as -1f and map a raw result into
 * an OvulationAnalysisResult. A failed load or a null native result gives null.
 */
package com.daltalix.kmp.mod.ovulation.analyzer

import android.graphics.Bitmap
import android.util.Log

/**
 * 动态加载原生 C++ 核心计算库 libovulation_native.so。
 */
internal object NativeOpenCvProcessor {
    private var isLibraryLoaded = false

    /**
     * Runs once, on first access to the object; catching Throwable covers UnsatisfiedLinkError, so
     * a missing library only leaves the flag false.
     */
    init {
        try {
            // 加载原生库 'ovulation_native'，失败时仅记录日志并标记不可用
            System.loadLibrary("ovulation_native")
            isLibraryLoaded = true
            Log.i("OvulationNative", "SUCCESS: libovulation_native.so loaded successfully.")
        } catch (e: Throwable) {
            Log.e("OvulationNative", "FAILED: Failed to load libovulation_native.so: ${e.message}", e)
            isLibraryLoaded = false
        }
    }

    /** 是否成功加载动态链接库 */
    fun isAvailable(): Boolean = isLibraryLoaded

    external fun getOpenCvVersion(): String

    /**
     * 由原生端分析图像并返回 NativeRawResult，
     * 无结果时返回 null
     */
    external fun analyzeBitmap(
        bitmap: Bitmap,
        manualT: Float = -1f,
        manualC: Float = -1f,
    ): NativeRawResult?

    external fun analyzePixels(
        argbPixels: IntArray,
        width: Int,
        height: Int,
        manualT: Float = -1f,
        manualC: Float = -1f,
    ): NativeRawResult?

    /** 面向上层的分析入口，库未加载或无结果时返回 null */
    fun analyze(bitmap: Bitmap, manualT: Float? = null, manualCFraction: Float? = null): OvulationAnalysisResult? {
        // Checked before any external call, because calling an external function whose library
        // never loaded throws UnsatisfiedLinkError.
        if (!isLibraryLoaded) return null
        val raw = analyzeBitmap(bitmap, manualT ?: -1f, manualCFraction ?: -1f)
        return raw?.toOvulationAnalysisResult()
    }

    fun analyze(
        argbPixels: IntArray,
        width: Int,
        height: Int,
        manualT: Float? = null,
        manualC: Float? = null,
    ): OvulationAnalysisResult? {
        if (!isLibraryLoaded) return null
        val raw = analyzePixels(argbPixels, width, height, manualT ?: -1f, manualC ?: -1f)
        return raw?.toOvulationAnalysisResult()
    }
}
