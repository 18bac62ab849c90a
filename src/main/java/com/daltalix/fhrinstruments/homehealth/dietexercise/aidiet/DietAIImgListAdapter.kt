/*
 * Binds each recognized-image entry to a list row, loading imgUrl with Glide and showing the date
 * without its last three characters, or empty text when the date is null.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDietHomeAiImgListItemBinding
import com.daltalix.fhrinstruments.homehealth.bean.IdentifyCookImageVoItem

class DietAIImgListAdapter :
    BaseQuickAdapter<IdentifyCookImageVoItem, BaseViewHolder>(R.layout.activity_diet_home_ai_img_list_item) {

    override fun convert(holder: BaseViewHolder, item: IdentifyCookImageVoItem) {
        val binding = ActivityDietHomeAiImgListItemBinding.bind(holder.itemView)
        Glide.with(binding.ivAiImg).load(item.imgUrl).into(binding.ivAiImg)
        binding.tvName?.text = item.date?.dropLast(3) ?: ""
    }
}
