/*
 * Binds each PrematureHome entry to one premature_home_item row, showing its typeName as the label
 * and its value as the image.
 */
package com.daltalix.fhrinstruments.premature.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.premature.home.PrematureHomeConstant

class PrematureHomeAdapter :
    BaseQuickAdapter<PrematureHomeConstant.PrematureHome, BaseViewHolder>(R.layout.premature_home_item) {

    override fun convert(holder: BaseViewHolder, item: PrematureHomeConstant.PrematureHome) {
        holder.setText(R.id.tv_name, item.typeName)
        // value is passed as an image resource ID, so it must hold a valid resource reference.
        holder.setImageResource(R.id.tv_image, item.value)
    }
}
