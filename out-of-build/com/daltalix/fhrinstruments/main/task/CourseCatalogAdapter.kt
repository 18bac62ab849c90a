/*
 * Binds one course-catalog row per SelectTopicDetailsList item, with LoadMoreModule adding
 * load-more paging to the list. Each bind sets a lock badge from the shared isLock flag and the
 * row position, a watched-percentage label, title, duration and size texts, and a play or stop
 * icon for audio or video.
 */
package com.daltalix.fhrinstruments.main.task

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.SelectTopicDetailsList
import com.daltalix.common.utils.voice.TimeUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentCourseCatalogItemBinding

class CourseCatalogAdapter :
    BaseQuickAdapter<SelectTopicDetailsList, BaseViewHolder>(R.layout.fragment_course_catalog_item),
    LoadMoreModule {

    /**
     * Shared by every row, it only switches the badge's visibility, while the badge text and
     * background still follow the row position; rows already bound keep their old visibility until
     * they are rebound.
     */
    public var isLock = false

    override fun convert(holder: BaseViewHolder, item: SelectTopicDetailsList) {

        val binding = FragmentCourseCatalogItemBinding.bind(holder.itemView)
        if (isLock) {
            binding.tvIsLock.visibility = View.VISIBLE
        } else {
            binding.tvIsLock.visibility = View.GONE

        }
        // The first five entries are free, the rest are for members only
        if (holder.bindingAdapterPosition <= 4) {
            binding.tvIsLock.text = "免费"
            binding.tvIsLock.setBackgroundResource(com.daltalix.common.R.drawable.shape_stroke_8_7fb637)
        } else {
            binding.tvIsLock.text = "会员专享"
            binding.tvIsLock.setBackgroundResource(com.daltalix.common.R.drawable.shape_stroke_8_d6d6d6)
        }
        val process = item.process?.toDouble() ?: 0.0
        val duration = item.duration?.toDouble() ?: 0.0
        // Progress is divided by duration times 1000, so process 30000 with duration 60 gives 0.5
        // and the label reads 50%; a missing process gives 0%.
        val per= process / (duration*1000)
        var value=(per*100).toInt()
        // Values of 100 or more, including progress past the end, show the finished text instead
        // of a percentage.
        if (value < 100) {
            binding.tvProcess.text ="已观看$value%"
        } else {
            binding.tvProcess.text ="已看完"
        }
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(
            R.id.tvTime,
            if (item.duration == null) "" else "时长：" + TimeUtils.getMins(item.duration!!.toLong())
        )
        holder.setText(
            R.id.tvSize,
            if (item.size == null)  "" else "${TimeUtils.formatFileSize(item.size!!.toLong())}"
        )
        if (item.check == true) {

            // Type 1 picks the video icon, while null or any other type falls back to the audio
            // one; check chooses between the play and stop variants.
            if (item.type == null || item.type != 1) {
                holder.setBackgroundResource(
                    R.id.img, com.daltalix.common.R.mipmap.play_adiuo
                )
            } else {
                holder.setBackgroundResource(
                    R.id.img, com.daltalix.common.R.mipmap.play_video
                )
            }
        } else {
            if (item.type == null || item.type != 1) {
                holder.setBackgroundResource(
                    R.id.img, com.daltalix.common.R.mipmap.stop_audio
                )
            } else {
                holder.setBackgroundResource(
                    R.id.img, com.daltalix.common.R.mipmap.stop_video
                )
            }
        }


    }

}
