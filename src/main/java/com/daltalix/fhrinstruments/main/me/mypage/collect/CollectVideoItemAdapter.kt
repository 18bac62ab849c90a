/*
 * Binds each collected-video record to a row of item_collect_video_layout. The avatar and cover
 * images load through Glide, and the doctor name, creation time and video name fill the text
 * views. The adapter also implements LoadMoreModule, so the hosting fragment can page the list
 * through its loadMoreModule.
 */
package com.daltalix.fhrinstruments.main.me.mypage.collect

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemCollectVideoLayoutBinding

/**
 * ClassName      : CollectVideoItemAdapter
 */
class CollectVideoItemAdapter :
  BaseQuickAdapter<AngelDoctorDetailVideoResult, BaseViewHolder>(R.layout.item_collect_video_layout),
  LoadMoreModule {

  override fun convert(holder: BaseViewHolder, item: AngelDoctorDetailVideoResult) {
    // Binds to the row view already inflated from the adapter's layout. Each call overwrites every
    // text and image shown, so a recycled row keeps nothing from the item it showed before.
    val binding = ItemCollectVideoLayoutBinding.bind(holder.itemView)
    Glide.with(binding.headPortrait).load(item.aiDoctorAvatarUrl).into(binding.headPortrait)
    Glide.with(binding.ivVideoCover).load(item.imageUrl).into(binding.ivVideoCover)
    binding.tvNickname.text=item.aiDoctorName
    binding.tvPublishTime.text=item.createTime
    binding.tvVideoDes.text=item.name
  }

  // 局部刷新不做处理
  override fun convert(holder: BaseViewHolder, item: AngelDoctorDetailVideoResult, payloads: List<Any>) {
  }
}
