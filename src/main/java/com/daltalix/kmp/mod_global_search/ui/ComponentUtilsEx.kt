/*
 * Prepares search result text for display. One path splits a string into case-insensitive keyword
 * matches and renders those matches in a highlight color as an AnnotatedString. The other path
 * detects HTML-like markup and flattens it to plain text.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * 按关键词拆分字符串，返回 List<Pair<String, Boolean>>：
 * - first 为语义保留原意的文本片段
 * - second 为是否为关键词（true=关键词部分）
 *
 * 规则：
 * 1. 匹配时忽略大小写
 * 2. 若发生重叠，优先使用起始位置更靠前的匹配项
 */
internal fun splitByKeywords(
    input: String,
    keywords: List<String>,
): List<Pair<String, Boolean>> {
    if (input.isEmpty()) return emptyList()
    // Empty keywords must be dropped: indexOf with "" returns pos itself, so pos would never
    // advance and the scan loop would never end.
    val validKeywords = keywords.filter { it.isNotEmpty() }
    if (validKeywords.isEmpty()) return listOf(input to false)

    // 收集所有匹配 (start, text)
    val matches = ArrayList<Pair<Int, String>>()
    for (kw in validKeywords) {
        var pos = 0
        while (pos < input.length) {
            val idx = input.indexOf(kw, pos, ignoreCase = true)
            if (idx == -1) break
            // The substring is taken from input, so the original casing survives, e.g. keyword
            // "abc" in "xABCy" yields "ABC".
            matches.add(idx to input.substring(idx, idx + kw.length))
            // Scanning resumes after the match, so one keyword's hits never overlap each other
            // ("aa" in "aaaa" hits 0 and 2). Different keywords can still overlap.
            pos = idx + kw.length
        }
    }

    if (matches.isEmpty()) return listOf(input to false)

    // 排序：按起始位置
    matches.sortBy { it.first }

    // 生成不重叠的片段
    val result = ArrayList<Pair<String, Boolean>>()
    var current = 0
    for ((start, matchStr) in matches) {
        // Trace for "Hello World" with ["lo","o w"]: the matches are (3,"lo") and (4,"o W"). This
        // gives "Hel" plain, "lo" keyword, and current becomes 5. The match at 4 is skipped, and "
        // World" follows as plain text.
        if (start < current) continue // 与前一匹配重叠，跳过
        // 处理匹配之前的正常文本
        if (start > current) {
            result.add(input.substring(current, start) to false)
        }
        // 添加匹配片段（使用原字符串中的对应子串，保持大小写）
        result.add(matchStr to true)
        current = start + matchStr.length
    }
    // 处理剩余文本
    if (current < input.length) {
        result.add(input.substring(current) to false)
    }

    return result
}

internal fun buildHighLightString(text: String, highLights: List<String>? = null): AnnotatedString {
    val style = SpanStyle(color = Color(0xFFFF406F))
    return buildAnnotatedString {
        // A null or empty list appends text unchanged. Empty text yields an empty string, because
        // splitByKeywords returns no pieces for it.
        if (highLights.isNullOrEmpty()) {
            append(text)
        } else {
            val splitList = splitByKeywords(text, highLights)
            for (pair in splitList) {
                if (pair.second) {
                    withStyle(style) {
                        append(pair.first)
                    }
                } else {
                    append(pair.first)
                }
            }
        }
    }
}

internal fun String.isRichText(): Boolean {
    if (this.isBlank()) return false
    // 常见富文本特征：包含 HTML 标签、实体或内联样式属性
    val hasTag = Regex("<[a-zA-Z][^>]*>").containsMatchIn(this)
    // Matches named entities only. Numeric ones such as "&#39;" do not count.
    val hasEntity = Regex("&[a-zA-Z]+;", RegexOption.IGNORE_CASE).containsMatchIn(this)
    // Attribute patterns only match double-quoted values. The color and font-family patterns need
    // a closing semicolon, so "color:red" alone does not count.
    val hasStyleAttr =
        Regex("style=\"[^\"]*\"", RegexOption.IGNORE_CASE).containsMatchIn(this) ||
                Regex("class=\"[^\"]*\"", RegexOption.IGNORE_CASE).containsMatchIn(this) ||
                Regex("href=\"[^\"]*\"", RegexOption.IGNORE_CASE).containsMatchIn(this) ||
                Regex("src=\"[^\"]*\"", RegexOption.IGNORE_CASE).containsMatchIn(this) ||
                Regex("color:[^;]*;", RegexOption.IGNORE_CASE).containsMatchIn(this) ||
                Regex("font-family:[^;]*;", RegexOption.IGNORE_CASE).containsMatchIn(this)
    // Any single signal is enough to treat the string as rich text.
    return hasTag || hasEntity || hasStyleAttr
}

internal fun stripHtml(html: String?): String {
    // Null, empty and whitespace-only input all give "".
    if (html.isNullOrBlank()) return ""
    // Tags are removed before entities are decoded, so "&lt;b&gt;" ends up as literal "<b>" text.
    val withoutTags = html.replace(Regex("<[^>]*>"), "")
    return withoutTags
        .replace("&nbsp;", " ")
        .replace("&amp;", "&")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .trim()
}
