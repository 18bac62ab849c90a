package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

/**
 * Markdown 块级结构。
 *
 * 块由顶向下依次消费：fenced code block（围栏代码）→ 管道表格 → 普通文本段。
 * 普通文本行走内联管线（[parseInlineText]）；fenced code block 原样取出、不做内联；
 * 表格单元格同样走内联管线。
 */
sealed interface MarkdownBlock {
    data class CodeBlock(
        val code: String,
        val language: String, // may be ""
        val isClosed: Boolean,
    ) : MarkdownBlock

    data class TableBlock(
        val header: List<TableCell>,
        val rows: List<List<TableCell>>,
    ) : MarkdownBlock

    /** 文本段：把它的所有行合并为一段 AnnotatedString（保留换行）。 */
    data class TextBlock(
        val annotated: AnnotatedString,
        val inlineMap: Map<String, InlineTextContent>,
    ) : MarkdownBlock
}
