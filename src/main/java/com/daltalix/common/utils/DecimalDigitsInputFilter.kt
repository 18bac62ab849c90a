package com.daltalix.common.utils

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

class DecimalDigitsInputFilter(digitsAfterZero: Int  = 2) : InputFilter {
    /**
     * 0 allows digits only. A negative value allows any text. For example, with 2, "12.3" and
     * "12." pass and "12.345" does not.
     */
    var regex: Regex = when {
        digitsAfterZero == 0 -> {
            Regex("\\d*")
        }
        digitsAfterZero > 0 -> {
            Regex("\\d*(\\.\\d{0,$digitsAfterZero})?")
        }
        else -> {
            Regex(".*")
        }
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Tests the text that results from the edit. With dest "1.2" and source "3", "1.23"
        // passes. Returning "" drops the edit, and returning source keeps it.
        val str = StringBuffer(dest?.toString() ?: "")
            .replace(dstart, dend, source?.subSequence(start, end)?.toString() ?: "").toString()
        if (regex.matches(str)) return source ?: ""
        return ""
    }
}
