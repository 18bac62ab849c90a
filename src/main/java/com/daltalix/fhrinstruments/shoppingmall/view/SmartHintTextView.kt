/*
 * Forces a single line with an end ellipsis after the superclass has applied XML attributes, so
 * layout values for maxLines or ellipsize are overridden.
 */
package com.daltalix.fhrinstruments.shoppingmall.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line TextView that ends long text with an ellipsis and shows its hint while empty.
 */
class SmartHintTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        maxLines = 1
        ellipsize = android.text.TextUtils.TruncateAt.END
    }
}
