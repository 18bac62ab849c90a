/*
 * Binds each MonitorData record to a premature-monitoring list row, with a cloud layout when
 * isLocal is 0 and a local layout otherwise. Cloud rows show the description and a duration worked
 * out from the heart-rate sample count. Local rows parse completeTime, and they show the submit
 * button only for records that have no id and at least 60 samples. The adapter turns on load-more
 * paging and registers the submit view for child clicks, so taps on it reach the adapter's
 * child-click listener.
 */
package com.daltalix.fhrinstruments.premature.record.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R

class PrematureRecordAdapter :
    BaseQuickAdapter<MonitorData, BaseViewHolder>(R.layout.premature_record_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, model: MonitorData) {
        // A missing or non-numeric beginTime leaves the time text blank instead of throwing;
        // otherwise its numeric value is formatted by Tools.
        val startTime: String =
            if (model.beginTime == null || model.beginTime!!.toLongOrNull() == null) {
                ""
            } else {
                Tools.getTimeByMillionsPointStr(model.beginTime!!.toLong())
            }
        holder.setText(R.id.tvTime, startTime)
        // The duration is cleared first because rows are recycled and only some branches write a
        // duration.
        holder.setText(R.id.tvDurationName, "")
        holder.setVisible(R.id.tvTips, true)
        // Only isLocal equal to 0 takes the cloud branch; any other value takes the local branch.
        if (model.isLocal == 0) {//云端存储
            holder.setText(R.id.tvTips, "云端存储")
            holder.setGone(R.id.tvSubmit, true)
            holder.setGone(R.id.view, true)
            var time = 0L
            if (model.costTime != null) {
                time = model.costTime!!.toLong()
            }
            val health: Long = time / 1000
            val min = health / 60
            val sec = health % 60
            var size: Int? = 0
            if (model.monitorData != null && model.monitorData!!.data?.heartRateFirst != null) {
                size = model.monitorData?.data?.heartRateFirst?.size
            }
            if (size != null && size > 0) {
                // This assumes two heart-rate samples per second, so 300 samples give 150 seconds,
                // passed to formatNumber as minute 2 and second 30.
                val second = size / 2
                val minuteStr = Tools.formatNumber(second / 60)
                val secondStr = Tools.formatNumber(second % 60)
                val monitorStr = "$minuteStr’$secondStr”"
                holder.setText(R.id.tvDurationName, monitorStr)
            }
            holder.setVisible(R.id.tvSubmitTips, true)
            holder.setVisible(R.id.tvSubmitName, true)
            if (model.description != null) {
                holder.setText(R.id.tvSubmitName, model.description)
            }
        } else {
            holder.setText(R.id.tvTips, "本地存储")
            holder.setGone(R.id.tvSubmitTips, true)
            holder.setGone(R.id.tvSubmitName, true)
            if (model.completeTime != null) {
                // Leading zeros are removed before splitting on the colon, so "05:30" becomes
                // "5:30" and is shown as 5’30”.
                val time = model.completeTime!!.replace(Regex("^(0+)"), "")
                val list = time.split(":")
                holder.setText(R.id.tvDurationName, "${list[0]}’${list[1]}”")
            }
            var heartRateSize = if (model.monitorData?.data?.heartRateFirst == null) {
                null
            } else {
                model.monitorData?.data?.heartRateFirst?.size
            }
            // Records with no heart-rate data or fewer than 60 samples cannot be submitted, so the
            // button and its divider view stay hidden.
            if (heartRateSize == null || heartRateSize < 60) {
                holder.setGone(R.id.tvSubmit, true)
                holder.setGone(R.id.view, true)
            } else {
                // An empty id marks a record that has not been uploaded yet; once it has an id,
                // the storage tip is hidden too.
                if (TextUtils.isEmpty(model.id)) {// 未上传
                    holder.setVisible(R.id.tvSubmit, true)
                    holder.setVisible(R.id.view, true)
                } else { // 已上传
                    holder.setGone(R.id.tvTips, true)
                    holder.setGone(R.id.tvSubmit, true)
                    holder.setGone(R.id.view, true)
                }
            }
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter)
    }

    init {
        // Taps on tvSubmit are sent through the adapter's child-click listener and not the item
        // click.
        loadMoreModule.isEnableLoadMore = true
        addChildClickViewIds(R.id.tvSubmit) // 根据id添加按钮的点击事件
    }
}
