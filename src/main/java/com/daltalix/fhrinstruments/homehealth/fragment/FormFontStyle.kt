/*
 * Table font style that keeps the base paint setup and then switches the text to the default bold
 * typeface; a null paint is left untouched.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.graphics.Paint
import android.graphics.Typeface
import com.bin.david.form.data.style.FontStyle

class FormFontStyle : FontStyle() {
    override fun fillPaint(textPaint: Paint?) {
        super.fillPaint(textPaint)
        textPaint?.let {
            it.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
