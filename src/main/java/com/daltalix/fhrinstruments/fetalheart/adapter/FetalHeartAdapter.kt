/*
 * Lists fetal monitoring records with load-more paging and a child click on the submit button. The
 * constructor builds fetalMap from one application dictionary entry, and convert uses it to turn
 * an uploaded record's status into its tip text. Local records instead get tips and button
 * visibility from their recorded sample count and age. Labels are then set per status, and the
 * final tip text picks the tip colour. Later steps in convert overwrite earlier ones, so the order
 * of the blocks decides what is shown.
 */
package com.daltalix.fhrinstruments.fetalheart.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrHolder

class FetalHeartAdapter : BaseQuickAdapter<MonitorData, BaseViewHolder>(R.layout.activity_fetalheart_rate_report_item), LoadMoreModule {
    /**
     * Maps a status value, as a string, to its display name and is filled once in init.
     */
    var fetalMap: MutableMap<String, String> = mutableMapOf()

    init {
        loadMoreModule.isEnableLoadMore = true
        addChildClickViewIds(R.id.tvSubmit)
        val list = BaseApplication.dictionaryList
        list?.size?.also {
            for (i in 0 until it) {//状态值到显示名称的字典
                // Only the dictionary entry with this fixed id is read, and a null child value or
                // name throws through the !! calls.
                when (list[i].id) {
                    "1369858284844093440" -> {
                        list[i].children.size.also { childCount ->
                            for (j in 0 until childCount) {
                                val value = list[i].children[j].value
                                val name = list[i].children[j].name
                                fetalMap?.put(value!!, name!!)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, model: MonitorData) {
        holder.setText(R.id.tvHospitalName, model.hospitalName)
        // beginTime is parsed as epoch millis, so a null or non-numeric value shows an empty time.
        val beginRecordTime = model.beginTime?.let {
            if (it.toLongOrNull() != null)
                Tools.getTimeByMillionsPointStr(it.toLongOrNull()!!) else ""
        } ?: ""
        LogCommon.d(
            ">>>begintime",
            "timeString() beginRecordTime: $beginRecordTime }"
        )
        holder.setText(R.id.tvTime, beginRecordTime)
        // A non-numeric endTime is formatted as 0L, while a null endTime hides the submit time.
        model.endTime?.also {
            holder.setGone(R.id.tvSubmitName, false)
            holder.setText(R.id.tvSubmitName, Tools.getTimeByMillionsPointStr(
                it.toLongOrNull() ?: 0L
            )) ?: holder.setGone(R.id.tvSubmitName, true)
        } ?: run { holder.setGone(R.id.tvSubmitName, true) }
        val tvTips = holder.getView<TextView>(R.id.tvTips)
        // The submit button starts hidden on every bind and is shown only in the local,
        // long-enough, not-expired branch.
        holder.setGone(R.id.tvSubmit, true)
        // Advice is shown only when the description is non-blank after trimming.
        if (model.description != null && model.description?.trim().toString() != "") {
            holder.setText(R.id.tvDoctorAdviceName, model.description)
            holder.setGone(R.id.tvDoctorAdvice, false)
            holder.setGone(R.id.tvDoctorAdviceName, false)
        } else {
            holder.setGone(R.id.tvDoctorAdvice, true)
            holder.setGone(R.id.tvDoctorAdviceName, true)
        }

        // For isLocal 0 the tip comes from fetalMap by status, and an unmapped status shows empty
        // text.
        if (model.isLocal == 0) {
            holder.setText(R.id.tvTips, (fetalMap?.get(model.status.toString())?:""))

            holder.setGone(R.id.tvSubmit, true)
            holder.setGone(R.id.view, true)
            setRecordTime(model.monitorData?.data?.heartRateFirst,
                holder.getView(R.id.tvDurationName)
            )
        } else {
            holder.setText(R.id.tvTips, "未上传")

            if (model.endTime != null) {
                setRecordTime(model.monitorData?.data?.heartRateFirst,
                    holder.getView(R.id.tvDurationName)
                )
                // setRecordTime counts two samples per second, so 120 samples make one minute, and
                // this compares the recording with FhrHolder.leastMinutes minutes.
                if ((model.monitorData?.data?.heartRateFirst?.size
                        ?: 0) < FhrHolder.leastMinutes * 120
                ) {
                    holder.setText(R.id.tvTips, "无效监测")
                    holder.setGone(R.id.view, true)
                    holder.setGone(R.id.tvSubmit, true)
                } else {
                    if (FhrHolder.isMoreThan2Hours(model) && TextUtils.isEmpty(
                            model.id
                        )
                    ) { //超过2小时且 id 为空时显示 view，隐藏提交按钮
                        holder.setVisible(R.id.view, true)
                        holder.setGone(R.id.tvSubmit, true)
                    } else {
                        holder.setVisible(R.id.tvSubmit, true)
                        holder.setText(R.id.tvTips, "未上传")
                        holder.setGone(R.id.view, true)
                    }
                }
            }
        }
        // Failure-reason views are hidden here and shown again only for status 4.
        holder.setGone(R.id.tvFailureReason, true)
        holder.setGone(R.id.tvFailureReasonValue, true)

        // These labels, and the tvSubmitName values for statuses 3 and 4, overwrite what was set
        // above.
        when (model.status) {

            0 -> {
                holder.setText(R.id.tvDoctorAdvice, "结果分析")
                holder.setText(R.id.tvCustody, "录制")
                holder.setText(R.id.tvSubmitTips, "提交时间")
            }
            1 -> {
                holder.setText(R.id.tvDoctorAdvice, "结果分析")
                holder.setText(R.id.tvCustody, "录制")
                holder.setText(R.id.tvSubmitTips, "提交时间")
            }
            2 -> {
                holder.setText(R.id.tvSubmitTips, "提交时间")
                holder.setText(R.id.tvDoctorAdvice, "结果分析")
                holder.setText(R.id.tvCustody, "监护")
            }
            3 -> {
                holder.setText(R.id.tvSubmitTips, "解读时间")
                holder.setText(R.id.tvDoctorAdvice, "结果分析")
                holder.setText(R.id.tvCustody, "监护")
                // Only a non-null empty string is blanked explicitly, and anything else is passed
                // to setText as is.
                if (model.interpretationTime != null && model.interpretationTime?.length == 0) {
                    holder.setText(R.id.tvSubmitName, "")
                } else {
                    holder.setText(R.id.tvSubmitName, model.interpretationTime)
                }
            }
            4 -> {
                holder.setGone(R.id.tvFailureReason, false)
                holder.setGone(R.id.tvFailureReasonValue, false)
                if (model.modifyTime != null && model.modifyTime?.length == 0) {
                    holder.setText(R.id.tvSubmitName, "")
                } else {
                    holder.setText(R.id.tvSubmitName, model.modifyTime)
                }
                holder.setText(R.id.tvCustody, "监护")
                holder.setText(R.id.tvSubmitTips, "失效时间")

            }
            else -> {
                holder.setText(R.id.tvDoctorAdvice, "结果分析")
                holder.setText(R.id.tvSubmitTips, "提交时间")
                holder.setText(R.id.tvCustody, "录制")
            }
        }

        // Local records always relabel the time caption, whatever their status set.
        if (model.isLocal == 1) {
            holder.setText(R.id.tvSubmitTips, "结束时间")
        }

        // The colour depends on the tip text left after all the steps above, with gray for the
        // three inactive tips and pink for the rest.
        if (tvTips.text == "无效监测" || tvTips.text == "报告失效" || tvTips.text == "未上传") {
            tvTips.setTextColor(Color.parseColor("#bbbbbb"));
        } else {
            tvTips.setTextColor(Color.parseColor("#FF557F"));
        }
    }


    /**
     * Two samples per second give minutes and seconds, so 7260 samples are 3630 s, which is
     * 60’30”, and null data leaves the view's text unchanged.
     */
    fun setRecordTime(data: List<Int>?, tvTime: TextView) {
        data?.also {
            tvTime.text = Tools.formatNumber(it.size / 2 / 60) + "’" + Tools.formatNumber(
                it.size / 2 % 60
            ) + "”"
        }
    }
}
