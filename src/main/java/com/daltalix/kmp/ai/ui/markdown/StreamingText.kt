package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.nanoseconds

/**
 * This is the same 16 ms as CHAR_INTERVAL_NANOS, in the millisecond unit that delay takes.
 */
private const val CHAR_INTERVAL_MS = 16L

/** Target interval between two revealed characters, in nanoseconds. */
private const val CHAR_INTERVAL_NANOS = 16_000_000L

/**
 * This must match the literal `citation` in the citation alternative of INLINE_REGEX.
 */
private const val CITATION_LITERAL = "citation"

/** Frame intervals above this are not used as samples of the display refresh rate. */
private const val FRAME_INTERVAL_SAMPLE_LIMIT_NANOS = 25_000_000L

/** How long to wait for a frame callback before falling back to a timed reveal. */
private const val FRAME_WAIT_TIMEOUT_NANOS = 100_000_000L

/**
 * Number of rendered frames needed before advancing one character.
 *
 * On 60 / 30 fps devices, if the frame is >= 16 ms, 1 frame is equivalent to one character;
 * 90 / 120 / 144 fps accumulate 2 / 2 / 3 frames to approximate the same rhythm.
 */
private fun framesPerCharOf(targetIntervalNanos: Long, frameIntervalNanos: Long): Long {
    // Ceiling division of the target interval by the frame interval. With the 16 ms target, 60 Hz
    // (16.67 ms) gives 1, 90 Hz (11.11 ms) gives 2, 120 Hz (8.33 ms) gives 2 and 144 Hz (6.94 ms)
    // gives 3. Callers only pass intervals of at least 1 ns, so this never divides by zero.
    return ((targetIntervalNanos + frameIntervalNanos - 1) / frameIntervalNanos).coerceAtLeast(1)
}

/**
 * Length of a trailing, not yet closed `[citation…` prefix in [tail], counted from its `[`.
 * Returns 0 if the tail does not end in such a prefix.
 */
fun citationPrefixTailLength(tail: String): Int {
    // Only the last `[` is examined. For example, "see [cit" returns 4 and "see [citation: 1"
    // returns 12. "[citation:1]" returns 0 because the closing `]` is not part of an unfinished
    // prefix, and a lone "[" returns 0 because no letter of the literal has arrived yet.
    val open = tail.lastIndexOf('[')
    if (open < 0) return 0
    var index = open + 1
    while (index < tail.length && isRegexWhitespace(tail[index])) index++
    var matched = 0
    while (matched < CITATION_LITERAL.length && index < tail.length && tail[index] == CITATION_LITERAL[matched]) {
        index++
        matched++
    }
    if (matched == 0) return 0
    // A partial literal that runs to the end, like "[cita", may still grow into a citation, so the
    // whole tail from `[` is trimmed.
    if (index == tail.length) return tail.length - open
    // A literal that breaks off early, like "[cite", can never become a citation.
    if (matched < CITATION_LITERAL.length) return 0
    while (index < tail.length && isRegexWhitespace(tail[index])) index++
    if (index < tail.length && tail[index] == ':') {
        index++
        while (index < tail.length && isRegexWhitespace(tail[index])) index++
        while (index < tail.length && isCitationPayloadChar(tail[index])) index++
        while (index < tail.length && isRegexWhitespace(tail[index])) index++
    }
    // Anything left after the optional colon and payload, such as `]` or a character outside the
    // payload set, means this is not an unfinished citation.
    if (index != tail.length) return 0
    return tail.length - open
}

@Composable
fun StreamingMarkdownText(
    text: String,
    textColor: Color = Color(0xFF333333),
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    isThinking: Boolean,
    enableStreaming: Boolean,
    initialLength: Int = 0,
    modifier: Modifier = Modifier,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLengthChanged: (Int) -> Unit = {},
    onStreamingStateChanged: (StreamingState) -> Unit = {},
) {
    val currentText by rememberUpdatedState(text)
    val currentIsThinking by rememberUpdatedState(isThinking)
    val currentEnableStreaming by rememberUpdatedState(enableStreaming)
    val currentOnStreamingStateChanged by rememberUpdatedState(onStreamingStateChanged)
    // The remember call has no keys, so initialLength and enableStreaming are read only on first
    // composition.
    val displayedLength = remember {
        mutableIntStateOf(if (enableStreaming) initialLength else text.length)
    }

    // The effect is keyed only on enableStreaming. Text and isThinking are read through
    // rememberUpdatedState, so appended text is picked up by the running loop instead of
    // restarting it and resetting the pacing state.
    LaunchedEffect(enableStreaming) {
        var finished = false
        fun advanceOne() {
            displayedLength.intValue++
            onLengthChanged(displayedLength.intValue)
            currentOnStreamingStateChanged(StreamingState.Typing)
        }
        if (currentEnableStreaming) {
            // With nothing left to reveal and no thinking in progress, Started is skipped and the
            // loop reports Finished right away.
            if (displayedLength.intValue < currentText.length || currentIsThinking) {
                currentOnStreamingStateChanged(StreamingState.Started)
            }
            // Characters are revealed at a stable character rate, not one per frame:
            // a high refresh rate device waits several frames per character.
            //
            // The current display rate is measured from frame timestamps. A changed
            // frames-per-character value is only adopted once two samples agree, so a
            // single noisy callback does not change the pace.
            // Non-advancing deltas and gaps above the sample limit are ignored.
            // Without a frame callback in time, one character is revealed on a timer.
            var framesPerChar = 1
            // framesPerChar starts at 1, so the very first frame reveals a character. After each
            // reveal the counter restarts at 0, so the next reveal comes framesPerChar frames
            // later.
            var frameCounter = 1
            var pendingFramesPerChar = 0
            var lastFrameNanos = 0L
            while (currentEnableStreaming) {
                if (displayedLength.intValue < currentText.length) {
                    val frameNanos = withTimeoutOrNull(FRAME_WAIT_TIMEOUT_NANOS.nanoseconds) { withFrameNanos { it } }
                    if (frameNanos == null) {
                        // A timed fallback reveals one character but is not a frame
                        // sample, so it does not feed the pacing model.
                        advanceOne()
                        // lastFrameNanos is not updated here. The next real frame's interval
                        // therefore spans at least the 100 ms wait and is dropped by the 25 ms
                        // sample limit. Without frames, this reveals about one character per 116
                        // ms (the 100 ms wait plus 16 ms).
                        delay(CHAR_INTERVAL_MS)
                        continue
                    }

                    // The first frame after launch has no predecessor, so it yields no sample.
                    if (lastFrameNanos != 0L) {
                        val frameInterval = frameNanos - lastFrameNanos
                        // Zero or negative deltas are excluded here, which keeps framesPerCharOf
                        // from dividing by zero. 30 Hz frames (33 ms) exceed the limit, so such
                        // devices stay at the initial one frame per character.
                        if (frameInterval in 1..FRAME_INTERVAL_SAMPLE_LIMIT_NANOS) {
                            val measuredFramesPerChar =
                                framesPerCharOf(CHAR_INTERVAL_NANOS, frameInterval).toInt()
                            // A new value is adopted only when two accepted samples in a row
                            // agree. A sample equal to the current value clears the candidate.
                            // With a current value of 1, the samples 2, 1, 2 never switch it,
                            // while 2, 2 does.
                            if (measuredFramesPerChar != framesPerChar) {
                                if (measuredFramesPerChar == pendingFramesPerChar) {
                                    framesPerChar = measuredFramesPerChar
                                    pendingFramesPerChar = 0
                                } else {
                                    pendingFramesPerChar = measuredFramesPerChar
                                }
                            } else {
                                pendingFramesPerChar = 0
                            }
                        }
                    }
                    // This is updated on every frame, even when the sample was rejected, so each
                    // interval is measured between two consecutive frames.
                    lastFrameNanos = frameNanos
                    frameCounter++
                    if (frameCounter >= framesPerChar) {
                        frameCounter = 0
                        advanceOne()
                    }
                } else if (currentIsThinking) {
                    // The text has caught up, but more may still arrive, so this polls every 16 ms
                    // instead of finishing.
                    delay(CHAR_INTERVAL_MS)
                } else {
                    if (!finished) {
                        currentOnStreamingStateChanged(StreamingState.Finished)
                        finished = true
                    }
                    break
                }
            }
        }
        // This runs when the effect relaunches after enableStreaming turns false. It shows the
        // whole text at once and reports Finished unless this run already reported it.
        if (!currentEnableStreaming) {
            displayedLength.intValue = currentText.length
            if (!finished) {
                currentOnStreamingStateChanged(StreamingState.Finished)
            }
        }
    }

    if (!enableStreaming) {
        SideEffect { displayedLength.intValue = text.length }
    }
    // The text may be shorter than the revealed length, so the slice is clamped to it. With
    // streaming disabled, the whole current text is shown.
    val coerceAtMost = if (enableStreaming) displayedLength.intValue.coerceAtMost(text.length) else text.length
    val visibleText = text.substring(0, coerceAtMost)

    // While text is still being revealed, an incomplete `[citation…` tail on the last line
    // is trimmed at parse time instead of being shown as literal text.
    val trimTail = shouldTrimIncompleteCitationTail(coerceAtMost, text.length, isThinking)

    val lineCache = remember { MarkdownLineCache() }
    val parsedText = remember(visibleText, trimTail) {
        parseMarkdownToAnnotated(visibleText, textColor, fontSize, fontWeight, lineCache, trimTail)
    }

    Text(
        text = parsedText.first,
        modifier = modifier,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = 17.sp,
        inlineContent = parsedText.second,
        onTextLayout = onTextLayout,
    )
}

/**
 * Render Markdown in blocks: text blocks as [AnnotatedString], tables and code blocks
 * with their own composables.
 *
 * @param onCitationClick Receives the number of a tapped citation marker `[citation:N]`.
 *   With `null`, taps on markers are ignored.
 */
@Composable
fun StreamingMarkdownContent(
    text: String,
    textColor: Color = Color(0xFF333333),
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    isThinking: Boolean,
    enableStreaming: Boolean,
    initialLength: Int = 0,
    modifier: Modifier = Modifier,
    onLengthChanged: (Int) -> Unit = {},
    onStreamingStateChanged: (StreamingState) -> Unit = {},
    onCitationClick: ((Int) -> Unit)? = null,
) {
    val currentText by rememberUpdatedState(text)
    val currentIsThinking by rememberUpdatedState(isThinking)
    val currentEnableStreaming by rememberUpdatedState(enableStreaming)
    val currentOnStreamingStateChanged by rememberUpdatedState(onStreamingStateChanged)
    val displayedLength = remember {
        mutableIntStateOf(if (enableStreaming) initialLength else text.length)
    }

    LaunchedEffect(enableStreaming) {
        var finished = false
        fun advanceOne() {
            displayedLength.intValue++
            onLengthChanged(displayedLength.intValue)
            currentOnStreamingStateChanged(StreamingState.Typing)
        }
        if (currentEnableStreaming) {
            if (displayedLength.intValue < currentText.length || currentIsThinking) {
                currentOnStreamingStateChanged(StreamingState.Started)
            }
            // See StreamingMarkdownText above.
            // Track the current display rate and debounce measured cadence
            // changes so a transient frame does not temporarily step the text too fast.
            var framesPerChar = 1
            var frameCounter = 1
            var pendingFramesPerChar = 0
            var lastFrameNanos = 0L
            while (currentEnableStreaming) {
                if (displayedLength.intValue < currentText.length) {
                    val frameNanos = withTimeoutOrNull(FRAME_WAIT_TIMEOUT_NANOS.nanoseconds) { withFrameNanos { it } }
                    if (frameNanos == null) {
                        // A timed fallback reveals one character but is not a frame
                        // sample, so it does not feed the pacing model.
                        advanceOne()
                        delay(CHAR_INTERVAL_MS)
                        continue
                    }

                    if (lastFrameNanos != 0L) {
                        val frameInterval = frameNanos - lastFrameNanos
                        if (frameInterval in 1..FRAME_INTERVAL_SAMPLE_LIMIT_NANOS) {
                            val measuredFramesPerChar =
                                framesPerCharOf(CHAR_INTERVAL_NANOS, frameInterval).toInt()
                            if (measuredFramesPerChar != framesPerChar) {
                                if (measuredFramesPerChar == pendingFramesPerChar) {
                                    framesPerChar = measuredFramesPerChar
                                    pendingFramesPerChar = 0
                                } else {
                                    pendingFramesPerChar = measuredFramesPerChar
                                }
                            } else {
                                pendingFramesPerChar = 0
                            }
                        }
                    }
                    lastFrameNanos = frameNanos
                    frameCounter++
                    if (frameCounter >= framesPerChar) {
                        frameCounter = 0
                        advanceOne()
                    }
                } else if (currentIsThinking) {
                    delay(CHAR_INTERVAL_MS)
                } else {
                    if (!finished) {
                        currentOnStreamingStateChanged(StreamingState.Finished)
                        finished = true
                    }
                    break
                }
            }
        }
        if (!currentEnableStreaming) {
            displayedLength.intValue = currentText.length
            if (!finished) {
                currentOnStreamingStateChanged(StreamingState.Finished)
            }
        }
    }

    if (!enableStreaming) {
        SideEffect { displayedLength.intValue = text.length }
    }
    val coerceAtMost = if (enableStreaming) displayedLength.intValue.coerceAtMost(text.length) else text.length
    val visibleText = text.substring(0, coerceAtMost)
    val trimTail = shouldTrimIncompleteCitationTail(coerceAtMost, text.length, isThinking)
    // The blocks call the latest click handler through this state, so changing only the handler
    // does not re-parse the text.
    val currentOnCitationClick by rememberUpdatedState(onCitationClick)
    val lineCache = remember { MarkdownLineCache() }

    val blocks = remember(visibleText, trimTail) {
        parseMarkdownBlocks(
            visibleText, textColor, fontSize, fontWeight,
            { index -> currentOnCitationClick?.invoke(index) },
            lineCache, trimTail
        )
    }

    Column(modifier = modifier.fillMaxWidth()) {
        blocks.forEach { block ->
            when (block) {
                is MarkdownBlock.TextBlock -> {
                    Text(
                        text = block.annotated,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        lineHeight = fontSize * 1.5f,
                        inlineContent = block.inlineMap,
                    )
                }

                is MarkdownBlock.TableBlock -> {
                    MarkdownTableView(
                        table = block,
                        textColor = textColor,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                    )
                }

                is MarkdownBlock.CodeBlock -> {
                    MarkdownCodeBlockView(
                        block = block,
                        fontSize = fontSize,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

fun parseMarkdownToAnnotated(
    rawText: String,
    baseColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    /** Per-line parse cache, reused across reveal ticks during streaming. */
    lineCache: MarkdownLineCache? = null,
    /** During streaming, keep a half-made `[citation…` tail from leaking in as literal text (see
     *  [shouldTrimIncompleteCitationTail]). Applied here, on the last line only. */
    trimIncompleteCitationTail: Boolean = false,
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    lineCache?.let {
        it.ensureStyle(baseColor, fontSize, fontWeight)
    }
    val builder = AnnotatedString.Builder()
    val inlineMap = mutableMapOf<String, InlineTextContent>()
    val lines = rawText.split("\n")
    // How much of an incomplete citation tail on the last line to drop at parse time. 0 when not trimming.
    val trimmedTail = if (trimIncompleteCitationTail) citationPrefixTailLength(lines.last()) else 0
    var inFence = false

    lines.forEachIndexed { index, rawLine ->
        val isLastLine = index == lines.lastIndex
        // The newline is appended before the fence check, so a fence marker line renders as an
        // empty line.
        if (index > 0) builder.append('\n')
        val fenceLang = fenceLanguage(rawLine)
        if (fenceLang != null) {
            // An unclosed fence keeps every following line of the revealed text in code style.
            inFence = !inFence
            return@forEachIndexed
        } else if (inFence) {
            // Lines inside code fences are displayed as monospace and not parsed as Markdown.
            val codeStyle = builder.pushStyle(
                SpanStyle(
                    color = Color(0xFF666666),
                    fontFamily = FontFamily.Monospace
                )
            )
            try { builder.append(rawLine) } finally { builder.pop(codeStyle) }
            return@forEachIndexed
        }

        // Trimming comes after fence handling, so a last line inside a fence keeps its tail.
        val line = if (isLastLine && trimmedTail > 0) rawLine.dropLast(trimmedTail) else rawLine
        // Lines before the last already end in a newline inside the revealed prefix, so further
        // revealing cannot change them. Only the last line may still grow.
        val forceConverge = !isLastLine
        // No click handler is passed here, so citation markers in this path are drawn but not
        // clickable.
        builder.appendCachedLine(
            line, inlineMap, lineCache, baseColor, fontSize, fontWeight,
            onCitationClick = null, cacheable = forceConverge
        )
    }

    return Pair(builder.toAnnotatedString(), inlineMap)
}

fun AnnotatedString.Builder.appendLineParsed(
    inlineMap: MutableMap<String, InlineTextContent>,
    line: String,
    baseColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    onCitationClick: ((Int) -> Unit)? = null,
) {
    // The forms are checked in order, and only the first match applies. A heading or quote wins
    // over a bullet, and the body is then inline-parsed.
    val headingMatch = HEADING_REGEX.find(line)
    if (headingMatch != null) {
        val headingStyle = pushStyle(
            SpanStyle(color = baseColor, fontSize = fontSize * 1.25f, fontWeight = FontWeight.Bold)
        )
        try {
            appendInlineParsed(inlineMap, headingMatch.groupValues[2], baseColor, fontSize, fontWeight, onCitationClick)
        } finally {
            pop(headingStyle)
        }
        return
    }

    val quoteMatch = QUOTE_REGEX.find(line)
    if (quoteMatch != null) {
        val quoteStyle = pushStyle(SpanStyle(color = Color(0xFF666666), fontStyle = FontStyle.Italic))
        try {
            appendInlineParsed(inlineMap, quoteMatch.groupValues[1], baseColor, fontSize, fontWeight, onCitationClick)
        } finally {
            pop(quoteStyle)
        }
        return
    }

    val bulletMatch = BULLET_DASH_REGEX.find(line)
    if (bulletMatch != null) {
        val body = line.substring(bulletMatch.range.last + 1)
        append("\u2022 ")
        appendInlineParsed(inlineMap, body, baseColor, fontSize, fontWeight, onCitationClick)
        return
    }

    // `* item` counts as a bullet only when the body has no further `*`, so emphasis markup isn't taken for one.
    val starBulletMatch = BULLET_STAR_REGEX.find(line)
    if (starBulletMatch != null) {
        val body = line.substring(starBulletMatch.range.last + 1)
        if (!body.contains('*')) {
            append("\u2022 ")
            appendInlineParsed(inlineMap, body, baseColor, fontSize, fontWeight, onCitationClick)
            return
        }
    }

    appendInlineParsed(inlineMap, line, baseColor, fontSize, fontWeight, onCitationClick)
}

/**
 * Alternation order matters. Bold is tried before italic so `**x**` is not read as an empty italic
 * `**`. Citation comes after link: `[citation:1]` has no `(url)` after it and falls through to the
 * citation branch, while `[citation:1](u)` matches as a link. The lazy `.*?` closes at the first
 * matching marker, and an unmatched marker stays literal. Content groups are 2 bold, 4 strike, 6
 * italic, 8 code, 10 link label, 11 URL and 13 citation id.
 */
internal val INLINE_REGEX = Regex(
    "(\\*\\*(.*?)\\*\\*)|" +
            "(~~(.*?)~~)|" +
            "(\\*(.*?)\\*)|" +
            "(`(.*?)`)|" +
            "(\\[([^\\]]+)\\]\\((\\S+?)\\))|" +
            "(\\[\\s*citation\\s*:\\s*([A-Za-z0-9_-]+)\\s*\\])"
)

/**
 * A heading needs 1 to 6 `#` followed by a space or tab, so "#tag" and "####### x" stay plain
 * text. Group 2 is the heading body.
 */
internal val HEADING_REGEX = Regex("""^(#{1,6})[ \t]+(.*)$""")
internal val QUOTE_REGEX = Regex("""^>[ \t]?(.*)$""")

/** Bullet line forms: `- item` / `* item` (requires at least one space/tab after the marker). */
internal val BULLET_DASH_REGEX = Regex("""^[ \t]*-[ \t]+""")
/**
 * Both bullet forms need whitespace after the marker, so "---" or "*bold*" at line start is not a
 * bullet. The match covers the marker and its whitespace, and the body starts right after it.
 */
internal val BULLET_STAR_REGEX = Regex("""^[ \t]*\*[ \t]+""")

fun AnnotatedString.Builder.appendInlineParsed(
    inlineMap: MutableMap<String, InlineTextContent>,
    text: String,
    baseColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    onCitationClick: ((Int) -> Unit)? = null,
) {
    var lastIndex = 0

    INLINE_REGEX.findAll(text).forEach { match ->
        append(text.substring(lastIndex, match.range.first))

        // These indexes follow the capture-group order of INLINE_REGEX and shift if an alternative
        // is added before them.
        val boldInner = match.groups[2]
        val strikeInner = match.groups[4]
        val italicInner = match.groups[6]
        val codeInner = match.groups[8]
        val linkLabel = match.groups[10]
        val citationId = match.groups[13]

        when {
            // Bold, strike and italic recurse into their inner text. Code and link text is
            // appended as-is, so markup inside them stays literal.
            boldInner != null -> {
                val boldStyle = pushStyle(SpanStyle(color = baseColor, fontWeight = FontWeight.Bold))
                try {
                    appendInlineParsed(inlineMap, boldInner.value, baseColor, fontSize, fontWeight, onCitationClick)
                } finally {
                    pop(boldStyle)
                }
            }
            strikeInner != null -> {
                val strikeStyle = pushStyle(
                    SpanStyle(color = baseColor, textDecoration = TextDecoration.LineThrough)
                )
                try {
                    appendInlineParsed(inlineMap, strikeInner.value, baseColor, fontSize, fontWeight, onCitationClick)
                } finally {
                    pop(strikeStyle)
                }
            }
            italicInner != null -> {
                val italicStyle = pushStyle(SpanStyle(color = baseColor, fontStyle = FontStyle.Italic))
                try {
                    appendInlineParsed(inlineMap, italicInner.value, baseColor, fontSize, fontWeight, onCitationClick)
                } finally {
                    pop(italicStyle)
                }
            }
            codeInner != null -> {
                val codeStyle = pushStyle(
                    SpanStyle(
                        // Inline code: monospace with a soft background.
                        color = Color(0xFFE83E8C),
                        fontFamily = FontFamily.Monospace,
                        background = Color(0x22999999),
                    )
                )
                try {
                    append(codeInner.value)
                } finally {
                    pop(codeStyle)
                }
            }
            linkLabel != null -> {
                // `[label](url)` inline link: only the label is shown, underlined in a link color.
                val linkStyle = pushStyle(
                    SpanStyle(
                        color = Color(0xFF2D7FF9),
                        textDecoration = TextDecoration.Underline,
                    )
                )
                try {
                    append(linkLabel.value)
                } finally {
                    pop(linkStyle)
                }
            }
            citationId != null -> {
                // `[citation:N]` / `[ citation : N ]` -> inline circular citation marker showing N.
                // A click passes N parsed as an integer (0 if it isn't one).
                val citationNumber = citationId.value.toIntOrNull() ?: 0
                // Markers with the same id share one key, so the map entry is overwritten with an
                // equivalent one.
                val inlineKey = "cite_${citationId.value}"
                val citationStart = length
                // The marker occupies one character, its alternate text " ", and the link below
                // spans exactly that character.
                appendInlineContent(inlineKey, " ")
                // Make the marker clickable through a link annotation.
                if (onCitationClick != null) {
                    addLink(
                        LinkAnnotation.Clickable(
                            tag = inlineKey,
                            styles = TextLinkStyles(),
                            linkInteractionListener = { onCitationClick(citationNumber) },
                        ),
                        start = citationStart,
                        end = length,
                    )
                }
                inlineMap[inlineKey] = InlineTextContent(
                    Placeholder(17.sp, 15.sp, PlaceholderVerticalAlign.Center)
                ) { _ ->
                    // The marker box itself is clickable too when a handler is given.
                    val clickModifier = if (onCitationClick != null) {
                        val onClick = remember(onCitationClick, citationId.value) {
                            { onCitationClick(citationNumber) }
                        }
                        Modifier.clickNoEffects { onClick() }
                    } else Modifier
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .then(clickModifier)
                            .padding(horizontal = 1.dp)
                            .background(
                                Color(0xFFFFE0ED),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = citationId.value,
                            color = Color(0xFFFB62A9),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
        lastIndex = match.range.last + 1
    }
    // This appends the text after the last match, or the whole text when nothing matched.
    append(text.substring(lastIndex))
}

/**
 * This set must stay equal to the `[A-Za-z0-9_-]` id class in INLINE_REGEX, so a tail trimmed
 * while streaming is exactly one the regex can later complete.
 */
private fun isCitationPayloadChar(c: Char): Boolean {
    return c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == '_' || c == '-'
}

/** The characters matched by `\s` in the citation regex. */
private fun isRegexWhitespace(c: Char): Boolean {
    return c == ' ' || c == '\t' || c == '\n' || c == '\u000B' || c == '\u000C' || c == '\r'
}

fun shouldTrimIncompleteCitationTail(revealedLength: Int, textLength: Int, isThinking: Boolean): Boolean {
    // The tail is trimmed while characters are still hidden or while more text may arrive. Once
    // the text is fully revealed and thinking is done, a dangling `[cit…` is shown as written.
    return revealedLength < textLength || isThinking
}
