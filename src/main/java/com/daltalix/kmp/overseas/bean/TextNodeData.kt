package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.Serializable

/**
 * 文本节点类
 */
@Serializable
data class TextNodeData(
    val text: String,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isUnderline: Boolean = false,
    val isStrikethrough: Boolean = false,
    val color: String? = null,
    val backgroundColor: String? = null,
    val fontFamily: String? = null,
    val fontSize: Float? = null,
    val listMarker: String? = null,
    val lineHeight: Double? = null,
    val align: String? = null,
    val indent: Int? = null,
) : HtmlContentNode
