package com.daltalix.fhrinstruments.homehealth.dialog

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.fhrinstruments.R

class DiabetesTypeAdapter(layoutResId: Int) : BaseQuickAdapter<DictionaryChildren, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: DictionaryChildren) {
            // Only selected items get the bold, theme-pink styling. The name is set for every
            // item.
            if (item.isSelected){
                holder.getView<TextView>(R.id.tv_name).setTypeface(null, Typeface.BOLD)
                holder.setTextColorRes(R.id.tv_name, com.daltalix.common.R.color.theme_color_pink)
            }
        holder.setText(R.id.tv_name,item.name)

    }
}
