/*
 * Holds one crop result in a process-wide singleton: a producer calls set, and a consumer calls
 * getAndClear to take it once.
 */
package com.daltalix.kmp.mod.ovulation.model

import com.daltalix.kmp.lib.camera.crop.CropResult

/**
 * 内存临时缓存裁图结果。
 */
object OvulationCropDataHolder {
    /** 裁图结果 */
    var cropResult: CropResult? = null
        private set

    /**
     * Passing null has the same effect as clear.
     */
    fun set(result: CropResult?) {
        cropResult = result
    }

    /** 取出结果并清空缓存 */
    fun getAndClear(): CropResult? {
        // A second call returns null until set is called again.
        val result = cropResult
        cropResult = null
        return result
    }

    fun clear() {
        cropResult = null
    }
}
