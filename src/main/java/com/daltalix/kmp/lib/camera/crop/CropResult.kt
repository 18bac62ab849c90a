package com.daltalix.kmp.lib.camera.crop

/**
 * 裁剪结果
 */
data class CropResult(
    /** 裁剪后的 ARGB 像素数据 */
    val argbPixels: IntArray,
    /** 裁剪后的宽度 */
    val width: Int,
    /** 裁剪后的高度 */
    val height: Int,
    /** 裁剪后的 JPEG 字节数组 */
    val croppedBytes: ByteArray
)
