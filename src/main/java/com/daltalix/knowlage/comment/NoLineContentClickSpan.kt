/*
 * Clickable span drawn dark grey without underline that passes the clicked view's Int tag to the
 * callback.
 */
package com.daltalix.knowlage.comment

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoLineContentClickSpan(val clickcallback : (Int)->Unit): ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#ff333333")
        ds.isUnderlineText =false
    }

    override fun onClick(widget: View) {
        val tag=widget.tag
        // A missing or non-Int tag makes the click do nothing.
        if (tag is Int){
            clickcallback(tag)
        }
    }

}
