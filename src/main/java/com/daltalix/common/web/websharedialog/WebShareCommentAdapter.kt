/*
 * Binds each WebShareBean to one share-dialog row, loading its icon with Glide into the ImageView
 * and showing its title as text.
 */
package com.daltalix.common.web.websharedialog

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R
import com.daltalix.common.bean.WebShareBean

/**
 * 分享弹窗列表适配器
 */
class WebShareCommentAdapter : BaseQuickAdapter<WebShareBean, BaseViewHolder>(R.layout.dialog_share_common_adapter_item) {

    override fun convert(holder: BaseViewHolder, item: WebShareBean) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)

        // The request is tied to the ImageView, so reusing a recycled row replaces any load still
        // pending on that view.
        Glide.with(ivIcon).load(item.icon).into(ivIcon)
        tvTitle.text = item.title

    }


}
