/*
 * Shows each hot topic as one styled line in history_name: the name at 14 dp in dark grey, a
 * space, then the label at 10 dp in pink. A null name or label is written as an empty string.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.annotation.SuppressLint
import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.SpanUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList

class NewHotTopicAdapter : BaseQuickAdapter<ConversationList, BaseViewHolder>(R.layout.new_hot_topic_item) {
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: ConversationList) {
        holder.setText(R.id.history_name, SpanUtils().append(item.name ?: "").setFontSize(14F.dp2px())
            .setForegroundColor(Color.parseColor("#352E30"))
            .append(" ").append(item.labelName ?: "").setFontSize(10F.dp2px())
            .setForegroundColor(Color.parseColor("#F94A75")).create())
        // The history_label view is shown for any non-null label, even an empty one, and gone
        // otherwise.
        if (item.labelName != null){
            holder.setVisible(R.id.history_label, true)
        }else holder.setGone(R.id.history_label, true)
    }
}
