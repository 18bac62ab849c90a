/*
 * Binds a video card's title, like count and cover image.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainPageVideo

class MainVideoAdapter : BaseQuickAdapter<MainPageVideo, BaseViewHolder>(R.layout.item_main_page_video_layout) {

    override fun convert(holder: BaseViewHolder, item: MainPageVideo) {
        holder.setText(R.id.tv_title,item.name)
            .setText(R.id.tv_play_num, if(!item.likeCount.isNullOrBlank()) item.likeCount else "0")
        // The same bundled image shows while loading and when the URL fails to load or is null.
        Glide.with(context)
            .load(item.imageUrl)
            .error(com.daltalix.common.R.mipmap.courses_video)
            .placeholder(com.daltalix.common.R.mipmap.courses_video)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.iv_cover))
    }

}
