/*
 * Caps input length, trimming new text to the room left and calling a callback when none remains.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo.comment

import android.text.InputFilter
import android.text.Spanned

class LengthFilterWithHint(private val maxLength: Int, private val onMaxLengthReached: () -> Unit) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Room = max - current length + replaced span; e.g. max 10, dest 8, replacing 2 gives 4.
        val keep = maxLength - (dest?.length ?: 0) + (dend - dstart)
        return if (keep <= 0) {
            onMaxLengthReached()
            ""
        } else if (keep >= end - start) {
            null // keep original
        } else {
            source?.subSequence(start, start + keep)
        }
    }
}
