/*
 * Builds the span for each Markdown link node. It takes the theme and resolver from the
 * configuration and the destination from the render props, then wraps them in a CustomLinkSpan
 * with the given background colour and citation callback.
 */
package com.daltalix.ai.citation

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

class CustomLinkSpanFactory(
    private val backgroundColor: Int,
    private val onCitationClick: ((messageId: String, sortNo: Int) -> Unit)? = null
) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any? {
        val theme = configuration.theme()
        // require throws if the render props hold no link destination.
        val destination = CoreProps.LINK_DESTINATION.require(props)
        val resolver = configuration.linkResolver()
        return CustomLinkSpan(backgroundColor, theme, destination, resolver, onCitationClick)
    }
}
