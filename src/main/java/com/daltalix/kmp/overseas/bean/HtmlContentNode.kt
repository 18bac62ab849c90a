package com.daltalix.kmp.overseas.bean

/**
 * 富文本解析出的节点：文本、图片或换行
 */
sealed interface HtmlContentNode

/**
 * 图片节点，height 为 HTML 中声明的高度
 */
data class ImageNode(
    val src: String,
    val height: Float? = null,
) : HtmlContentNode

/**
 * 换行节点
 */
class LineBreakNode : HtmlContentNode

/**
 * 解析时由父标签传给子节点的样式
 */
data class InheritedStyle(
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isUnderline: Boolean = false,
    val isStrikethrough: Boolean = false,
    val color: String? = null,
    val backgroundColor: String? = null,
    val fontFamily: String? = null,
    val align: String? = null,
    val indent: Int? = null,
)
