/*
 * Turns text with [img:...] markers into an AnnotatedString in which each marker becomes an inline
 * placeholder drawn by an AsyncImage loading the captured URL, then shows it in a Text.
 * parseRichTextImage returns the string and the id-to-content map as a pair. Text needs both,
 * because each placeholder id only resolves against the map built in the same call.
 */
package com.daltalix.kmp.overseas.widget.richtextview

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

private val IMAGE_SIZE = 80.dp
/**
 * Placeholder sizes take a TextUnit, so the dp number is reused as sp: 80.dp gives 80.sp.
 */
private val IMAGE_SP = IMAGE_SIZE.value.sp // 关键!


// 自定义 tag
const val INLINE_IMAGE_TAG = "inline_image_url"

@Composable
fun TextinLineImageUrl(text:String){
    val (content,map) = parseRichTextImage(text)
    Text(
        text = content,
        inlineContent = map
    )
}

fun parseRichTextImage(text: String):
        Pair<AnnotatedString, Map<String, InlineTextContent>> {

    // The lazy group stops at the first "]", so "[img:a][img:b]" gives two matches, "a" and "b".
    val regex = Regex("\\[img:(.*?)\\]")
    val inlineContentMap = mutableMapOf<String, InlineTextContent>()
    var lastEnd = 0

    val annotatedString = buildAnnotatedString {
        regex.findAll(text).forEach { match ->
            val url = match.groupValues[1]
            val start = match.range.first
            // Copies the plain text between the previous marker's end and this marker.
            if (start > lastEnd) append(text.substring(lastEnd, start))
            // Ids count up from the map size (imageId_0, imageId_1, …), so a repeated URL still
            // gets its own entry.
            val imageId = "imageId_${inlineContentMap.size}"
            appendInlineContent(imageId, "🖼️")  // 放 emoji，实际被覆盖成图片

            inlineContentMap[imageId] = InlineTextContent(
                placeholder = Placeholder(
                    width = IMAGE_SP,   // ← 用 sp 版本
                    height = IMAGE_SP,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                AsyncImage(
                    model = url,
                    contentDescription = imageId
                )
            }
            // range.last is inclusive, so adding 1 steps past the closing "]".
            lastEnd = match.range.last + 1
        }
        // Appends any text after the last marker; with no markers, lastEnd stays 0 and the whole
        // text is appended.
        if (lastEnd < text.length) append(text.substring(lastEnd))
    }

    return Pair(annotatedString, inlineContentMap)
}
