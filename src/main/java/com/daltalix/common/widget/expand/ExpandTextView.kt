/*
 * Text view that starts clipped to maxCollapsedLines lines and flips between that limit and no
 * limit on each click. The limit comes from the styled attribute and defaults to 3.
 */
package com.daltalix.common.widget.expand

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daltalix.common.R

/**
 * 可展开的文字：收起时最多显示 maxCollapsedLines 行，点击在收起和展开之间切换
 */
class ExpandTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val maxCollapsedLines: Int
    private var collapsed = true

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView)
        maxCollapsedLines = a.getInt(R.styleable.ExpandTextView_maxCollapsedLines, 3)
        a.recycle()
        maxLines = maxCollapsedLines
        setOnClickListener {
            collapsed = !collapsed
            // Int.MAX_VALUE lifts the line limit. A click listener that a caller sets later
            // replaces this toggle.
            maxLines = if (collapsed) maxCollapsedLines else Int.MAX_VALUE
        }
    }
}
