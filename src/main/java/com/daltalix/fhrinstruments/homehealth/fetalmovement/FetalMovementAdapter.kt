/*
 * Binds a fetal-movement history list of day headers and record rows, and closes other open swipe
 * menus when one row starts opening. Each record row registers its SwipeLayout in swipeLayoutList
 * under its adapter position, and its listener calls setAllClose with that position on start of
 * opening. The delete button is wired only after a row has fully opened and passes that row's item
 * to onDelete. LoadMoreModule adds the library's load-more paging to this adapter.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemFetalMovementBinding
import com.daltalix.fhrinstruments.databinding.ItemMovementHistoryDataTablerowBinding
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryOfDayBean

/**
 * Type 0 is a day header and type 1 is a record row with swipe-to-delete. When isToday is set, the
 * header is white with a fixed label and no week text. onDelete receives the record whose
 * delete button was tapped.
 */
class FetalMovementAdapter(
    val isToday: Boolean = false,
    val onDelete: (data: MovementHistoryOfDayBean) -> Unit
) :
    BaseMultiItemQuickAdapter<MovementHistoryOfDayBean, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Keyed by adapter position at bind time; an entry is overwritten when its position is bound
     * again, and setAllClose walks it.
     */
    var swipeLayoutList: MutableMap<Int, SwipeLayout> = HashMap()

    init {
        addItemType(0, R.layout.item_fetal_movement)
        addItemType(1, R.layout.item_movement_history_data_tablerow)
    }

    override fun convert(holder: BaseViewHolder, item: MovementHistoryOfDayBean) {
        when (item.itemType) {
            0 -> {
                val itemFetalMovementBinding = ItemFetalMovementBinding.bind(holder.itemView)
                if (isToday) {
                    itemFetalMovementBinding.root.setBackgroundColor(Color.WHITE)
                    itemFetalMovementBinding.tvTime.text = "开始时间"
                    itemFetalMovementBinding.tvGestationalWeekNum.text = ""
                } else {
                    itemFetalMovementBinding.root.setBackgroundColor(Color.parseColor("#F1F3F5"))
                    itemFetalMovementBinding.tvTime.text = item.recordDate
                    itemFetalMovementBinding.tvGestationalWeekNum.text = item.weekAndDay
                }
            }
            1 -> {
                val rowItemBinding = ItemMovementHistoryDataTablerowBinding.bind(holder.itemView)
                rowItemBinding.tvTime.text = "${item.beginTime}-${item.endTime}"
                // A null actualFetalMovement shows as --.
                rowItemBinding.tvRealClickNum.text = (item.actualFetalMovement ?: "--").toString()
                rowItemBinding.tvMovementNum.text = "${item.effectiveFetalMovement}"
                // Registers this row's layout for setAllClose; then the listener from an earlier
                // bind, kept under the R.id.swipeLayout tag, is removed before the new one is
                // added, so a recycled layout does not run an old item's callbacks.
                swipeLayoutList[holder.adapterPosition] = rowItemBinding.swipeLayout
                (rowItemBinding.swipeLayout.getTag(R.id.swipeLayout) as? SwipeLayout.SwipeListener)?.let { rowItemBinding.swipeLayout.removeSwipeListener(it) }
                rowItemBinding.swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
                    override fun onStartOpen(layout: SwipeLayout) {
                        // The row's item view stays disabled while its menu is open and is enabled
                        // again in onClose.
                        setAllClose(holder.adapterPosition)
                        holder.itemView.isEnabled = false
                    }

                    override fun onStartClose(layout: SwipeLayout) {

                    }

                    override fun onClose(layout: SwipeLayout) {
                        holder.itemView.isEnabled = true
                    }

                    override fun onOpen(layout: SwipeLayout) {
                        // The click listener is set on each open and captures the item bound
                        // together with this listener.
                        layout.findViewById<View>(com.daltalix.im.R.id.tv_delete).setOnClickListener {
                            onDelete.invoke(item)
                        }
                    }

                    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {

                    }

                    override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {

                    }
                }.also { rowItemBinding.swipeLayout.setTag(R.id.swipeLayout, it) })
            }

        }


    }

    /**
     * Closes every tracked layout that is open and whose key differs from position, so passing the
     * opening row's position leaves that row alone.
     */
    fun setAllClose(position: Int) {
        for (entry in swipeLayoutList.entries) {
            if (entry.key != position) {
                if (entry.value.openStatus == SwipeLayout.Status.Open) {
                    entry.value.close()
                }
            }
        }
    }

}
