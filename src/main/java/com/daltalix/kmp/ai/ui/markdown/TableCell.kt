/*
 * Pairs a table cell's styled text with the inline content map that its placeholders resolve
 * against.
 */
package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

data class TableCell(
    val annotated: AnnotatedString,
    val inlineMap: Map<String, InlineTextContent>,
)
