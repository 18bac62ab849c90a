/*
 * Binds each reminder setting row: its monitor time, whether its content section shows, and an
 * icon for its reminder switch. Tapping the icon flips remindSwitch on the item itself and rebinds
 * that row, so the icon is redrawn from the new value.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigItemBean

class FetalMovementSettingAdapter :
    BaseQuickAdapter<FetalMovementConfigItemBean, BaseViewHolder>(
        R.layout.activity_fetal_movement_setting_item,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: FetalMovementConfigItemBean) {

        holder.setText(R.id.tvValue, item.monitorTime ?: "")
        val tvTips = holder.getView<View>(R.id.tvTips) as ImageView

        // The content section shows only when the first weekCheckedList entry is true; a null or
        // empty list hides it.
        val valueSwitch = item.weekCheckedList?.let {
            if (it.isNotEmpty()) {
                it[0]
            } else {
                false
            }
        } ?: false

        val viewById = holder.getView<View>(R.id.content) as ConstraintLayout
        if (valueSwitch) {
            viewById.visibility = View.VISIBLE
        } else {
            viewById.visibility = View.GONE
        }

        // Only 1 counts as on; null and every other value show the closed icon.
        val remindSwitch = item.remindSwitch ?: 0
        if (remindSwitch == 1) {
            tvTips.setImageResource(R.mipmap.float_window_open)
        } else {
            tvTips.setImageResource(R.mipmap.float_window_colose)
        }

        holder.getView<ImageView>(R.id.tvTips).apply {
            // The listener is set again on every bind, so a recycled view always toggles the item
            // it currently shows.
            this.setOnClickListener {

                // Any value other than 1, null included, becomes 1.
                if (item.remindSwitch == 1) {
                    item.remindSwitch = 0

                } else {
                    item.remindSwitch = 1
                }

                // The position is found by equality, so every row equal to item is refreshed.
                data?.forEachIndexed { index, fetalMovementConfigItemBean ->
                    if (item == fetalMovementConfigItemBean) {


                        notifyItemChanged(index)
                    }
                }


            }
        }
    }
}
