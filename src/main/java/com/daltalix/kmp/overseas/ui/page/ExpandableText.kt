/*
 * Two composables that show text cut to a line limit, ending it with "..." and a styled expand
 * label, and call onExpand when the label is tapped. Each one measures the full text with a
 * TextMeasurer against the box's constraints. When it runs past maxLines, it measures the suffix
 * width, takes the text up to the end of the last allowed line, and drops one character at a time
 * until that last line plus the suffix fits the width. The label carries an "EXPAND" string
 * annotation. A tap handler maps the tap to a character offset and checks for that annotation. The
 * second variant also passes inline placeholders, so images take part in measurement.
 */
package com.daltalix.kmp.overseas.ui.page

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import com.daltalix.kmp.overseas.toPx
import com.dorvavo.widget.resources.Res
import com.dorvavo.widget.resources.widget_read_more
import org.jetbrains.compose.resources.stringResource

@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    expandText: String = " " + stringResource(Res.string.widget_read_more),
    style: TextStyle = TextStyle.Default,
    expandStyle: SpanStyle = SpanStyle(
        color = Color.Blue,
        fontWeight = FontWeight.Bold,
    ),
    onExpand: () -> Unit,
) {
    // Remembered so the measurer and its layout cache survive recomposition.
    val textMeasurer = rememberTextMeasurer()

    BoxWithConstraints(modifier = modifier) {
        // Filled by Text's onTextLayout and read by the tap handler; it stays null until the first
        // layout, and taps before then do nothing.
        val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
        // Converted to pixels because getLineRight and the measured suffix width are both in
        // pixels.
        val maxContentWidthPx = maxWidth.toPx()

        // Only text, constraints and style are keys, so a change to maxLines, expandText or
        // expandStyle alone does not rebuild the collapsed string.
        val collapsedText by remember(text, constraints, style) {
            derivedStateOf {
                val fullTextLayout = textMeasurer.measure(
                    text = AnnotatedString(text),
                    style = style,
                    constraints = constraints
                )

                // Text that fits comes back with no annotation, so taps on it never call onExpand.
                if (fullTextLayout.lineCount <= maxLines) {
                    return@derivedStateOf AnnotatedString(text)
                }

                // Calculate the width of the suffix
                val suffixWidth = textMeasurer.measure(
                    text = buildAnnotatedString {
                        // The ellipsis is measured together with the label because both are
                        // appended after the cut, and the measure has no width constraint, so this
                        // is their single-line width.
                        append("...")
                        withStyle(expandStyle) { append(expandText) }
                    },
                    style = style
                ).size.width

                val collapsedTextEnd = fullTextLayout.getLineEnd(maxLines - 1, visibleEnd = true)

                var particalText = text.substring(0, collapsedTextEnd)

                // Each pass re-measures the whole prefix. If every character is dropped, the loop
                // ends and only "..." plus the label is shown.
                while (particalText.isNotEmpty()) {
                    val tempLayout = textMeasurer.measure(
                        text = AnnotatedString(particalText),
                        style = style,
                        maxLines = maxLines,
                        constraints = constraints
                    )

                    // Passing maxLines caps lineCount, so this is at most the last allowed line.
                    val lastLine = tempLayout.lineCount - 1

                    // Check if the last line fits within the available content width
                    if (tempLayout.getLineRight(lastLine) + suffixWidth <= maxContentWidthPx) break

                    // Remove one character and retry
                    particalText = particalText.dropLast(1)
                }

                buildAnnotatedString {
                    append(particalText.substring(0, particalText.length))
                    append("...")
                    // The annotation spans only expandText, so a tap on the "..." itself does not
                    // expand.
                    pushStringAnnotation("EXPAND", "true")
                    withStyle(expandStyle) { append(expandText) }
                    pop()
                }
            }
        }

        // Keying on collapsedText restarts the gesture detector when the string changes, so the
        // handler reads the current annotations.
        val pressIndicator = Modifier.pointerInput(collapsedText) {
            detectTapGestures { offset ->
                layoutResult.value?.let { layoutResult ->
                    val position = layoutResult.getOffsetForPosition(offset)
                    // With start equal to end, this finds the annotations whose range covers the
                    // tapped offset.
                    val annotations = collapsedText.getStringAnnotations(
                        tag = "EXPAND",
                        start = position,
                        end = position
                    )
                    if (annotations.firstOrNull() != null) {
                        onExpand()
                    }
                }
            }
        }

        Text(
            text = collapsedText,
            modifier = pressIndicator,
            style = style,
            onTextLayout = { layoutResult.value = it }
        )
    }
}

/**
 * Matches the tag that appendInlineContent writes, so getStringAnnotations with it returns the
 * inline-content ids placed in the text.
 */
const val INLINE_CONTENT_TAG = "androidx.compose.foundation.text.inlineContent"

@Composable
fun ExpandableTextWithImages(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    maxLines: Int = 2,
    expandText: String = " " + stringResource(Res.string.widget_read_more),
    style: TextStyle = LocalTextStyle.current,
    expandStyle: SpanStyle = SpanStyle(
        color = Color.Blue,
        fontWeight = FontWeight.Bold,
    ),
    onExpand: () -> Unit,
) {
    val textMeasurer = rememberTextMeasurer()
    // Each inline-content span whose id has an entry in the map becomes a placeholder over the
    // same character range; spans with no entry are dropped.
    val placeholders = remember(text, inlineContent) {
        text.getStringAnnotations(INLINE_CONTENT_TAG, start = 0, end = text.length)
            .mapNotNull { range ->
                inlineContent[range.item]?.let {
                    AnnotatedString.Range(
                        item = it.placeholder,
                        start = range.start,
                        end = range.end
                    )
                }
            }
    }

    BoxWithConstraints(modifier = modifier) {
        // Shadows the Dp maxWidth with its pixel value for comparison with getLineRight.
        val maxWidth = maxWidth.toPx()
        val state = remember(
            text,
            constraints, style,
            inlineContent
        ) {
            // Yields the string and its own layout together, so hit-testing uses a layout computed
            // here rather than one from onTextLayout.
            derivedStateOf {
                // 1. Initial measurement with inline placeholders
                val fullLayoutResult = textMeasurer.measure(
                    text = text,
                    style = style,
                    placeholders = placeholders,
                    constraints = constraints
                )

                // Fitting text is returned unchanged, with no EXPAND annotation.
                if (fullLayoutResult.lineCount <= maxLines) {
                    return@derivedStateOf text to fullLayoutResult
                }

                val readMoreText = buildAnnotatedString {
                    append("...")
                    pushStringAnnotation("EXPAND", "true")
                    withStyle(expandStyle) { append(expandText) }
                    pop()
                }

                // 2. Calculate the width of the suffix
                val suffixWidth = textMeasurer.measure(
                    text = readMoreText,
                    style = style
                ).size.width

                // 3. Find the end of the text that fits in maxLines
                val visibleEnd = fullLayoutResult.getLineEnd(maxLines - 1, true)

                // 4. Find the last point where the line is wide enough for suffix
                var currentEnd = visibleEnd
                // subSequence on an AnnotatedString keeps the spans and annotations that fall
                // inside the range.
                var collapsedText = text.subSequence(0, currentEnd)

                // Placeholders are filtered to those ending at or before currentEnd, so an image
                // cut partway is dropped from the measure.
                while (currentEnd > 0) {
                    val tempLayout = textMeasurer.measure(
                        text = collapsedText,
                        style = style,
                        maxLines = maxLines,
                        placeholders = placeholders.filter { it.end <= currentEnd },
                        constraints = constraints
                    )

                    val lastLine = tempLayout.lineCount - 1
                    if (tempLayout.getLineRight(lastLine) + suffixWidth <= maxWidth) {
                        break
                    }

                    currentEnd--
                    collapsedText = text.subSequence(0, currentEnd)
                }

                // 5. Append ellipsis and Expand text
                val finalAnnotatedString = buildAnnotatedString {
                    append(text.subSequence(0, currentEnd))
                    append("...")
                    pushStringAnnotation("EXPAND", "true")
                    withStyle(expandStyle) { append(expandText) }
                    pop()
                }

                // Re-measured with the suffix and without maxLines; Text shows the same string
                // under the same constraints and style, so tap offsets map to the same characters.
                val finalLayoutResult = textMeasurer.measure(
                    text = finalAnnotatedString,
                    style = style,
                    placeholders = placeholders.filter { it.end <= currentEnd },
                    constraints = constraints
                )

                finalAnnotatedString to finalLayoutResult
            }
        }

        val (moreText, result) = state.value

        val pressIndicator = Modifier.pointerInput(moreText) {
            detectTapGestures { offset ->
                val position = result.getOffsetForPosition(offset)
                val annotations = moreText.getStringAnnotations(
                    tag = "EXPAND",
                    start = position,
                    end = position
                )
                if (annotations.firstOrNull() != null) {
                    onExpand()
                }
            }
        }

        // onTextLayout is left empty because hit-testing uses the layout held in state.
        Text(
            text = moreText,
            modifier = pressIndicator,
            style = style,
            inlineContent = inlineContent,
            onTextLayout = {}
        )
    }
}
