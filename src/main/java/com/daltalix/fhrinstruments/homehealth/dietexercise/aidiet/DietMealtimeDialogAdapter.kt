/*
 * Binds each DictionaryChildren entry to one row of the meal-time dialog list. The name becomes
 * the row text, the value is stored on the view as a tag, and isSelected sets the row's selected
 * state.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemDialogDietMealTimeCookBinding

class DietMealtimeDialogAdapter : BaseQuickAdapter<DictionaryChildren, BaseViewHolder>(R.layout.item_dialog_diet_meal_time_cook) {

    override fun convert(holder: BaseViewHolder, item: DictionaryChildren) {
        val binding = ItemDialogDietMealTimeCookBinding.bind(holder.itemView)
        binding.tvName.text = item.name
        // The value is kept under the R.id.value key, so it can be read back from the row view
        // alone with getTag(R.id.value).
        binding.tvName.setTag(R.id.value,item.value)
        binding.tvName.isSelected = item.isSelected
    }
}
