/*
 * Turns encoded image bytes into a cropped image. The bytes are decoded at a reduced size so the
 * longest side is at most 2048 pixels, then turned upright using the EXIF rotation, then cut to a
 * rectangle given as fractions of the image size. The crop is returned as ARGB pixels and also
 * re-encoded as a JPEG at quality 90. Empty input, a failed decode or any thrown error gives null.
 */
package com.daltalix.kmp.lib.camera.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

object ImageCropper {

    fun crop(imageBytes: ByteArray, rect: NormalizedRect): CropResult? {
        if (imageBytes.isEmpty()) return null
        try {
            // 1. 解码前先读取原始尺寸（inJustDecodeBounds）
            val boundOpts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated.
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, boundOpts)

            // 2. 尺寸超过 2048px 时降采样，避免 OOM
            val maxDim = 2048
            var sampleSize = 1
            val longestSide = maxOf(boundOpts.outWidth, boundOpts.outHeight)
            // Doubles the sample size until the longest side divided by it fits in 2048. For
            // example, 5000 pixels gives 2500 at size 2 and 1250 at size 4.
            while (longestSide / sampleSize > maxDim) sampleSize *= 2

            val decodeOpts = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
            }
            val originalBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, decodeOpts)
                ?: return null

            // 3. 读取 EXIF 方向并修正旋转
            val exif = ExifInterface(ByteArrayInputStream(imageBytes))
            // Orientation is read from the original bytes, and a missing tag counts as normal.
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            val matrix = Matrix()
            // Only the three pure rotations change the matrix; mirrored or transposed values leave
            // the image unrotated.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90  -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                // 镜像翻转此处忽略
            }
            // An identity matrix skips the copy. A 90 or 270 rotation swaps width and height,
            // which is why the crop uses the rotated size.
            val rotated = if (matrix.isIdentity) originalBitmap
                          else Bitmap.createBitmap(originalBitmap, 0, 0,
                              originalBitmap.width, originalBitmap.height, matrix, true)

            // 4. 按归一化坐标计算裁剪区域，并限制在图片范围内
            val ow = rotated.width
            val oh = rotated.height
            // x and y are clamped so at least one column and one row remain. w and h are clamped
            // to what is left. With ow=1000, left=0.9 and width=0.5, x is 900 and w is cut from
            // 500 to 100.
            val x = (rect.left   * ow).toInt().coerceIn(0, ow - 1)
            val y = (rect.top    * oh).toInt().coerceIn(0, oh - 1)
            val w = (rect.width  * ow).toInt().coerceIn(1, ow - x)
            val h = (rect.height * oh).toInt().coerceIn(1, oh - y)

            // 5. 裁剪为新 Bitmap
            val croppedBitmap = Bitmap.createBitmap(rotated, x, y, w, h)

            // 6. 提取像素
            val pixels = IntArray(w * h)
            // The stride is w because the pixel array is packed with no row padding.
            croppedBitmap.getPixels(pixels, 0, w, 0, 0, w, h)

            // 7. 导出 JPG
            val outputStream = ByteArrayOutputStream()
            // 使用 90% 质量的 JPEG
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            val croppedBytes = outputStream.toByteArray()

            // The width and height stored are the clamped values, so they always match the pixel
            // array length.
            return CropResult(pixels, w, h, croppedBytes)
        } catch (e: Throwable) {
            // 捕获所有异常（如内存不足或图片数据损坏），返回 null 以免崩溃
            e.printStackTrace()
            return null
        }
    }
}
