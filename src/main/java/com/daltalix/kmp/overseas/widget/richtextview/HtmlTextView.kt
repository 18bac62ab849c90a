/*
 * Renders an HTML string as one Compose Text. HtmlTextView hands the string to htmlParse to get
 * content nodes. RichContentDisplay then turns the nodes into an AnnotatedString plus a map of
 * inline image slots. The content lambda draws the result in Text after applyKeywordColors adds
 * extra color spans. parseRgbColor turns CSS-style rgb values into Colors, remembered per input
 * string.
 */
package com.daltalix.kmp.overseas.widget.richtextview

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.daltalix.kmp.overseas.bean.HtmlContentNode
import com.daltalix.kmp.overseas.bean.ImageNode
import com.daltalix.kmp.overseas.bean.LineBreakNode
import com.daltalix.kmp.overseas.bean.TextNodeData
import com.daltalix.kmp.overseas.utils.FontUtils
import com.daltalix.kmp.overseas.utils.Logger

/**
 * Sample composable that renders one paragraph followed by an inline image with a height
 * attribute.
 */
@Composable
fun PREviewTest(){
    HtmlTextView(
        "<p>At this stage, your baby is developing rapidly. Tiny hands and feet have already formed, and in a few weeks they will develop into fully shaped fingers and toes. The umbilical cord is now clearly visible and serves as the main pathway for energy supply. The brain\u2019s structure is also becoming more complex, laying the foundation for future learning and development.<img src=\\\"https://images.demo-store.example/goodsinfo/C3N6BTZ23J7UX2F2EAFGAJORPHV7X2W2\\\" height=\\\"90\\\"></p>"
    )
}

@Composable
fun HtmlTextView(
    htmlContent: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    keywordColorMap: Map<String, Color> = emptyMap(),
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    // The node list is rebuilt from the raw string on every call of this composable.
    val richContentNodeList: List<HtmlContentNode> = htmlParse(htmlContent)
    // The lambda receives the built string and the inline-content map, whose keys must match those
    // used inside the string.
    RichContentDisplay(richContentNodeList) {
        annotatedString, inlineTextContentMap ->
        Text(
            text = annotatedString.applyKeywordColors(keywordColorMap),
            modifier = modifier,
            color = color,
            inlineContent = inlineTextContentMap,
            style = TextStyle(
                letterSpacing = letterSpacing,
                lineHeight = lineHeight,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.Both
                ),
            )
        )
    }

}

/**
 * Builds an annotated string from [nodes], with images as inline content, and hands both to [content].
 */
@Composable
fun RichContentDisplay(
    nodes: List<HtmlContentNode>,
    content: @Composable (AnnotatedString, Map<String, InlineTextContent>) -> Unit
) {
    val imageNodeList: List<ImageNode> = nodes.filterIsInstance<ImageNode>()
    val inlineTextContentMap:MutableMap<String,InlineTextContent> = mutableMapOf()
    val annotatedString = buildAnnotatedString {
        // The counter yields keys imageId_0, imageId_1 and so on in node order, so each
        // placeholder gets its own slot in the map.
        var imageIndex: Int = 0;
        nodes.forEach {
            when(it){
                is TextNodeData->{
                    val fontWeight = if (it.isBold) FontWeight.Bold else FontWeight.Normal
                    val fontStyle: FontStyle = if (it.isItalic) FontStyle.Italic else FontStyle.Normal
                    // If a node is both underlined and struck through, only the underline is
                    // applied, because that branch is checked first.
                    val textDecoration = when {
                        it.isUnderline -> TextDecoration.Underline
                        it.isStrikethrough -> TextDecoration.LineThrough
                        else -> null
                    }
                    val textColor = it.color?.let { parseRgbColor(it) }
                    val backgroundColor = it.backgroundColor?.let { parseRgbColor(it) }
                    val fontFamily = FontUtils.getFamilyByType(it.fontFamily);
                    // A node without a size uses 16.sp. The list marker below uses the same
                    // fallback so that it lines up with the text.
                    val fontSize = it.fontSize?.sp?:16.sp
                    val spanStyle = SpanStyle(
                        color = textColor ?: Color.Unspecified,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontStyle = fontStyle,
                        fontFamily = fontFamily,
                        background = backgroundColor ?: Color.Transparent,
                        textDecoration = textDecoration
                    )
                    it.listMarker?.let { listMarker ->            // 添加列表特性符号样式
                        withStyle(SpanStyle(fontSize = it.fontSize?.sp?:16.sp)) {
                            // The marker is prefixed with four spaces to indent it, and only its
                            // size is styled.
                            append("    $listMarker")
                        }
                    }
                    withStyle(spanStyle) {
                        append(it.text)
                    }
                }
                is ImageNode->{
                    val imgIdKey = "imageId_${imageIndex++}"
                    // The placeholder is square, using the image height for both sides. For
                    // example, height 90 gives a 90.sp by 90.sp box, and a missing height gives
                    // 24.sp.
                    val s = (it.height?:24.0f).sp
                    Logger.d(">>url","src: ${it.src}  height:${it.height}")
                    inlineTextContentMap[imgIdKey] = InlineTextContent(
                        Placeholder(
                            s,
                            s,
                            PlaceholderVerticalAlign.TextBottom
                        )
                    ) { _ ->
                        AsyncImage(
                            model = it.src,
                            contentDescription = null,
                            modifier = Modifier.size((it.height?:24.0f).dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // The emoji is stored as the alternate text for the slot in the string, and
                    // the map entry under the same key supplies what is drawn there.
                    appendInlineContent(
                        imgIdKey, "🖼️"
                    )
                }
                is LineBreakNode->{
                    // Line-break nodes become plain newline characters in the text.
                    append("\n")
                }
            }
        }
    }
    val firstIndent = nodes.filterIsInstance<TextNodeData>().lastOrNull()?.indent;
    content(annotatedString, inlineTextContentMap)

}

/**
 * Adds a color span for every non-overlapping, case-sensitive occurrence of each keyword and keeps
 * all existing spans.
 */
private fun AnnotatedString.applyKeywordColors(
    keywordColorMap: Map<String, Color>
): AnnotatedString {
    // An empty map returns the same instance without building a copy.
    if (keywordColorMap.isEmpty()) return this

    val builder = AnnotatedString.Builder(this)

    keywordColorMap.forEach { (keyword, color) ->
        if (keyword.isBlank()) return@forEach

        var startIndex = text.indexOf(keyword)
        while (startIndex >= 0) {
            val endIndex = startIndex + keyword.length
            builder.addStyle(
                style = SpanStyle(color = color),
                start = startIndex,
                end = endIndex
            )
            // The search resumes at the end of the previous match. For example, "aa" in "aaaa"
            // matches at 0 and 2 but never at 1.
            startIndex = text.indexOf(keyword, endIndex)
        }
    }

    return builder.toAnnotatedString()
}

@Composable
private fun parseRgbColor(rgbString: String): Color? {
    // The result is cached per input string across recompositions, so this function can only be
    // called from composition.
    return remember(rgbString) {
        try {
            // Only the first rgb(r, g, b) match is used. Alpha forms such as rgba(...) do not
            // match and give null.
            val rgbRegex = Regex("""rgb\((\d+),\s*(\d+),\s*(\d+)\)""")
            rgbRegex.find(rgbString)?.let { match ->
                Color(
                    red = match.groupValues[1].toInt(),
                    green = match.groupValues[2].toInt(),
                    blue = match.groupValues[3].toInt()
                )
            }
        } catch (e: Exception) {
            // Components outside 0 to 255 make the Color constructor throw. Digit runs too long
            // for Int make toInt throw. Both cases return null, so the span falls back to the
            // default color.
            null
        }
    }
}
