/*
 * Binds each entry's name, quantity text and small image. It marks the entry when its id appears
 * in selectedList, which callers replace through setSelectedList whenever the picks change. The
 * diff callback serves list replacements made through the adapter's diff-based update.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.setCommonRes
import com.daltalix.fhrinstruments.databinding.ActivityAddDietItemBinding
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList

/**
 * Food or exercise entries to pick from (add diet, add movement, search). An entry already in the
 * selected list, matched by id, shows the check mark.
 */
class AddDietAdapter(layoutResId: Int) : BaseQuickAdapter<DefinitionCommonList, BaseViewHolder>(layoutResId) {

    /**
     * Empty until a caller sets it, so no entry shows the check mark at first.
     */
    private var selectedList: List<DefinitionCommonList> = emptyList()

    init {
        // Two entries count as the same row when their ids match, and they are redrawn when equals
        // finds any difference.
        setDiffCallback(object : DiffUtil.ItemCallback<DefinitionCommonList>() {
            override fun areItemsTheSame(oldItem: DefinitionCommonList, newItem: DefinitionCommonList) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DefinitionCommonList, newItem: DefinitionCommonList) =
                oldItem == newItem
        })
    }

    fun setSelectedList(list: List<DefinitionCommonList>) {
        selectedList = list
        // Refreshes every row, because any visible entry may have gained or lost its mark.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: DefinitionCommonList) {
        val binding = ActivityAddDietItemBinding.bind(holder.itemView)
        binding.tvName.text = item.name
        // A null quantity shows a blank rather than the text "null".
        binding.tvUnit.text = item.showQuantity ?: ""
        binding.qmuiradiusImageview.setCommonRes(item.imgSmallUrl)
        // INVISIBLE keeps the mark's space, so rows do not shift when entries are picked.
        binding.tvBack.visibility =
            if (selectedList.any { it.id == item.id }) View.VISIBLE else View.INVISIBLE
    }
}
