/*
 * Text view that turns off font padding and applies R.font.siyuan from each of its three
 * constructors. Any Throwable thrown while loading the font is caught and ignored, so the view
 * keeps its default typeface.
 */
package com.daltalix.common.base.basenew

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.daltalix.common.R

class PingfangMediumTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setTypeFace()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTypeFace()
    }

    constructor(context: Context) : super(context) {
        setTypeFace()
    }

    @SuppressLint("ResourceType")
    private fun setTypeFace() {
        try {
            includeFontPadding = false
            // ResourcesCompat.getFont throws Resources.NotFoundException when the font cannot be
            // retrieved, and the catch below keeps that from failing the view's construction; the
            // padding change above still applies.
            setTypeface(ResourcesCompat.getFont(getContext(), R.font.siyuan));
        } catch (e: Throwable) {

        }
    }
}
