/*
 * Draws each DictionaryChildren entry as a label styled by its isSelected flag, with a filled pink
 * background and white text when selected and a grey border with grey text when not.
 */
package com.daltalix.fhrinstruments.productive.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.fhrinstruments.R

/**
 *  @desc  充气值
 */
class InflatableValueAdapter :
    BaseQuickAdapter<DictionaryChildren, BaseViewHolder>(R.layout.adapter_inflatable_value) {

    /**
     * Sets the adapter's own data list as its contents again when it is built.
     */
    init {
        setNewInstance(data)
    }

    override fun convert(holder: BaseViewHolder, item: DictionaryChildren) {
        holder.setBackgroundResource(
            R.id.tvInflatableValue,
            if (item.isSelected) com.daltalix.common.R.drawable.bg_ff406f_4_round else com.daltalix.common.R.drawable.border_d8d4d4_4_round
        )
        holder.setTextColor(
            R.id.tvInflatableValue,
            ContextCompat.getColor(context, if (item.isSelected) R.color.white else com.daltalix.common.R.color.color_888485)
        )

        // toString is used on name, so the label is never blank because of a null type.
        holder.setText(R.id.tvInflatableValue, item.name.toString())
    }
}
