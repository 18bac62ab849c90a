/*
 * Binds video entries into list rows showing a cover, a title, comma-separated category tags, the
 * like state and the like count. When isShowUSer is set, each row also shows the doctor's avatar
 * and name. Taps on the like area come back as child clicks through llIslike. The adapter
 * implements LoadMoreModule so it gets a load-more module, and the override only delegates to the
 * base class.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.getCountConvertedString
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.AngelDoctorPsListItemBinding

class AngelDoctorPsAdapter(var isShowUSer: Boolean = false) :
    BaseQuickAdapter<AngelDoctorDetailVideoResult, BaseViewHolder>(R.layout.angel_doctor_ps_list_item), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.llIslike)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: AngelDoctorDetailVideoResult) {
        val binding = AngelDoctorPsListItemBinding.bind(holder.itemView)

        // isShowUSer is a var read on every bind, so changing it only affects rows that are bound
        // again.
        if (isShowUSer){
            binding.headpic.visibility=View.VISIBLE
            binding.tvName.visibility=View.VISIBLE
            Glide.with(binding.headpic)
                .load(item.aiDoctorAvatarUrl)
                .placeholder(com.daltalix.common.R.mipmap.courses_video)
                .error(com.daltalix.common.R.mipmap.courses_video)
                .into(binding.headpic)
            binding.tvName.text=item.aiDoctorName?:"-"
        }else{
            binding.headpic.visibility=View.GONE
            binding.tvName.visibility=View.GONE
        }

        Glide.with(binding.videoCover)
            .load(item.imageUrl)
            .placeholder(com.daltalix.common.R.mipmap.courses_video)
            .error(com.daltalix.common.R.mipmap.courses_video)
            .into(binding.videoCover)
        binding.tvTitle.text = item.name
        // Each comma-separated part becomes one tag, so "A,B" gives two tags, and a null
        // categoryName gives none.
        val flowList = item.categoryName?.split(",")
        // Row views are recycled, so without clearing, the tags from an earlier item would pile up
        // with the new ones.
        binding.flowlayout.removeAllViews()
        flowList?.forEach {
            val tv = TextView(context)
            tv.textSize = 9f
            tv.setTextColor(Color.parseColor("#FFFF5687"))
            tv.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_1_ff406f_round_4)
            tv.text = it
            tv.setTypeface(tv.typeface, Typeface.BOLD)
            // The padding is 6dp left and right and 3dp top and bottom, converted to pixels for
            // the current screen density.
            tv.setPadding(
                DensityUtil.dp2px(context, 6f),
                DensityUtil.dp2px(context, 3f),
                DensityUtil.dp2px(context, 6f),
                DensityUtil.dp2px(context, 3f)
            )
            tv.gravity = Gravity.CENTER
            binding.flowlayout.addView(tv)
        }
        // A null isLike shows as not liked, and the selected state picks the icon's look.
        binding.ivIslike.isSelected = item.isLike ?: false
        binding.tvLikeNum.text = getCountConvertedString(item.likeNum)
    }
}
