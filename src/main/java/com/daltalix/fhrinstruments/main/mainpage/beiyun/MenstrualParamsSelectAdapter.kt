/*
 * Binds each dictionary entry to a list row that shows an icon, the entry's name and a selection
 * mark. The constructor's type chooses one of three icon tables, and the item's value picks the
 * icon within that table. selectPosition decides which single row shows the mark.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemMenstrualParamsSelectBinding

class MenstrualParamsSelectAdapter(val type: Int) :
    BaseQuickAdapter<DictionaryChildren, BaseViewHolder>(R.layout.item_menstrual_params_select) {

    /**
     * -1 means no row is selected. convert only reads this value, so whoever changes it must also
     * rebind the affected rows for the mark to move.
     */
    var selectPosition = -1

    /**
     * These icon tables cover values "1" to "5" and are built on first use; any other value falls
     * back to the common default icon in convert.
     */
    val map1 by lazy {
        hashMapOf(
            "1" to R.mipmap.ic_menstural_flow1,
            "2" to R.mipmap.ic_menstural_flow2,
            "3" to R.mipmap.ic_menstural_flow3,
            "4" to R.mipmap.ic_menstural_flow4,
            "5" to R.mipmap.ic_menstural_flow5,
        )
    }

    val map2 by lazy {
        hashMapOf(
            "1" to R.mipmap.ic_menstural_color1,
            "2" to R.mipmap.ic_menstural_color2,
            "3" to R.mipmap.ic_menstural_color3,
            "4" to R.mipmap.ic_menstural_color4,
            "5" to R.mipmap.ic_menstural_color5,
        )
    }

    val map3 by lazy {
        hashMapOf(
            "1" to R.mipmap.ic_menstural_pain1,
            "2" to R.mipmap.ic_menstural_pain2,
            "3" to R.mipmap.ic_menstural_pain3,
            "4" to R.mipmap.ic_menstural_pain4,
            "5" to R.mipmap.ic_menstural_pain5,
        )
    }


    override fun convert(holder: BaseViewHolder, item: DictionaryChildren) {
        val binding = ItemMenstrualParamsSelectBinding.bind(holder.itemView)

        // 1: 流量, 2: 颜色, 3: 痛经
        when (type) {
            // For a type other than 1, 2 or 3, no branch runs, so the icon keeps whatever image
            // the recycled view last held.
            1 -> {
                binding.ivIcon.setImageResource(
                    map1[item.value] ?:
                    com.daltalix.common.R.mipmap.common_default_icon
                )
            }

            2 -> {
                binding.ivIcon.setImageResource(
                    map2[item.value] ?:
                    com.daltalix.common.R.mipmap.common_default_icon
                )
            }

            3 -> {
                binding.ivIcon.setImageResource(
                    map3[item.value] ?:
                    com.daltalix.common.R.mipmap.common_default_icon
                )
            }
        }
        binding.tvName.setText(item.name)

        // Compared against bindingAdapterPosition, and this class never shifts selectPosition when
        // items are inserted or removed, so the mark stays on the same position rather than the
        // same item.
        if (selectPosition == holder.bindingAdapterPosition) {
            binding.ivSelect.visibility = View.VISIBLE
        } else {
            binding.ivSelect.visibility = View.GONE
        }

    }
}
