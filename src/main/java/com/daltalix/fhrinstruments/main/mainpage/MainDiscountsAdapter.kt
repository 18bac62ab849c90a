/*
 * Shows each discount entry as one image: the row's root view is cast to ImageView and handed
 * imageUrl with an 8f radius via setRoundedLptrAll.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.setRoundedLptrAll
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainPageDiscounts

class MainDiscountsAdapter : BaseQuickAdapter<MainPageDiscounts, BaseViewHolder>(R.layout.item_main_discounts_layout) {
    /**
     * The cast throws ClassCastException unless the item layout's root view is an ImageView.
     */
    override fun convert(holder: BaseViewHolder, item: MainPageDiscounts) {
        (holder.itemView as ImageView).setRoundedLptrAll(item.imageUrl, 8f)
    }
}
