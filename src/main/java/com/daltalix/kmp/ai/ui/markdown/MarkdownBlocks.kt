/*
 * Splits markdown text into an ordered list of code, table and text blocks. parseMarkdownBlocks
 * walks the lines with one index. A fence line opens a code block that runs to the next fence line
 * or the end of the text. A pipe line followed by a separator line opens a table. Any other line
 * goes into a shared text buffer, which flushText turns into one TextBlock before each code or
 * table block and at the end, so blocks keep their source order.
 */
package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

private const val FENCE_PREFIX = "```"

private val TABLE_SEPARATOR_REGEX = Regex("")

/**
 * 把 ``` 围栏行拆出语言（缺省 ""）。非围栏行返回 null。
 * ``` 后再出现反引号 → 不视为围栏，返回 null（按正文处理）。
 */
internal fun fenceLanguage(line: String): String? {
    // Examples: "  ```kotlin " gives "kotlin", a bare "```" gives "", and "```a`" gives null.
    val trimmed = line.trim()
    if (!trimmed.startsWith(FENCE_PREFIX)) return null
    val rest = trimmed.substring(FENCE_PREFIX.length)
    if (rest.contains('`')) return null
    return rest.trim()
}

/**
 * 把一段 markdown 文本解析为有序的 block 列表（块级解析入口）。
 *
 * 行为：
 * - fenced code block（``` / ```lang）整块取出；闭合 → [MarkdownBlock.CodeBlock.isClosed]=true；文本结尾仍开放 → isClosed=false。
 * - 管道表格：本行含 '|' 且下一行是分隔行时解析为表格。
 * - 其余行合并为普通文本段。
 * - [trimIncompleteCitationTail] 为 true 时，最后一行去掉未收尾的引用前缀尾巴，围栏代码内容则原样保留。
 */
fun parseMarkdownBlocks(
    rawText: String,
    baseColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    onCitationClick: ((Int) -> Unit)? = null,
    lineCache: MarkdownLineCache? = null,
    // 为 true 时裁剪最后一行未收尾的引用前缀尾巴。
    trimIncompleteCitationTail: Boolean = false,
): List<MarkdownBlock> {
    lineCache?.ensureStyle(baseColor, fontSize, fontWeight)
    val rawLines = rawText.split("\n")
    val blocks = mutableListOf<MarkdownBlock>()
    // split always returns at least one element, even for empty text, so last() has a line to
    // read; the length is only dropped if that line ends up as text.
    val partialRefLen = if (trimIncompleteCitationTail) citationPrefixTailLength(rawLines.last()) else 0

    // 普通文本行累积成一个文本段，行间以 \n 分隔。
    var buf: AnnotatedString.Builder? = null
    var bufInline: MutableMap<String, InlineTextContent>? = null
    var bufLines = 0

    // Emits nothing when no lines were buffered, then resets so the next text run starts a new
    // block.
    fun flushText() {
        if (bufLines > 0 && buf != null) {
            val annotated = buf!!.toAnnotatedString()
            blocks += MarkdownBlock.TextBlock(annotated, bufInline ?: emptyMap())
        }
        buf = null
        bufInline = null
        bufLines = 0
    }

    fun appendTextLine(initialLine: String, isCompleteLine: Boolean) {
        if (buf == null) {
            buf = AnnotatedString.Builder()
            bufInline = mutableMapOf()
        }
        val ab = buf!!
        val inlineMap = bufInline!!
        // A newline goes between lines, never after the last one, so "a" then "b" gives "a\nb".
        if (bufLines > 0) ab.append('\n')
        ab.appendCachedLine(initialLine, inlineMap, lineCache, baseColor, fontSize, fontWeight, onCitationClick, isCompleteLine)
        bufLines++
    }

    var i = 0
    while (i < rawLines.size) {
        // ── fenced code block ──
        val language = fenceLanguage(rawLines[i])
        if (language != null) {
            flushText()
            val code = mutableListOf<String>()
            var closed = false
            i++
            while (i < rawLines.size) {
                // Any fence line closes the block, including one with a language such as "```js",
                // and that line is consumed. Example: ["```kt", "x", "```"] gives CodeBlock("x",
                // "kt", isClosed = true). Without a closing fence, the block takes every remaining
                // line.
                if (fenceLanguage(rawLines[i]) != null) {
                    closed = true
                    i++
                    break
                }
                code += rawLines[i]
                i++
            }
            blocks += MarkdownBlock.CodeBlock(code.joinToString("\n"), language, isClosed = closed)
            continue
        }

        // ── 管道表格：本行含 '|' 且下一行是分隔行 → 表头 / 行 ──
        val sepIndex = i + 1
        // The bounds check keeps the last line from reading past the list.
        val isTable = sepIndex < rawLines.size && rawLines[i].contains('|') &&
            isTableSeparator(rawLines[sepIndex])
        if (isTable) {
            flushText()
            val header = parseTableRow(rawLines[i], baseColor, fontSize, fontWeight, onCitationClick)
            val rows = mutableListOf<List<TableCell>>()
            var j = sepIndex + 1
            // Data rows stop at the first line without '|' or at the end of the text.
            while (j < rawLines.size && rawLines[j].contains('|')) {
                rows += parseTableRow(rawLines[j], baseColor, fontSize, fontWeight, onCitationClick)
                j++
            }
            blocks += MarkdownBlock.TableBlock(header, rows)
            // Jumps past the header, the separator and all data rows.
            i = j
            continue
        }

        // Only the final line counts as incomplete. For "a\nb", "b" is incomplete; if the text
        // ends with "\n", the empty last line is.
        val isLastLine = i == rawLines.size - 1
        val line = if (isLastLine && partialRefLen > 0) rawLines[i].dropLast(partialRefLen) else rawLines[i]
        appendTextLine(line, isCompleteLine = !isLastLine)
        i++
    }
    flushText()
    return blocks
}

/** 解析单段 inline 文本（供表格单元格复用）。 */
fun parseInlineText(
    text: String,
    baseColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    onCitationClick: ((Int) -> Unit)? = null,
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    // Each call gets a new builder and map, so table cells never share inline content.
    val ab = AnnotatedString.Builder()
    val inlineMap = mutableMapOf<String, InlineTextContent>()
    ab.appendInlineParsed(inlineMap, text, baseColor, fontSize, fontWeight, onCitationClick)
    return ab.toAnnotatedString() to inlineMap
}

private fun isTableSeparator(line: String): Boolean =
    line.contains('-') && line.contains('|') && TABLE_SEPARATOR_REGEX.matches(line)

private fun parseTableRow(
    line: String,
    baseColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    onCitationClick: ((Int) -> Unit)?,
): List<TableCell> =
    line.trim().trim(*charArrayOf())
        .split(*charArrayOf()).map { cell ->
        val (annotated, inlineMap) = parseInlineText(cell.trim(), baseColor, fontSize, fontWeight, onCitationClick)
        TableCell(annotated, inlineMap)
    }
