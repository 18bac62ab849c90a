/*
 * Turns Markdown links into styled citation links. The spans factory makes each link node into a
 * CustomLinkSpan that carries the click callback. After the text is set, each link range also gets
 * a RoundedBackgroundSpan, drawn with the link background and text colour resources. The callback
 * is passed unchanged to the factory, so citation clicks reach the caller.
 */
package com.daltalix.ai.citation

import android.text.Spannable
import android.text.Spanned
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalix.common.R
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.spans.LinkSpan
import org.commonmark.node.Link

/**
 * 自定义的链接插件
 */
class CustomLinkPlugin(
    private val onCitationClick: ((messageId: String, sortNo: Int) -> Unit)? = null
) : AbstractMarkwonPlugin() {

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // Passed to the factory as the span background colour that CustomLinkSpan sets on the
        // paint.
        val defaultColor = -0x100
        builder.setFactory(Link::class.java, CustomLinkSpanFactory(defaultColor, onCitationClick))
    }

    override fun afterSetText(textView: TextView) {
        // Only Spannable text can take new spans, so any other text is left without the rounded
        // background.
        val spannable = textView.text as? Spannable ?: return
        // CustomLinkSpan extends LinkSpan, so the spans made by the factory are found here.
        val linkSpans = spannable.getSpans(0, spannable.length, LinkSpan::class.java)
        val backgroundColor = ContextCompat.getColor(textView.context, R.color.ai_mk_link_bg)
        val textColor = ContextCompat.getColor(textView.context, R.color.ai_mk_link_text)

        for (linkSpan in linkSpans) {
            val start = spannable.getSpanStart(linkSpan)
            val end = spannable.getSpanEnd(linkSpan)

            // Covers the same start and end as the link, and the exclusive flags keep text typed
            // at either edge outside it.
            spannable.setSpan(
                RoundedBackgroundSpan(backgroundColor, textColor, 12f, 6, 6),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
