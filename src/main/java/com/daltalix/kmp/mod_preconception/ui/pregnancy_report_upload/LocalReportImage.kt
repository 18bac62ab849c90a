/*
 * Pairs a decoded report image with its raw bytes and file name.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

import androidx.compose.ui.graphics.ImageBitmap

data class LocalReportImage(
    val bitmap: ImageBitmap,
    val bytes: ByteArray,
    val fileName: String,
) {
    /**
     * Only byte contents decide equality and hash, so the bitmap and fileName are ignored and
     * identical bytes count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is LocalReportImage && other.bytes.contentEquals(bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
