/*
 * Turns an HTML string into a flat list of content nodes, using Ksoup for parsing: styled text
 * runs, images and line breaks, in document order. htmlParse walks the body depth-first through
 * traverseNode with a default InheritedStyle. Each element derives its own style from its parent's
 * style, its tag and its style and class attributes, then hands that style down to its children.
 * The private regex helpers extract colors, alignment, indent and font from those attributes.
 * Lists and paragraphs add LineBreakNode entries, and each list item's marker is put on the first
 * text node it produces.
 */
package com.daltalix.kmp.overseas.widget.richtextview

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.nodes.Node
import com.fleeksoft.ksoup.nodes.TextNode
import com.daltalix.kmp.overseas.bean.HtmlContentNode
import com.daltalix.kmp.overseas.bean.ImageNode
import com.daltalix.kmp.overseas.bean.InheritedStyle
import com.daltalix.kmp.overseas.bean.LineBreakNode
import com.daltalix.kmp.overseas.bean.TextNodeData

private const val TAG2 = "HtmlParser2"

/**
 * Returns only the combined text of the whole parsed document, with no style or structure.
 */
fun htmlParseGetContent(htmlContent: String): String {
    return Ksoup.parse(htmlContent).text()
}

/**
 * 纯kotlin html 解析
 */
fun htmlParse(html: String): List<HtmlContentNode> {
    val document = Ksoup.parse(html)
    val result: MutableList<HtmlContentNode> = mutableListOf()
    traverseNode(document.body(), result, InheritedStyle())
    return result
}

/**
 * Appends to nodesList in document order. inheritedStyle is the parent's resolved style and is
 * never changed in place, because every override goes through copy.
 */
private fun traverseNode(
    node: Node?,
    nodesList: MutableList<HtmlContentNode>,
    inheritedStyle: InheritedStyle
) {
    if (node == null) {
        return
    }
    when (node) {
        is Element -> {
            val tagName = node.tagName().lowercase()
            var currentStyle = inheritedStyle
            // 处理样式标签
            val isBold = inheritedStyle.isBold || tagName.equals(
                "strong", ignoreCase = true
            ) || tagName.equals("b", ignoreCase = true)
            val isItalic = inheritedStyle.isItalic || tagName.equals(
                "em",
                ignoreCase = true
            ) || tagName.equals("i", ignoreCase = true)
            val isUnderline = inheritedStyle.isUnderline || tagName.equals("u", ignoreCase = true)
            val isStrikethrough = inheritedStyle.isStrikethrough || tagName.equals(
                "s", ignoreCase = true
            )
            currentStyle = currentStyle.copy(
                isBold = isBold,
                isItalic = isItalic,
                isUnderline = isUnderline,
                isStrikethrough = isStrikethrough
            )
            // 解析style属性
            node.attr("style").takeIf { it.isNotEmpty() }?.let { styleAttr ->
                val color = parseColorFromStyle(styleAttr)
                val backgroundColor = parseBackgroundColorFromStyle(styleAttr)
                // A value overrides the parent's only when its regex matched, so an unrecognised
                // color such as a named color keeps the inherited one.
                currentStyle = currentStyle.copy(
                    color = color ?: currentStyle.color,
                    backgroundColor = backgroundColor ?: currentStyle.backgroundColor
                )
            }
            // 解析class属性
            node.attr("class").takeIf { it.isNotEmpty() }?.let { classAttr ->
                val (align, indent, fontFamily) = parseClassAttributes(classAttr)
                // Only the values that are present override the parent's; "ql-align-center
                // ql-indent-2" sets align "center" and indent 2 and keeps the parent's font.
                currentStyle = currentStyle.copy(
                    fontFamily = fontFamily ?: currentStyle.fontFamily,
                    align = align ?: currentStyle.align,
                    indent = indent ?: currentStyle.indent
                )
            }
            // 处理不同标签
            when (tagName) {
                "img" -> {
                    val src = node.attr("src")
                    // An img with no src adds nothing. height must parse as a plain number: "120"
                    // gives 120f, while "120px" gives null.
                    if (src.isNotEmpty()) {
                        val height = node.attr("height").toFloatOrNull()
                        nodesList.add(ImageNode(src = src, height = height))
                    }
                }

                "ul", "ol" -> {
                    // Only li children are visited, and other children of the list are ignored.
                    // listIndex counts only ordered items, so ordered, bullet, ordered items get
                    // "1. ", "• ", "2. ".
                    var listIndex = 0
                    node.children().filter { it.tagName().equals("li", ignoreCase = true) }
                        .forEach { li ->
                            // 解析列表类型
                            val listType = li.attr("data-list")
                            // A data-list of "ordered" or "bullet" wins over the tag; any other
                            // value falls back to whether the tag is ol.
                            val isOrdered = when (listType) {
                                "ordered" -> true
                                "bullet" -> false
                                else -> tagName == "ol"
                            }
                            // 根据列表类型计算标记
                            val listMarker = if (isOrdered) {
                                listIndex++
                                "$listIndex. "
                            } else {
                                "• "
                            }
                            // 解析li中的内容并设置标记
                            val startIdx = nodesList.size
                            traverseNode(li, nodesList, currentStyle)
                            // 找到第一个尚未设置标记的TextNodeData并添加标记
                            val firstTextNodeIndex = (startIdx until nodesList.size).firstOrNull {
                                val currentNode = nodesList[it]
                                currentNode is TextNodeData && currentNode.listMarker == null
                            }
                            firstTextNodeIndex?.let { index ->
                                val textNode = nodesList[index] as TextNodeData
                                nodesList[index] = textNode.copy(listMarker = listMarker)
                            }
                            // 在每个列表项后添加换行
                            if (nodesList.lastOrNull() !is LineBreakNode) {
                                nodesList.add(LineBreakNode())
                            }
                        }
                }

                "br" -> {
                    nodesList.add(LineBreakNode())
                }
                else -> {
                    // 递归解析子节点
                    node.childNodes().forEach { childNode ->
                        traverseNode(childNode, nodesList, currentStyle)
                    }
                }
            }
            // 在段落元素结束后添加换行
            if (tagName.equals(
                    "p",
                    ignoreCase = true
                ) && node.text()
                    .isNotBlank() && nodesList.lastOrNull() !is LineBreakNode
            ) {
                // The break is added only for a p with non-blank text, so a paragraph holding only
                // an image adds none.
                nodesList.add(LineBreakNode())
            }
        }

        is TextNode -> {
            // 保留首尾空白
            val text = node.text()
            // Whitespace-only nodes are dropped. Other text keeps the spaces between inline
            // runs, so "a <b>b</b>" yields "a " and "b".
            if (text.isNotBlank()) {
                // The run takes the style resolved for its parent element.
                nodesList.add(
                    TextNodeData(
                        text = text,
                        isBold = inheritedStyle.isBold,
                        isItalic = inheritedStyle.isItalic,
                        isUnderline = inheritedStyle.isUnderline,
                        isStrikethrough = inheritedStyle.isStrikethrough,
                        color = inheritedStyle.color,
                        fontFamily = inheritedStyle.fontFamily,
                        align = inheritedStyle.align,
                        indent = inheritedStyle.indent,
                        backgroundColor = inheritedStyle.backgroundColor
                    )
                )
            }
        }
    }
}


/**
 * 背景颜色属性
 */
private fun parseBackgroundColorFromStyle(style: String): String? {
    // Group 1 is the color literal. Only rgb() with integers or # followed by 3 to 6 hex digits
    // matches, and find takes the first match. For "background-color: #fff; color: red" the result
    // is "#fff".
    if (style.isEmpty()) return null
    // 解析CSS样式属性
    val backgroundColorPattern = Regex("background-color:\\s*(rgb\\(\\d+,\\s*\\d+,\\s*\\d+\\)|#[0-9a-fA-F]{3,6})")
    val result = backgroundColorPattern.find(style)
    return result?.groupValues?.get(1)
}

/**
 * 解析class 属性的对齐、缩进与字体
 */
private fun parseClassAttributes(classAttr: String): Triple<String?, Int?, String?> {
    // The substring offsets equal the prefix lengths, for example 9 for "ql-align-". A later class
    // with the same prefix overwrites an earlier one. "ql-indent-x" gives a null indent.
    var align: String? = null
    var indent: Int? = null
    var fontFamily: String? = null
    classAttr.split(' ').forEach { className ->
        when {
            className.startsWith("ql-align-") -> align = className.substring(9)
            className.startsWith("ql-indent-") -> indent = className.substring(10).toIntOrNull()
            className.startsWith("ql-font-") -> fontFamily = className.substring(8)
        }
    }
    return Triple(align, indent, fontFamily)
}

/**
 * 尝试解析 style 属性中的颜色,解析到正确的颜色信息
 */
private fun parseColorFromStyle(style: String): String? {
    if (style.isEmpty()) return null
    // 解析CSS样式属性，不匹配 background-color
    val colorPattern = Regex("(?:^|[;\\s])color:\\s*(rgb\\(\\d+,\\s*\\d+,\\s*\\d+\\)|#[0-9a-fA-F]{3,6})")
    // The (?:^|[;\s]) prefix requires "color:" at the start or after ';' or whitespace, so
    // "background-color:" never matches here. "background-color:#000;color:#f00" gives "#f00".
    val result = colorPattern.find(style)
    return result?.groupValues?.get(1)
}
