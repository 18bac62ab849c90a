/*
 * Draws a tip banner with a fixed aspect ratio: an inline icon, a bold title and content text
 * limited to two lines. When the text overflows, the content is cut short and a colored tail is
 * added. On the first pass the full content is laid out. The Text's layout callback then records
 * where the second line ends and sets the expand flag. The next recomposition rebuilds the string
 * using that cut point. Both state values are keyed on title and content, so new text starts the
 * measurement again.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.fertility

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R

@Composable
fun FertilityTipsView(
    modifier: Modifier, title: String, content: String, onClick: (() -> Unit)? = null
) {
    // Height follows width at a 351:60 ratio, and the background image is stretched to fill those
    // bounds exactly.
    Box(
        modifier = modifier
            .aspectRatio(351f / 60f)
            .paint(
                painter = painterResource(R.mipmap.home_top_baby_simple_bg),
                contentScale = ContentScale.FillBounds
            )
            .clickNoEffects {
                // With a null onClick, a tap does nothing.
                onClick?.invoke()
            }, contentAlignment = Alignment.Center
    ) {
        val maxLines = 2
        // Because this is keyed on title and content, a new tip clears the flag and is measured
        // again in full.
        var requiresLineToExpand by remember(title, content) { mutableStateOf(false) }
        var endIndex by remember(title, content) { mutableIntStateOf(0) }
        // The "inline_icon" key must match the id given to appendInlineContent below, or no icon
        // is drawn.
        val inlineContent = mapOf(
            "inline_icon" to InlineTextContent(
                Placeholder(
                    width = 28.sp,
                    height = 28.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Image(
                    painter = painterResource(R.mipmap.tips),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            })
        val text = buildAnnotatedString {
            appendInlineContent("inline_icon")
            withStyle(
                SpanStyle(
                    color = Color(0xFF333333), fontSize = 12.sp, fontWeight = FontWeight.Bold
                )
            ) {
                append(title)
            }
            // For example, with a four-character title and endIndex 40, the content is cut to 40
            // characters and then 12 more are dropped, leaving 28 before the tail.
            if (requiresLineToExpand) {
                val tempContent = content.take(endIndex)
                // The visible end index also counts the title, so trim extra room for the trailing link
                val tip = tempContent.dropLast(title.length + 8)
                append(tip)
                // Pushing the annotation before the tail and popping it after means only the tail
                // text carries the TAG_TOGGLE tag.
                pushStringAnnotation("TAG_TOGGLE", "https://tips.example")
                withStyle(SpanStyle(color = Color(0xFFFF406F))) {
                    append("...查看全部>")
                }
                pop()
            } else {
                append(content)
            }
        }


        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth()
            , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // animateContentSize animates the height change when the truncated text replaces the
            // full text.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                color =  Color(0xFF666666),
                fontSize = 11.sp,
                maxLines = maxLines,
                inlineContent = inlineContent,
                onTextLayout = { textLayoutResult ->
                    if (!requiresLineToExpand && textLayoutResult.hasVisualOverflow) {
                        requiresLineToExpand = true
                        // getLineEnd(1) is the character offset where the second line ends,
                        // counted across the whole annotated string.
                        endIndex = textLayoutResult.getLineEnd(maxLines - 1)
                    }
                },
            )
        }
    }
}
