/*
 * Binds each HistoryItem row of a paged training-history list, choosing which layout section to
 * show by recoveryType. Every bind first hides both sections and the status label, and the
 * matching branch then shows only what that type uses, so a recycled row never keeps the previous
 * item's layout. Types 1 and 3 share layout_1_3 with title, start time and duration, and only type
 * 1 adds a status label. Type 2 uses layout_2 with plan, parent plan, training time, electric and
 * duration values.
 */
package com.daltalix.fhrinstruments.productive.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.utils.TimeUtils
import com.daltalix.fhrinstruments.productive.entity.HistoryItem

/**
 *<pre>
 * desc   : 训练记录列表
 *</pre>
 */
class ProductHistoryAdapter :
    BaseQuickAdapter<HistoryItem, BaseViewHolder>(R.layout.adapter_productive_history), LoadMoreModule {

    /**
     * Turns on the library's load-more footer so further pages of history can be appended to this
     * adapter.
     */
    init {
        loadMoreModule.isEnableLoadMore = true
    }


    override fun convert(holder: BaseViewHolder, item: HistoryItem) {
        // This reset has to run before the when block, because recycled holders still carry
        // whatever visibility the last bound item left.
        holder.getView<LinearLayout>(R.id.layout_2).visibility = View.GONE
        holder.getView<LinearLayout>(R.id.layout_1_3).visibility = View.GONE
        holder.getView<TextView>(R.id.tv_status).visibility = View.GONE

        // A recoveryType other than 1, 2 or 3 matches no branch, so the row keeps all three views
        // hidden.
        when(item.recoveryType){
            1 -> {
                holder.getView<LinearLayout>(R.id.layout_1_3).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_status).visibility = View.VISIBLE
                holder.setText(R.id.tv_title_type1,item.basePlanName)
                // Only status 2 counts as not completed, shown in the highlight colour. Any other
                // value, including 0 or an unknown code, is shown as completed in the grey colour.
                if(item.status==2){
                    holder.setText(R.id.tv_status,"未完成")
                    holder.setTextColor(R.id.tv_status,ContextCompat.getColor(context,
                        com.daltalix.common.R.color.color_FF406F))
                }else{
                    holder.setText(R.id.tv_status,"已完成")
                    holder.setTextColor(R.id.tv_status,ContextCompat.getColor(context,
                        com.daltalix.common.R.color.color_888485))
                }

                // beginTime is converted to a Long before TimeUtils formats it as a full date and
                // time.
                holder.setText(R.id.tv_start_time,TimeUtils.formatTime(item.beginTime.toLong(),"yyyy-MM-dd HH:mm:ss"))
                holder.setText(R.id.tv_duration,item.duration)
            }

            // Type 2 values are put on screen exactly as the item holds them, with no formatting.
            2 -> {
                holder.getView<LinearLayout>(R.id.layout_2).visibility = View.VISIBLE
                holder.setText(R.id.tv_title,item.basePlanName)
                holder.setText(R.id.tv_subtitle,item.parentBasePlanName)
                holder.setText(R.id.tv_training_time,item.trainingTime)
                holder.setText(R.id.tv_electric,item.electric)
                holder.setText(R.id.tv_time,item.duration)
            }
            3 -> {
                holder.getView<LinearLayout>(R.id.layout_1_3).visibility = View.VISIBLE
                // Type 3 shows the same section as type 1 but has no status label.
                holder.getView<TextView>(R.id.tv_status).visibility = View.GONE
                holder.setText(R.id.tv_title_type1,item.basePlanName)
                holder.setText(R.id.tv_start_time,TimeUtils.formatTime(item.beginTime.toLong(),"yyyy-MM-dd HH:mm:ss"))
                holder.setText(R.id.tv_duration,item.duration)
            }
        }


    }



}
