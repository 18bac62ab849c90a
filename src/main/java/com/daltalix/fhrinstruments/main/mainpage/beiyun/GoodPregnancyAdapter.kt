/*
 * Binds each growth note by setting its title and then either hiding the web view when the body is
 * empty or loading the body into it as HTML.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.BabyGrowItemInfo
import com.tencent.smtt.sdk.WebView

/**
 * The growth notes below the good-pregnancy calendar: a month's title row, then each note with its
 * rich-text body (item_baby_grow_layout: tv_title over web_view).
 */
class GoodPregnancyAdapter : BaseQuickAdapter<BabyGrowItemInfo, BaseViewHolder>(R.layout.item_baby_grow_layout) {
    override fun convert(holder: BaseViewHolder, item: BabyGrowItemInfo) {
        // A null title shows as empty text rather than the word null.
        holder.setText(R.id.tv_title, item.title.orEmpty())
        val web = holder.getView<WebView>(R.id.web_view)
        val body = item.content
        // The visibility is set in both branches because rows are recycled, so a view hidden for
        // an empty note would otherwise stay hidden for the next note.
        if (body.isNullOrEmpty()) {
            holder.setGone(R.id.web_view, true)
        } else {
            holder.setGone(R.id.web_view, false)
            web.loadDataWithBaseURL(null, body, "text/html", "utf-8", null)
        }
    }
}
