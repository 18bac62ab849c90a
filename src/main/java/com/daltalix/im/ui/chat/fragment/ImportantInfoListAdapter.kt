/*
 * Binds ImportantInfoListItemBean rows for the prenatal summary and consultation list, each
 * showing its title, its icon resource as the background image and an always visible look-more
 * label.
 */
package com.daltalix.im.ui.chat.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.im.R

/**
 * 产检小结和咨询列表 ！
 */
class ImportantInfoListAdapter : BaseQuickAdapter<ImportantInfoListItemBean, BaseViewHolder>(R.layout.item_health_manage_card1) {
    override fun convert(holder: BaseViewHolder, item: ImportantInfoListItemBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setImageResource(R.id.iv_bg, item.iconResInt)
        holder.setVisible(R.id.tv_look_more, true)
    }
}
