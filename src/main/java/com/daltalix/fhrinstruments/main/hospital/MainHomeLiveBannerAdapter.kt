/*
 * Binds TutorialEntity items into live-broadcast banner pages that show a shortened activity time
 * and the item's name. Each page's view carries its entity as a tag, and a tap reads it back and
 * passes it to the optional listener.
 */
package com.daltalix.fhrinstruments.main.hospital

import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.TutorialEntity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MainHomeLiveBannerAdapter(
        val listener: ((TutorialEntity) -> Unit)?
) : BaseBannerAdapter<TutorialEntity>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.home_item_live_broadcast_banner_item
    }


    override fun bindData(
            holder: BaseViewHolder<TutorialEntity>?,
            data: TutorialEntity?,
            position: Int,
            pageSize: Int
    ) {
        if (holder == null) return

        // The time is only set when activityTime is longer than three characters, which keeps
        // subTimeString's substring in range; otherwise tv_time is left as it was.
        if (data?.activityTime != null && data.activityTime?.isNotEmpty() == true && data.activityTime!!.length > 3) {
            holder.setText(R.id.tv_time, subTimeString(data.activityTime!!))
        }
        holder.setText(R.id.tv_live_desc, data?.name)

        // The click handler reads the entity from the tag, and when data is null the tag is null
        // too, so the type check skips the listener.
        holder.itemView.setTag(data)
        holder.itemView.setOnClickListener {
            val data = it.tag
            if (data is TutorialEntity) {
                listener?.invoke(data)
            }
        }
    }

    /**
     * Drops the last three characters, e.g. "10:30:00" becomes "10:30"; the caller guarantees a
     * length above three.
     */
    fun subTimeString(date: String) =
            date.substring(0, date.length - 3)
}
