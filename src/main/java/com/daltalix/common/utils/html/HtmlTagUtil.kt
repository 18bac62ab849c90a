/*
 * Renames span, strong, em and u tags to custom names before Html.fromHtml parses the content, so
 * those tags reach a custom tag handler instead of the default handling.
 */
package com.daltalix.common.utils.html

object HtmlTagUtil {
    const val OLD_SPAN = "span"
    const val NEW_SPAN = "CustomSpan"
    private const val OLD_STRONG = "strong"
    const val NEW_STRONG = "CustomStrong"
    private const val OLD_EM = "em"
    const val NEW_EM = "CustomEm"
    private const val OLD_U = "u"
    const val NEW_U = "CustomU"

    //专门用于Html.fromHtml中span标签的处理
    fun replaceSpan(content: String): String {
        return content.repleaseLable(OLD_SPAN, NEW_SPAN)
            .repleaseLable(OLD_STRONG, NEW_STRONG)
            .repleaseLable(OLD_EM, NEW_EM)
            .repleaseLable(OLD_U, NEW_U)
    }

    //替换指定标签名称
    fun String.repleaseLable(oldLable: String, newLable: String): String {
        // The lookaheads require whitespace, "/" or ">" after the name, so "<u>" is renamed but
        // "<ul>" is not. escapeReplacement keeps any "$" in a name literal.
        return this
            .replace(Regex("<${Regex.escape(oldLable)}(?=[\\s/>])"), Regex.escapeReplacement("<$newLable"))
            .replace(Regex("</${Regex.escape(oldLable)}(?=[\\s>])"), Regex.escapeReplacement("</$newLable"))
    }
}
