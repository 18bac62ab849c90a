/*
 * Wraps an HTML fragment in a complete HTML document that links a stylesheet from the app's
 * assets, after first passing it through HtmlTagUtil.replaceSpan, and then renders it in an
 * HtmlTextView. The two public methods build the same document. One renders it without an image
 * getter and installs a link listener. The other supplies an HtmlHttpImageGetter so that network
 * images load with a placeholder. A private recursive helper rewrites rgb(...) colour values as
 * hex strings.
 */
package org.sufficientlysecure.htmltextview

import android.view.View
import android.widget.TextView
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.html.HtmlSpanTagHandler
import com.daltalix.common.utils.html.HtmlTagUtil
import com.daltalix.common.utils.log.LogCommon

class RichTextHolder {
    /**
     * html转化为span，不加载图片
     * @param content
     * @param webView
     */
    fun setHtmlTextNoImageGetter(
        content: String?,
        webView: TextView
    ) {
        LogCommon.d(">>>>>>", "richtext: $content")

        val cssImport = """<link rel="stylesheet" type="text/css" href="file:///android_asset/css/quillEditor.css" />"""
        // Null content becomes an empty string, so an empty body is still rendered.
        val contentReplace = HtmlTagUtil.replaceSpan(content ?: "")
        val htmlData = "<html>\n<head>\n$cssImport\n</head>\n<body>\n$contentReplace\n</body>\n</html>"


        // Any TextView that is not an HtmlTextView is left untouched.
        if (webView is HtmlTextView) {
            // Passing null as the image getter means no images are fetched.
            webView.setHtml(
                htmlData,
                null
            )
            // The listener returns false, which reports that the click was not consumed.
            webView.setOnClickATagListener(object : OnClickATagListener {
                override fun onClick(
                    widget: View,
                    spannedText: String,
                    href: String
                ): Boolean {
                    // 返回false，不拦截点击
                    return false
                }
            })
        }
    }


    /**
     * html转化为span，并加载网络图片
     * @param content
     * @param webView
     */
    fun setHtmlText(
        content: String?,
        webView: TextView
    ) {
        LogCommon.d(">>>>>>", "richtext: $content")

        val cssImport = """<link rel="stylesheet" type="text/css" href="file:///android_asset/css/quillEditor.css" />"""
        val contentReplace = HtmlTagUtil.replaceSpan(content ?: "")
        val htmlData = "<html>\n<head>\n$cssImport\n</head>\n<body>\n$contentReplace\n</body>\n</html>"


        if (webView is HtmlTextView) {
            // The mipmap resource is used as the placeholder image while network images load.
            webView.setHtml(
                htmlData,
                HtmlHttpImageGetter(
                    webView,
                    null,
                    com.daltalix.common.R.mipmap.common_default_icon_imagespan_30,
                    false
                )
            )
        }
    }

    /**
     *
     * 递归处理rgb颜色，替换为十六进制颜色
     */
    private fun diguiStrRgb(str: String): String {
        // Each pass replaces every copy of the first rgb(...) text it finds, then recurses until
        // none are left. For example, "rgb(255, 0, 0)" is split into 255, 0 and 0, which are
        // passed to toHex.
        if (str.contains("rgb(")) {
            val substring = str.substring(str.indexOf("rgb("))
            val substring1 = substring.substring(0, substring.indexOf(")") + 1)
            LogUtil.d("----------------------------rgb: $substring1")
            // If no ")" follows "rgb(", indexOf returns -1, substring1 is empty, and the string is
            // returned unchanged.
            if (substring1.startsWith("rgb")) {
                try {
                    val replace = substring1.replace("rgb(", "").replace(")", "")
                    // The split needs ", " between values, so "rgb(1,2,3)" yields one part and the
                    // else branch keeps only "1,2,3". Dropping "rgb(" this way still lets the
                    // recursion end.
                    val color = replace.split(", ")
                    val replace1 = str.replace(
                        substring1,
                        if (color.size > 2) {
                            HtmlSpanTagHandler.toHex(
                                color[0].toInt(),
                                color[1].toInt(),
                                color[2].toInt()
                            )
                        } else {
                            replace
                        }
                    )
                    return diguiStrRgb(replace1)
                } catch (e: Exception) {
                    // A non-numeric component stops conversion, and the string is returned as it
                    // stood before this pass.
                    e.printStackTrace()
                }
            }
        }
        return str
    }
}
