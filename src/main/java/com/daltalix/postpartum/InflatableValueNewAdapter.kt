/*
 * Draws each dictionary option as a single text cell whose look depends only on its isSelected
 * flag. It holds no selection logic of its own, so a caller must change isSelected and notify the
 * adapter to restyle a cell.
 */
package com.daltalix.postpartum

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DictionaryChildren

class InflatableValueNewAdapter : BaseQuickAdapter<DictionaryChildren, BaseViewHolder>(R.layout.adapter_inflatable_value_new,null) {

    init {
        setNewInstance(data)
    }

    override fun convert(holder: BaseViewHolder, item: DictionaryChildren) {
        // Background and text colour are both chosen from the same isSelected flag, so they always
        // switch together.
        holder.setBackgroundResource(
            R.id.tvInflatableValue,
            if (item.isSelected) com.daltalix.common.R.drawable.bg_ff406f_4_round else com.daltalix.common.R.drawable.border_d8d4d4_4_round
        )
        holder.setTextColor(
            R.id.tvInflatableValue,
            ContextCompat.getColor(
                context,
                if (item.isSelected) R.color.white else com.daltalix.common.R.color.color_888485
            )
        )
        holder.setText(R.id.tvInflatableValue, item.name.toString())
    }
}
