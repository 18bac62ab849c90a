/*
 * Turns encoded image bytes into JPEG bytes whose long edge is capped at 4096 pixels. A
 * bounds-only decode gives the size, a power-of-two sampled decode and an exact rescale shrink the
 * image, EXIF orientation from the original bytes is applied, transparent images are drawn onto
 * white, and the result is encoded at the requested quality. Each intermediate bitmap is recycled
 * once the next step has produced a different object. Empty input, unreadable bounds, failed
 * decodes, failed encodes and any thrown exception all end in null.
 */
package com.daltalix.kmp.adpt.qiniu

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface

import com.daltalix.kmp.overseas.utils.Logger

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * Android 图片转 JPEG 压缩实现。
 *
 * 所有解码 / 缩放 / 方向修正的实现细节都封装在此文件，对外通过顶层函数
 * [compressImageBytesToJpeg] 暴露。调用方无需感知内部分步 API。
 *
 * 压缩策略：
 * 1. inSampleSize 粗缩放 + Bitmap.createScaledBitmap 精确限制最大长边（保留原始比例）
 * 2. 按需填充白底（透明图），然后 compress JPEG。
 */
fun compressImageBytesToJpeg(bytes: ByteArray, quality: Double): ByteArray? {
    // Anything thrown inside the pipeline is logged by onFailure and turned into null by
    // getOrNull.
    return runCatching {
        if (bytes.isEmpty()) return@runCatching null
        val maxLongEdge = 4096
        // With inJustDecodeBounds set, the decode allocates no pixels and only fills outWidth and
        // outHeight; bytes that are not a readable image leave them non-positive, which is caught
        // below.
        val bounds = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        Logger.d("QiniuImageCompressor", "Android image bounds width=${bounds.outWidth} height=${bounds.outHeight} originalSize=${bytes.size}")
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Logger.e("QiniuImageCompressor", "Android decode bounds failed originalSize=${bytes.size}")
            return@runCatching null
        }
        // For example, 10000x6000 halves to 5000x3000 and then to 2500x1500, giving a sample size
        // of 4.
        val sampleSize = calculateInSampleSize(
            width = bounds.outWidth,
            height = bounds.outHeight,
            maxLongEdge = maxLongEdge,
        )
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        }
        val sampled = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions)
            ?: return@runCatching null
        // inSampleSize 是 2 的幂，精细缩放至精确最大长边
        val bitmap = sampled.downsampleToMaxLongEdge(maxLongEdge)
        // The rescale returns the same instance when the image already fits, so recycling without
        // this check would free the bitmap still in use.
        if (bitmap !== sampled) {
            sampled.recycle()
        }
        // EXIF is read from the original bytes because the decoded bitmap carries none; rotating
        // after scaling keeps the long edge within the limit, since rotation only swaps width and
        // height.
        val oriented = bitmap.applyExifOrientation(bytes)
        if (oriented !== bitmap) {
            bitmap.recycle()
        }
        Logger.d("QiniuImageCompressor", "Android image prepared width=${oriented.width} height=${oriented.height} quality=$quality")
        // JPEG has no alpha channel, so transparent pixels are composited over white before
        // encoding.
        val output = if (oriented.hasAlpha()) {
            val flattened = Bitmap.createBitmap(
                oriented.width,
                oriented.height,
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(flattened)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(oriented, 0f, 0f, null)
            flattened
        } else {
            oriented
        }
        val outputStream = ByteArrayOutputStream()
        // Quality is a fraction: 0.8 becomes 80, and out-of-range values such as 1.5 become 150
        // and are clamped to 100.
        val targetQuality = (quality * 100).roundToInt().coerceIn(0, 100)
        val success = output.compress(Bitmap.CompressFormat.JPEG, targetQuality, outputStream)
        // An empty output buffer is treated the same as no output.
        val compressedBytes = outputStream.toByteArray().takeIf { it.isNotEmpty() }
        Logger.d("QiniuImageCompressor", "Android JPEG encode success=$success compressedSize=${compressedBytes?.size ?: 0}")
        // The white-backed copy is freed here, and oriented is always freed after it, so no bitmap
        // outlives the call.
        if (output !== oriented) {
            output.recycle()
        }
        oriented.recycle()
        // Bytes are returned only when compress reported success and the buffer was non-empty.
        if (success) compressedBytes else null
    }.onFailure { error ->
        Logger.e("QiniuImageCompressor", "Android image process failed originalSize=${bytes.size}", error)
    }.getOrNull()
}

/**
 * Doubles the sample size while halving both dimensions with integer division, stopping once both
 * fit, so the result is a power of two and at least 1.
 */
private fun calculateInSampleSize(width: Int, height: Int, maxLongEdge: Int): Int {
    var sampleSize = 1
    var currentWidth = width
    var currentHeight = height
    while (currentWidth > maxLongEdge || currentHeight > maxLongEdge) {
        sampleSize *= 2
        currentWidth /= 2
        currentHeight /= 2
    }
    return sampleSize.coerceAtLeast(1)
}

/** 将图片长边压缩到 [maxLongEdge] 以内，保持原始比例。 */
private fun Bitmap.downsampleToMaxLongEdge(maxLongEdge: Int): Bitmap {
    val longEdge = maxOf(width, height)
    if (longEdge <= maxLongEdge) return this
    // For example, 5000x3000 gives a ratio of 0.8192 and a result of 4096x2458.
    val ratio = maxLongEdge.toDouble() / longEdge
    // The floor of 1 stops extreme aspect ratios from rounding a side to 0; for example, a 1x10000
    // image scales to width 0.41, which would otherwise round to 0.
    val scaledWidth = (width * ratio).roundToInt().coerceAtLeast(1)
    val scaledHeight = (height * ratio).roundToInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(this, scaledWidth, scaledHeight, true)
}

/**
 * 处理 EXIF 方向标记，将拍摄方向的图片旋转正向。
 * 失败时原样返回，不影响主流程。
 */
private fun Bitmap.applyExifOrientation(originalBytes: ByteArray): Bitmap {
    // Missing EXIF data and any parse failure both count as normal orientation, so the bitmap is
    // returned unchanged.
    val orientation = runCatching {
        ExifInterface(ByteArrayInputStream(originalBytes))
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        // setScale and setRotate replace the matrix, while postScale and postRotate append to it.
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
        // A transpose is a 90-degree rotation followed by a horizontal mirror; a transverse uses
        // 270 degrees instead.
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(270f)
            matrix.postScale(-1f, 1f)
        }
        else -> return this
    }
    // If the transformed copy cannot be created, the original is returned, and the caller's
    // identity check then skips recycling it.
    return runCatching {
        Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }.getOrElse { this }
}
