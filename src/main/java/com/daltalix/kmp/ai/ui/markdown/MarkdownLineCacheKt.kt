/*
 * Appends one parsed line of inline markdown to a builder. When a MarkdownLineCache is given, it
 * reuses or records the parse there and merges any inline content into the caller's map.
 */
@file:JvmName("MarkdownLineCacheKt")

package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * When [cacheable] is false, parses inline markdown without inserting into [cache].
 */
internal fun AnnotatedString.Builder.appendCachedLine(
    line: String,
    inlineMap: MutableMap<String, InlineTextContent>,
    cache: MarkdownLineCache?,
    baseColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    onCitationClick: ((Int) -> Unit)?,
    cacheable: Boolean = true,
) {
    // Without a cache, the line is parsed straight into the caller's builder and inline map.
    if (cache == null) {
        appendLineParsed(inlineMap, line, baseColor, fontSize, fontWeight, onCitationClick)
        return
    }
    // On a hit, the stored text is appended and its inline entries are merged into the caller's
    // map. The lookup uses only the line text, so the cache's style must already have been set
    // with ensureStyle.
    cache.get(line)?.let { cached ->
        append(cached.annotated)
        if (cached.inline.isNotEmpty()) inlineMap.putAll(cached.inline)
    } ?: run {
        // On a miss, the line is parsed into a fresh builder and map, so that the stored result
        // holds only this line and not the caller's earlier content.
        val built = AnnotatedString.Builder()
        val inlineChunk = LinkedHashMap<String, InlineTextContent>()
        built.appendLineParsed(inlineChunk, line, baseColor, fontSize, fontWeight, onCitationClick)
        val annotated = built.toAnnotatedString()
        // An empty inline chunk is stored as emptyMap rather than the new LinkedHashMap.
        if (cacheable) cache.store(line, annotated, if (inlineChunk.isEmpty()) emptyMap() else inlineChunk)
        append(annotated)
        if (inlineChunk.isNotEmpty()) inlineMap.putAll(inlineChunk)
    }
}
