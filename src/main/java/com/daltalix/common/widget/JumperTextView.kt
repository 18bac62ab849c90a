/*
 * TextView that sets inter-word justification once at construction, so lines stretch to the full
 * width except the last line of each paragraph.
 */
package com.daltalix.common.widget

import android.content.Context
import android.graphics.text.LineBreaker
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 中英文混排的正文：两端对齐，避免英文单词换行处留出参差的空白
 */
class JumperTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
    }
}
