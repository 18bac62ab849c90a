/*
 * Draws a parsed markdown code block as monospaced text inside a rounded, bordered, tinted box
 * that scrolls sideways, so long lines are not wrapped.
 */
package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
internal fun MarkdownCodeBlockView(
    block: MarkdownBlock.CodeBlock,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color(0xFFF5F6F8),
    textColor: Color = Color(0xFF2B2B2B),
) {
    // The scroll state is remembered, so the horizontal offset survives recomposition while the
    // block's text is updated.
    val hScroll = rememberScrollState()
    // Modifier order matters here: the vertical padding comes before clip and background, so it
    // acts as an outer margin. The horizontal scroll comes before the inner padding, so that
    // padding scrolls together with the code.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor)
            .border(
                1.dp,
                Color(0x11000000),
                RoundedCornerShape(6.dp),
            )
            .horizontalScroll(hScroll)
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        // An empty block still renders one line of height
        val display = block.code.ifEmpty { " " }
        // Glyphs are drawn at 0.93 of the base size and lines are spaced at 1.35 of it; for a 16sp
        // base this gives about 14.9sp text on 21.6sp lines.
        Text(
            text = display,
            color = textColor,
            fontSize = fontSize * 0.93f,
            fontFamily = FontFamily.Monospace,
            lineHeight = fontSize * 1.35f,
        )
    }
}
