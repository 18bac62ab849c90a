/*
 * Renders a flat Product list as two kinds of row, chosen by each Product's itemType. Type 0 rows
 * show titleName as a pink heading. Type 1 rows show a numbered line with the commodity name, the
 * quantity in pink and the billing type. The number shown depends on titleNum, which the caller
 * sets on each entry.
 */
package com.daltalix.fhrinstruments.main.servercontent

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.SpanUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ServerContentListItemContentBinding
import com.daltalix.fhrinstruments.databinding.ServerContentListItemTitleBinding
import com.daltalix.fhrinstruments.main.bean.Product

class ServerContentAdapter : BaseMultiItemQuickAdapter<Product, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.server_content_list_item_title)
        addItemType(1, R.layout.server_content_list_item_content)
    }

    override fun convert(holder: BaseViewHolder, item: Product) {
        when (item.itemType) {
            0 -> {
                val viewBinding = ServerContentListItemTitleBinding.bind(holder.itemView)
                viewBinding.tvTitle.text = item.titleName
                viewBinding.tvTitle.setTextColor(ContextCompat.getColor(context, com.daltalix.common.R.color.theme_color_pink))
                // The divider is hidden only for a heading in the first position, so nothing is
                // drawn above the top of the list.
                viewBinding.line.visibility = if (holder.bindingAdapterPosition == 0) View.GONE else View.VISIBLE
            }

            1 -> {
                val viewBinding = ServerContentListItemContentBinding.bind(holder.itemView)
                // The number is the position minus titleNum plus one: with one heading above it,
                // the entry at position 1 reads 1. A missing titleNum counts as 0, so that same
                // entry would read 2.
                viewBinding.tvContent.text = SpanUtils()
                    .append("${holder.bindingAdapterPosition - (item.titleNum ?: 0) + 1}、*${item.commodityName}  ")
                    .append("${item.quantity}").setForegroundColor(ContextCompat.getColor(context, com.daltalix.common.R.color.theme_color_pink))
                    .append("  ${item.billingType}")
                    .create()
            }
        }
    }
}
