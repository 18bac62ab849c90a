package com.daltalix.fhrinstruments.main.grow.adapter

object HtmlTagUtil {
    private const val OLD_SPAN = "span"
    private const val OLD_STRONG = "strong"
    const val NEW_SPAN = "newSpan"
    fun replaceSpan(content:String):String{
        // Plain substring replace: matching text changes too, and strong also becomes newSpan.
        return content.replace(OLD_SPAN,NEW_SPAN).replace(OLD_STRONG,NEW_SPAN)
    }
}
