/*
 * Turns includeFontPadding off after the superclass has applied XML attributes, so an XML value
 * for it is overridden; only a later call in code turns it back on.
 */
package com.daltalix.fhrinstruments.shoppingmall.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView without the font's extra top and bottom padding, so numbers line up with their
 * neighbours.
 */
class FontPaddingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        includeFontPadding = false
    }
}
