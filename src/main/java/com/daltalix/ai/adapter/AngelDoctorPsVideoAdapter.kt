/*
 * Binds related-video items into list rows that support load-more paging: a cover image, a title,
 * a row of tag labels built from the comma-separated metaData string, and a duration text. The
 * avatar and name block is shown or hidden per row according to isShowUSer. That flag is a var, so
 * later rebinds pick up a changed value. The avatar loads the same coverUrl as the main cover, and
 * the name shows the raw metaData string.
 */
package com.daltalix.ai.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.databinding.AiAngelDoctorPsVideoListItemBinding
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.setCommonUrlAndCover

class AngelDoctorPsVideoAdapter(var isShowUSer: Boolean = true) :
    BaseQuickAdapter<AiAnswerRelatedVideoItem, BaseViewHolder>(R.layout.ai_angel_doctor_ps_video_list_item, arrayListOf()),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AiAnswerRelatedVideoItem) {
        val binding = AiAngelDoctorPsVideoListItemBinding.bind(holder.itemView)
        if (isShowUSer) {
            binding.headpic.visibility = View.VISIBLE
            binding.tvName.visibility = View.VISIBLE
            binding.headpic.setCommonUrlAndCover(item.coverUrl, com.daltalix.common.R.mipmap.courses_video)
            binding.tvName.text = item.metaData ?: "-"
        } else {
            binding.headpic.visibility = View.GONE
            binding.tvName.visibility = View.GONE
        }
        binding.videoCover.setCommonUrlAndCover(item.coverUrl, com.daltalix.common.R.mipmap.courses_video)
        binding.tvTitle.text = item.title
        // Rows are recycled, so tags left from the previous item must be cleared first, or they
        // would pile up on every rebind.
        binding.flowlayout.removeAllViews()
        item.metaData?.let {
            // Kotlin split keeps empty pieces, so "a,,b" produces three labels, one of them empty.
            val meta = it.split(",")
            for (tag in meta) {
                val tvTag = TextView(context)
                tvTag.textSize = 9f
                tvTag.setTextColor(Color.parseColor("#FFFF5687"))
                tvTag.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_1_ff406f_round_4)
                tvTag.text = tag
                tvTag.setTypeface(tvTag.typeface, Typeface.BOLD)
                // Padding is converted from dp so the tag size scales with screen density.
                tvTag.setPadding(
                    DensityUtil.dp2px(context, 6f),
                    DensityUtil.dp2px(context, 3f),
                    DensityUtil.dp2px(context, 6f),
                    DensityUtil.dp2px(context, 3f)
                )
                tvTag.gravity = android.view.Gravity.CENTER
                binding.flowlayout.addView(tvTag)
            }
        }
        // Duration is taken as whole seconds, so 125 gives minutes 2 and seconds 5. Minutes are
        // not folded into hours, so 3725 gives minutes 62 and seconds 5. Each part is passed
        // through Tools.formatNumber.
        val minutes = item.duration / 60
        val seconds = item.duration % 60
        val time =
            "${Tools.formatNumber(minutes)}:${Tools.formatNumber(seconds)}"
        binding.tvTime.text = "时长$time"
    }

}
