/*
 * Binds search results into rows and colours every occurrence of the current keyword in the
 * category name, the title and the body. The body is rendered from HTML without images first, and
 * the highlight is then applied to the text that is shown, not to the markup. The activity sets
 * the keyword and handles clicks on tvItemclick. LoadMoreModule supplies the paging hook the
 * activity uses.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.SugarControlItemBean
import org.sufficientlysecure.htmltextview.RichTextHolder

class SugarControlSearchAdapter(
) : BaseQuickAdapter<SugarControlItemBean, BaseViewHolder>(R.layout.home_sugar_control_search_item),LoadMoreModule {

    init {
        addChildClickViewIds(
            R.id.tvItemclick
        )
    }

    private var keyWords: String = ""


    override fun convert(holder: BaseViewHolder, item: SugarControlItemBean) {

        holder.setText(R.id.tvTypeTitle,setKeyWordsColor(item.parentName))
        holder.setText(R.id.tvTitle,setKeyWordsColor(item.name))

        var tvContent =  holder.getView<TextView>(R.id.tvContent)
        val detailRichText = RichTextHolder()
        detailRichText.setHtmlTextNoImageGetter(
           item.contentBody,
            tvContent
        )
        // The displayed text, with the HTML already rendered, is wrapped again so the highlight
        // matches what the user reads.
        tvContent.text = setKeyWordsColor(tvContent.text)
    }

    fun setKeyWords(keyWords: String) {
        this.keyWords = keyWords
    }

    /**
     * The match is case-sensitive, and a null content gives an empty string. Each search resumes
     * after the previous match, so the matches never overlap. With keyword "ab", "abxab" is
     * coloured at 0–2 and 3–5; with "aa", "aaa" is coloured only at 0–2.
     */
    private fun setKeyWordsColor(content: CharSequence?): SpannableString {
        val text: CharSequence = content ?: ""
        var spanValue = SpannableString(text)
        var index = keyWords
        var start = text.indexOf(index)

        // an empty keyword would match at the same position forever
        while (index.isNotEmpty() && start >= 0) {
            spanValue.setSpan(
                ForegroundColorSpan(Color.parseColor("#FD5580")), start,
                start + index.length, 0
            )
            start = text.indexOf(index, start + index.length)
        }
        return spanValue
    }
}
