package com.daltalix.ai.citation

import android.net.Uri
import android.text.TextPaint
import android.util.Log
import android.view.View
import com.daltalix.ai.utils.AIConstant
import io.noties.markwon.LinkResolver
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.LinkSpan

class CustomLinkSpan(
    private val backgroundColor: Int,
    theme: MarkwonTheme,
    link: String,
    resolver: LinkResolver,
    private val onCitationClick: ((messageId: String, sortNo: Int) -> Unit)? = null
) : LinkSpan(theme, link, resolver) {

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        // Set after the base link styling from super.
        tp.bgColor = backgroundColor
    }

    override fun onClick(widget: View) {
        val url = url
        if (url.startsWith("source://click")) {
            val uri = Uri.parse(url)
            val messageId = uri.getQueryParameter("messageId")
            // A missing or non-numeric sortNo, such as sortNo=abc, gives null and is sent as 0. A
            // missing messageId is sent as an empty string. With no callback the click does
            // nothing.
            val sortNo = uri.getQueryParameter("sortNo")?.toIntOrNull()
            Log.d("CustomLinkSpan", "citation click messageId=$messageId, sortNo=$sortNo")
            onCitationClick?.invoke(messageId ?: "", sortNo ?: 0)
        } else {
            AIConstant.startWebPage(widget.context, url)
        }
    }
}
