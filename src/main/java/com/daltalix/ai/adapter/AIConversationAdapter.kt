/*
 * Shows a list of conversation records that mixes time-section headers (item type 1) with
 * selectable conversation rows (type 0), both showing ConvRecordUiModel.content; while binding, it
 * remembers the last selected row it drew.
 */
package com.daltalix.ai.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.bean.conv.ConvRecordUiModel

class AIConversationAdapter :
    BaseMultiItemQuickAdapter<ConvRecordUiModel, BaseViewHolder>(null) {
    /**
     * Set during convert to the most recently bound row whose isSelected is true; binding an
     * unselected row leaves it unchanged.
     */
    var lastSelect: ConvRecordUiModel? = null
    init {
        addItemType(0, R.layout.ai_left_conversation_item)
        addItemType(1, R.layout.ai_left_conversation_item_title)
    }

    override fun convert(holder: BaseViewHolder, item: ConvRecordUiModel) {
        when (item.itemType) {
            1 -> {
                var titleTimeArea = holder.getView<TextView>(R.id.titleTimeArea)
                titleTimeArea.visibility = View.VISIBLE;
                titleTimeArea.text = item.content
            }

            0 -> {
                var title = holder.getView<TextView>(R.id.title)
                title.text = item.content
                // Setting isSelected on both the row and its title lets state_selected drawables
                // or colors on each follow item.isSelected.
                holder.itemView.isSelected = item.isSelected
                title.isSelected = item.isSelected
                if (item.isSelected) lastSelect = item
            }
        }

    }
}
