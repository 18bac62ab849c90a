/*
 * Holds a crop rectangle as fractions of the image, with width and height floored at 0.01.
 */
package com.daltalix.kmp.lib.camera.crop

data class NormalizedRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    val width get() = (right - left).coerceAtLeast(0.01f)
    val height get() = (bottom - top).coerceAtLeast(0.01f)
}
