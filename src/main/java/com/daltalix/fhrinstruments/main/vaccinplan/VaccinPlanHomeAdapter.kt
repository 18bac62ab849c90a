/*
 * Binds plan cards from VaccinPlanHomeBean. The text fields are copied as they are, and the
 * btnIsusses button is shown only on the card titled 计划二. Each card also has a switch whose
 * visibility follows the adapter-wide isReset flag and whose selected state mirrors item.isSelect.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.VaccinPlanHomeMianResetItemBinding
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanHomeBean

class VaccinPlanHomeAdapter :
    BaseQuickAdapter<VaccinPlanHomeBean, BaseViewHolder>(R.layout.vaccin_plan_home_mian_reset_item),
    LoadMoreModule {

    /**
     * Read only during binding, so after changing it the caller must rebind the rows, for example
     * with notifyDataSetChanged, for the switches to appear or hide.
     */
    var isReset: Boolean = false

    init {
        addChildClickViewIds(R.id.btnIsusses)
    }

    override fun convert(holder: BaseViewHolder, item: VaccinPlanHomeBean) {
        val binding: VaccinPlanHomeMianResetItemBinding =
            VaccinPlanHomeMianResetItemBinding.bind(holder.itemView)
        binding.tvTitle.text = item.title
        binding.tvPlanName.text = item.name
        binding.tvContent.text = item.content
        binding.tvDesc.text = item.desc
        if (item.title == "计划二") {
            binding.btnIsusses.isVisible = true
        } else {
            binding.btnIsusses.isVisible = false
        }
        if (isReset) {
            binding.btnSwitch.isVisible = true
        } else {
            binding.btnSwitch.isVisible = false
        }
        binding.btnSwitch.isSelected = item.isSelect
    }


}
