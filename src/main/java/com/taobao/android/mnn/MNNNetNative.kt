/*
 * Loads the MNN native libraries once, when the object is first accessed, and declares the JNI
 * entry points that work on them. Nets and sessions created natively come back as Long handles,
 * which later calls take as arguments: session calls need both the net and the session handle, and
 * tensor handles from nativeGetSessionInput or nativeGetSessionOutput feed the data setters,
 * readers and bitmap or buffer converters. isAvailable reports whether loading succeeded, so
 * callers can check it before any external call, which would otherwise fail with
 * UnsatisfiedLinkError.
 */
package com.taobao.android.mnn

import android.graphics.Bitmap
import android.util.Log
import kotlin.jvm.JvmStatic

object MNNNetNative {
    private val TAG = "MNNNetNative"
    /**
     * Stays false unless both required libraries load, and is written only during object
     * initialization.
     */
    private var isLoaded = false

    init {
        // If either required System.loadLibrary throws, every later load is skipped and control
        // jumps to the catch, so a missing libMNN also leaves mnncore unloaded.
        try {
            Log.i(TAG, "Starting MNN native library load sequence...")

            // 1. Try to load C++ shared library first
            loadOptionalLibrary("c++_shared")

            // 2. Load Core MNN Library (required)
            System.loadLibrary("MNN")
            Log.i(TAG, "libMNN.so loaded successfully.")

            // 3. Load Backend Libraries (optional)
            loadOptionalLibrary("MNN_Vulkan")
            loadOptionalLibrary("MNN_CL")

            // 4. Load Wrapper Library (required)
            System.loadLibrary("mnncore")
            Log.i(TAG, "libmnncore.so loaded successfully.")

            isLoaded = true
            Log.i(TAG, "All MNN native libraries loaded successfully.")
        } catch (e: Throwable) {
            Log.e(TAG, "Failed to load MNN native libraries: ${e.message}", e)
            isLoaded = false
        }
    }

    /**
     * Logs and ignores any failure, so a missing optional library such as a backend never stops
     * the required loads that follow it.
     */
    private fun loadOptionalLibrary(name: String) {
        try {
            System.loadLibrary(name)
        } catch (e: Throwable) {
            Log.w(TAG, "Optional MNN library $name not loaded: ${e.message}")
        }
    }

    @JvmStatic
    fun isAvailable(): Boolean {
        return isLoaded
    }

    // ==========================================
    // 原生方法声明
    // ==========================================

    @JvmStatic
    external fun nativeCreateNetFromBuffer(buffer: ByteArray): Long

    @JvmStatic
    external fun nativeCreateNetFromFile(modelName: String): Long

    @JvmStatic
    external fun nativeReleaseNet(netPtr: Long)

    @JvmStatic
    external fun nativeCreateSession(
        netPtr: Long,
        forwardType: Int,
        numThread: Int,
        saveTensors: Array<String>,
        outputTensors: Array<String>
    ): Long

    @JvmStatic
    external fun nativeReleaseSession(netPtr: Long, sessionPtr: Long)

    @JvmStatic
    external fun nativeRunSession(netPtr: Long, sessionPtr: Long): Int

    @JvmStatic
    external fun nativeRunSessionWithCallback(
        netPtr: Long,
        sessionPtr: Long,
        nameArray: Array<String>,
        tensorAddr: LongArray
    ): Int

    @JvmStatic
    external fun nativeGetSessionInput(
        netPtr: Long,
        sessionPtr: Long,
        name: String
    ): Long

    @JvmStatic
    external fun nativeGetSessionOutput(
        netPtr: Long,
        sessionPtr: Long,
        name: String
    ): Long

    @JvmStatic
    external fun nativeReshapeSession(netPtr: Long, sessionPtr: Long): Int

    /**
     * Fills a caller-allocated array instead of returning one; its length can come from
     * nativeTensorGetDimensions, e.g. dims [1, 3, 224, 224] multiply to 150528 elements.
     */
    @JvmStatic
    external fun nativeTensorGetData(
        tensorPtr: Long,
        dest: FloatArray
    ): Int

    @JvmStatic
    external fun nativeTensorGetUINT8Data(
        tensorPtr: Long,
        dest: ByteArray
    ): Int

    @JvmStatic
    external fun nativeSetInputFloatData(netPtr: Long, tensorPtr: Long, data: FloatArray)

    @JvmStatic
    external fun nativeSetInputIntData(netPtr: Long, tensorPtr: Long, data: IntArray)

    @JvmStatic
    external fun nativeTensorGetIntData(
        tensorPtr: Long,
        dest: IntArray
    ): Int

    @JvmStatic
    external fun nativeTensorGetDimensions(tensorPtr: Long): IntArray

    @JvmStatic
    external fun nativeReshapeTensor(netPtr: Long, tensorPtr: Long, dims: IntArray)

    @JvmStatic
    external fun nativeConvertBitmapToTensor(
        srcBitmap: Bitmap,
        tensorPtr: Long,
        destFormat: Int,
        filterType: Int,
        wrap: Int,
        matrixValue: FloatArray,
        mean: FloatArray,
        normal: FloatArray
    ): Boolean

    @JvmStatic
    external fun nativeConvertBufferToTensor(
        bufferData: ByteArray,
        width: Int,
        height: Int,
        tensorPtr: Long,
        srcFormat: Int,
        destFormat: Int,
        filterType: Int,
        wrap: Int,
        matrixValue: FloatArray,
        mean: FloatArray,
        normal: FloatArray
    ): Boolean
}
