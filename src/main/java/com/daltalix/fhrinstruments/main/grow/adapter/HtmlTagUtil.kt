package com.daltalix.fhrinstruments.main.grow.adapter

object HtmlTagUtil {
    private const val OLD_SPAN = "span"
    private const val OLD_STRONG = "strong"
    const val NEW_SPAN = "newSpan"
    fun replaceSpan(content:String):String{
        // Only the span and strong tags are renamed, both to newSpan; text and other tags stay.
        return content.replace(Regex("(</?)$OLD_SPAN(?=[\\s/>])"), "\$1$NEW_SPAN")
            .replace(Regex("(</?)$OLD_STRONG(?=[\\s/>])"), "\$1$NEW_SPAN")
    }
}
