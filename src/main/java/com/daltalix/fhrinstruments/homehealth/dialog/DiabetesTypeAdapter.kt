/*
 * Binds dictionary entries into a list row, showing the name in bold pink when the item is
 * selected and in normal weight with its original colors otherwise.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.fhrinstruments.R

class DiabetesTypeAdapter(layoutResId: Int) : BaseQuickAdapter<DictionaryChildren, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: DictionaryChildren) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            // The first time a row's TextView is bound, its layout colors are saved as a tag, so a
            // recycled row that was once pink can get them back.
            if (tvName.getTag(R.id.tv_name) == null) tvName.setTag(R.id.tv_name, tvName.textColors)
            if (item.isSelected){
                holder.getView<TextView>(R.id.tv_name).setTypeface(null, Typeface.BOLD)
                holder.setTextColorRes(R.id.tv_name, com.daltalix.common.R.color.theme_color_pink)
            } else {
                // The saved colors are restored here; if the tag holds no ColorStateList, the text
                // color stays whatever it was.
                tvName.setTypeface(null, Typeface.NORMAL)
                (tvName.getTag(R.id.tv_name) as? ColorStateList)?.let { tvName.setTextColor(it) }
            }
        holder.setText(R.id.tv_name,item.name)

    }
}
