/*
 * Splits text into runs that are or are not literal keyword matches, then renders the matched runs
 * in a highlight colour as an AnnotatedString. A separate check reports whether a string looks
 * like HTML markup or inline CSS.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

fun splitByKeywords (input: String, keywords: List<String>): List<Pair<String, Boolean>> {
	val result = mutableListOf<Pair<String, Boolean>>()

	// 找出所有匹配位置及对应关键词（匹配前转义关键词中的正则特殊字符）
	val matches = keywords.flatMap { keyword ->
		Regex.escape(keyword).toRegex().findAll(input)
			.map { it.range.first to keyword }
	}.sortedBy { it.first }

	var lastEnd = 0
	for ((start, keyword) in matches) {
		// Overlapping matches are dropped. With keywords ab and bc in abcab, the matches sort to
		// starts 0, 1 and 3, so bc at 1 is skipped and the runs are ab, c and ab. When two matches
		// share a start, the keyword listed first wins because the sort is stable.
		if (start < lastEnd) continue
		if (start > lastEnd) {
			result += input.substring(lastEnd, start) to false
		}
		// 添加匹配的关键词（标记为 true）
		val match = keyword
		result += match to true
		lastEnd = start + match.length
	}

	// 剩余部分
	if (lastEnd < input.length) {
		result += input.substring(lastEnd) to false
	}

	return result
}

fun buildHighLightString(text: String, highLights: List<String>? = null): AnnotatedString {
	val annotatedString = buildAnnotatedString {
		// A null or empty keyword list falls through to the plain append below.
		highLights?.takeUnless { it.isEmpty() }?.apply {
			splitByKeywords(text, this).forEach { item ->
				if (item.second) {
					withStyle(style = SpanStyle(color = Color(0xFFFF406F))) {
						append(item.first)
					}
				} else {
					append(item.first)
				}
			}
		} ?: let {
			append(text)
		}
	}
	return annotatedString
}

fun String.isRichText(): Boolean {
	// Blank strings are never rich text. Any other string counts if it matches a tag pattern or
	// any of the listed entity, attribute or style patterns.
	if (this.isBlank()) return false
	// 常见 HTML 标签的正则表达式
	val htmlTagPattern = """<[a-zA-Z][^>]*>""".toRegex()
	val commonPatterns = listOf(
		"&[a-zA-Z]+;",         // HTML 实体（如 &lt; &gt; &amp;）
		"style=\"[^\"]*\"",     // 样式属性
		"class=\"[^\"]*\"",     // 类名属性
		"href=\"[^\"]*\"",      // 链接属性
		"src=\"[^\"]*\"",       // 图片/媒体源
		"color:[^;]*;",         // 字体颜色
		"font-family:[^;]*;"    // 字体样式
	).map { it.toRegex(RegexOption.IGNORE_CASE) }
	// 检查 HTML 标签、样式或实体是否存在
	return htmlTagPattern.containsMatchIn(this) ||
			commonPatterns.any { it.containsMatchIn(this) }
}
