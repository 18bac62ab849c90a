/*
 * Keeps the parsed result of each line's inline markdown, keyed by the raw line text. Text that is
 * re-rendered unchanged, for example earlier lines while a message streams in, reuses its earlier
 * parse. Entries are valid for only one style, so ensureStyle must run before get or store.
 */
package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** Streaming-friendly inline-markdown parse cache. */
class MarkdownLineCache {
    /**
     * Holds the styled text together with the inline content it refers to.
     */
    internal class Line(
        val annotated: AnnotatedString,
        val inline: Map<String, InlineTextContent>,
    )

    private val cache = HashMap<String, Line>()
    private var styleColor: Color? = null
    private var styleFontSize: TextUnit? = null
    private var styleFontWeight: FontWeight? = null

    /**
     * A change in any one of colour, size or weight clears every entry, because those values are
     * baked into the stored strings.
     */
    internal fun ensureStyle(baseColor: Color, fontSize: TextUnit, fontWeight: FontWeight) {
        if (styleColor != baseColor || styleFontSize != fontSize || styleFontWeight != fontWeight) {
            cache.clear()
            styleColor = baseColor
            styleFontSize = fontSize
            styleFontWeight = fontWeight
        }
    }

    internal fun get(line: String): Line? = cache[line]

    internal fun store(line: String, annotated: AnnotatedString, inline: Map<String, InlineTextContent>) {
        // When 800 entries are reached, the whole map is emptied instead of evicting a single
        // entry, so the 801st store leaves just one entry.
        if (cache.size >= MAX_ENTRIES) cache.clear()
        cache[line] = Line(annotated, inline)
    }

    internal fun getCachedLineCount(): Int = cache.size

    private companion object {
        const val MAX_ENTRIES = 800
    }
}
