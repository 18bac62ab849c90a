/*
 * Binds each baby height, weight and head-circumference record to one row of a history list that
 * can load more pages. For each row, convert shows the measurement date, the age text and the
 * three values, and colors each value by its level through getColorByLevel. A record with a
 * negative birthDay has all three levels set to -1, so its values use the fallback color. Any
 * value that is missing or not above zero shows "-" and also gets the fallback color.
 */
package com.daltalix.fhrinstruments.homehealth.newbaby

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHeiWeightBeanDTO
import java.text.SimpleDateFormat
import java.util.Date

class NewBabyHistoryListAdapter : BaseQuickAdapter<NewBabyHeiWeightBeanDTO, BaseViewHolder>
    (R.layout.item_new_baby_history), LoadMoreModule {
    /**
     * SimpleDateFormat built this way uses the device's default locale and time zone, so the same
     * timestamp can show a different day on another device.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")
    override fun convert(holder: BaseViewHolder, item: NewBabyHeiWeightBeanDTO) {
        // A missing heightWeightVO or a missing value becomes 0.0, so that measurement later shows
        // "-".
        val weight = item.heightWeightVO?.weight ?: 0.0
        val height = item.heightWeightVO?.height ?: 0.0
        val headCircumference = item.heightWeightVO?.headCircumference ?: 0.0
        if (item.birthDay < 0){
            //未出生
            item.heightWeightVO.weightLevel = -1
            item.heightWeightVO.heightLevel = -1
            item.heightWeightVO.headCircumferenceLevel = -1
        }

        // Date treats monitorDate as epoch milliseconds, so monitorDate must convert to Long. For
        // example, height 0.0 shows "-" and is colored as level -1.
        holder.setText(R.id.tv_time, sdf.format(Date(item.monitorDate.toLong())))
            .setText(R.id.tv_age, item.birthDayShow)
            .setText(R.id.tv_baby_height, if(height > 0) height.toString() else "-")
            .setTextColor(R.id.tv_baby_height, getColorByLevel(if(height > 0) item.heightWeightVO.heightLevel else -1))
            .setText(R.id.tv_baby_weight, if(weight > 0) weight.toString() else "-")
            .setTextColor(R.id.tv_baby_weight, getColorByLevel(if(weight > 0) item.heightWeightVO.weightLevel else -1))
            .setText(R.id.tv_baby_head_circumference, if(headCircumference > 0) headCircumference.toString() else "-")
            .setTextColor(R.id.tv_baby_head_circumference, getColorByLevel(if(headCircumference > 0) item.heightWeightVO.headCircumferenceLevel else -1))
    }

    /**
     * Levels 3 and 4 share one color and levels 0 to 2 share another; 5 has its own. Any other
     * value, including -1, gets the else color.
     */
    fun getColorByLevel(level: Int): Int {
        return when(level){
            5 -> Color.parseColor("#FF406F")
            4 -> Color.parseColor("#89DD7B")
            3 -> Color.parseColor("#89DD7B")
            2 -> Color.parseColor("#FFB32C")
            1 -> Color.parseColor("#FFB32C")
            0 -> Color.parseColor("#FFB32C")

            else -> Color.parseColor("#DF000000")
        }
    }
}
