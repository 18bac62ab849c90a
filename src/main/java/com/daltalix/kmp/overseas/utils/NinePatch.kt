/*
 * Draws an image behind a composable as a nine-patch: the image and the target area are each cut
 * into a three-by-three grid at the given stretch bounds, and each source cell is scaled into the
 * matching target cell.
 */
package com.daltalix.kmp.overseas.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * 以点九方式绘制背景：left/top/right/bottom 为图片中可拉伸区域的边界（像素），四角保持原尺寸
 */
fun Modifier.ninePatchBackground(image: ImageBitmap, left: Int, top: Int, right: Int, bottom: Int): Modifier =
    drawBehind {
        val w = size.width.roundToInt()
        val h = size.height.roundToInt()
        val xs = intArrayOf(0, left, right, image.width)
        val ys = intArrayOf(0, top, bottom, image.height)
        // Corner cells keep their pixel size: for a 30px-wide image with left 10 and right 20 on a
        // 100px area, columns map 10→10, 10→80 and 10→10.
        val dxs = intArrayOf(0, left, w - (image.width - right), w)
        val dys = intArrayOf(0, top, h - (image.height - bottom), h)
        for (row in 0 until 3) {
            for (col in 0 until 3) {
                val srcW = xs[col + 1] - xs[col]
                val srcH = ys[row + 1] - ys[row]
                val dstW = dxs[col + 1] - dxs[col]
                val dstH = dys[row + 1] - dys[row]
                // Empty cells are skipped, as when left is 0 or the area is narrower than both
                // corners together.
                if (srcW <= 0 || srcH <= 0 || dstW <= 0 || dstH <= 0) continue
                drawImage(
                    image,
                    srcOffset = IntOffset(xs[col], ys[row]),
                    srcSize = IntSize(srcW, srcH),
                    dstOffset = IntOffset(dxs[col], dys[row]),
                    dstSize = IntSize(dstW, dstH),
                )
            }
        }
    }
