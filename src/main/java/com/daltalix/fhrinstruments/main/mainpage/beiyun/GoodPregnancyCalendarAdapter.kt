/*
 * Binds each DailyCycleInfoList row to one of two layouts, chosen by the item's type through
 * BaseMultiItemQuickAdapter. Type 0 is a day cell: it shows the weekday, the month-day text and a
 * text color taken from the item's period code. Type 1 is a tip row: the row at adapter position 0
 * points to the previous cycle, and any other type 1 row points to the next one. The "today" check
 * compares each item's date with a string computed once from the adapter's creation time.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.AdapterGoodPregnancyCalendarItemBinding
import com.daltalix.fhrinstruments.databinding.AdapterGoodPregnancyCalendarLrHeadFooterBinding
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.DailyCycleInfoList
import com.daltalix.fhrinstruments.main.utils.DateUtil
import java.util.Calendar

class GoodPregnancyCalendarAdapter : BaseMultiItemQuickAdapter<DailyCycleInfoList, BaseViewHolder>() {
    /**
     * Captured once when the adapter is constructed, so the day marked as today stays fixed for
     * the adapter's lifetime.
     */
    val today: Calendar = Calendar.getInstance()

    /**
     * Computed on first access and then cached; it is compared with DateUtil.getReservationDate
     * output, so both must produce the same format.
     */
    val todayTimeStrYMD: String by lazy {
        DateUtil.getFormatTimeStrYMD(today)
    }

    init {
        addItemType(0, R.layout.adapter_good_pregnancy_calendar_item)
        addItemType(1, R.layout.adapter_good_pregnancy_calendar_lr_head_footer)
    }

    override fun convert(holder: BaseViewHolder, item: DailyCycleInfoList) {
        when (holder.itemViewType) {
            0 -> {
                val viewBinding = AdapterGoodPregnancyCalendarItemBinding.bind(holder.itemView)
                // Reset on every bind because view holders are recycled; only period 4 makes the
                // icon visible again.
                viewBinding.ivOvulartion.visibility = View.INVISIBLE
                // The numbers follow the Calendar.DAY_OF_WEEK style, where 1 is Sunday and 7 is
                // Saturday; any other value leaves the label empty.
                viewBinding.tvWeek.text = when (DateUtil.getWeekStr(item.date,"yyyy-MM-dd HH:mm:ss")) {
                    1 -> "周日"
                    2 -> "周一"
                    3 -> "周二"
                    4 -> "周三"
                    5 -> "周四"
                    6 -> "周五"
                    7 -> "周六"
                    else -> ""
                }

                viewBinding.tvDateMD.text = DateUtil.getReservationDYPoint(item.date)
                // Periods 3 and 4 share the purple, and 2 and 5 share the dark gray; 4 also shows
                // the ovulation icon.
                when (item.period) {
                    1 -> {
                        viewBinding.tvWeek.setTextColor(Color.parseColor("#FF406F"))
                        viewBinding.tvDateMD.setTextColor(Color.parseColor("#FF406F"))
                    }
                    2 -> {
                        viewBinding.tvWeek.setTextColor(Color.parseColor("#333333"))
                        viewBinding.tvDateMD.setTextColor(Color.parseColor("#333333"))
                    }
                    3 -> {
                        viewBinding.tvWeek.setTextColor(Color.parseColor("#CE66FF"))
                        viewBinding.tvDateMD.setTextColor(Color.parseColor("#CE66FF"))
                    }
                    4 -> {
                        //排卵日
                        viewBinding.ivOvulartion.visibility = View.VISIBLE
                        viewBinding.tvWeek.setTextColor(Color.parseColor("#CE66FF"))
                        viewBinding.tvDateMD.setTextColor(Color.parseColor("#CE66FF"))
                    }
                    5 -> {
                        viewBinding.tvWeek.setTextColor(Color.parseColor("#333333"))
                        viewBinding.tvDateMD.setTextColor(Color.parseColor("#333333"))
                    }
                }
                //判断是不是今日
                if(DateUtil.getReservationDate(item.date) == todayTimeStrYMD){
                    viewBinding.tvDateMD.setText("今")
                }
            }
            1 -> {
                val viewBinding = AdapterGoodPregnancyCalendarLrHeadFooterBinding.bind(holder.itemView)
                // Position 0 is the first row, so its tip is right-aligned; every other type 1 row
                // gets the left-aligned next-cycle tip.
                if (holder.bindingAdapterPosition == 0) {
                    viewBinding.tvTips.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    viewBinding.tvTips.text = "上一个周期..."
                } else {
                    viewBinding.tvTips.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    viewBinding.tvTips.text = "下一个周期..."
                }
            }
        }
    }
}
