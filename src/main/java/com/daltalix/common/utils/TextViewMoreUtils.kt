/*
 * Folds long text in a TextView: it sets the full text, then on a posted callback, once a layout
 * exists, replaces anything beyond maxLines lines with a cut prefix, an ellipsis and a clickable
 * moreText span drawn without underline.
 */
package com.daltalix.common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * 长文字折叠：超过 maxLines 行时截断，末尾接“…”和可点击的 moreText（如“全文”）
 */
object TextViewMoreUtils {

    /**
     * @param extraChars 截断处再多让出的字数，使“…”和 moreText 落在第 maxLines 行内
     * @param onMore 点击 moreText 的回调
     */
    fun showMore(
        textView: TextView,
        content: String?,
        maxLines: Int,
        moreText: String,
        extraChars: Int,
        onMore: () -> Unit
    ) {
        val text = content ?: ""
        textView.text = text
        // Posted so the check runs after the view has laid out the new text; before that, layout
        // can be null.
        textView.post {
            // The view shows a newer text by now (a rebound row): this older block leaves it alone.
            if (textView.text.toString() != text) return@post
            val layout = textView.layout ?: return@post
            if (layout.lineCount <= maxLines) return@post
            val lineEnd = layout.getLineEnd(maxLines - 1)
            // Leaves room for moreText, the ellipsis and extraChars: lineEnd 60, moreText of 2 and
            // extraChars 3 give cut 54; coerceIn keeps cut from 0 to text.length.
            val cut = (lineEnd - moreText.length - 1 - extraChars).coerceIn(0, text.length)
            val builder = SpannableStringBuilder(text.substring(0, cut).trimEnd('\n')).append("…")
            val start = builder.length
            builder.append(moreText)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onMore()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The span only receives taps once this movement method is set.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = builder
        }
    }
}
