/*
 * Binds each Sugar record into a journal row, choosing which fields and units to show from the
 * businessId passed at construction. convert switches on businessId to fill the date, source,
 * value, unit and result views. It then tints the result text from the record's colour string when
 * one is present. Private BaseViewHolder extensions do the formatting: coloured text, margins, a
 * two-style heart-rate label, and an age check that blanks the result in the businessId 7 branch.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.Sugar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * businessId is read on every bind, so changing it affects only rows bound afterwards; an id with
 * no branch sets no texts and only applies the result colour.
 */
class JournalAdapter(var businessId: Int) : BaseQuickAdapter<Sugar, BaseViewHolder>(
    R.layout.fragment_journal_item
), LoadMoreModule {
    /**
     * Load-more is enabled at construction so the listener the fragment registers can fire at the
     * list end; the fragment also checks this flag before completing or ending a load.
     */
    init {
        loadMoreModule.isEnableLoadMore = true
    }

    override fun convert(holder: BaseViewHolder, item: Sugar) {
        when (businessId) {
            // Shows pressure as "high/low", a grey mmHg unit with a left margin of 6 converted by
            // toPx, and the heart rate with its suffix in a separate style.
            2 -> {
                holder.setText(R.id.modifyTime, item.dateStr)
                holder.setText(R.id.collectionType, item.dataSource)
                holder.setText(R.id.data, "${item.highBloodPressure}/${item.lowBloodPressure}")
                holder.setTextWithColor(R.id.type,"mmHg", "#999999")
                holder.setViewMargin(R.id.type,left= 6.toPx())
                holder.setText(R.id.result, item.monitorResults)
                holder.setStyledHeartRateText(R.id.tvHeartRate,item.heartRate.orEmpty(), context.getString(com.daltalix.common.R.string.times_per_minute))
                holder.setText(R.id.heartRate, context.getString(com.daltalix.common.R.string.heart_rate))
            }

            4 -> {
                holder.setText(R.id.modifyTime, item.dateStr)
                holder.setText(R.id.collectionType, item.dataSource)
                holder.setText(R.id.data, "${item.weight}")
                // When pregnancyTimes equals 3 the result view is cleared instead of showing
                // monitorResults.
                if (item.pregnancyTimes == 3) {
                    holder.setText(R.id.result, "")
                } else {
                    holder.setText(R.id.result, item.monitorResults)
                }
                holder.setText(R.id.type, context.getString(com.daltalix.common.R.string.kg))
                holder.setText(R.id.bodyFatPercentage, "体脂率")
                // Body fat gets a percent sign, so "21.5" becomes "21.5%"; null or exactly "0.0"
                // gives "--". Both views are hidden just below.
                val bodyFat = if (item.bodyFat != null&& item.bodyFat != "0.0") item.bodyFat + "%" else "--"
                holder.setText(R.id.bodyFat, bodyFat)

                holder.setVisible(R.id.bodyFatPercentage,false)
                holder.setVisible(R.id.bodyFat,false)
            }

            // Value, unit, result and type label all come from the record rather than from string
            // resources.
            5 -> {
                holder.setText(R.id.modifyTime, item.dateStr)
                holder.setText(R.id.collectionType, item.dataSource)
                holder.setText(R.id.data, "${item.value}")
                holder.setText(R.id.tv_unit,item.unit)
                holder.setText(R.id.result, item.result)
                holder.setText(R.id.type, item.typeRemark)
            }

            6 -> {
                holder.setText(R.id.modifyTime, item.dateStr)
                holder.setText(R.id.collectionType, item.dataSource)
                holder.setText(R.id.data, "${item.temperature}")
                holder.setText(R.id.result, item.monitorResults)
                holder.setText(R.id.type, context.getString(com.daltalix.common.R.string.du))
            }

            7 -> {
                holder.setText(R.id.modifyTime, item.dateStr)
                holder.setText(R.id.collectionType, item.dataSource)
                holder.setText(R.id.data, "${item.value}")
                holder.setText(R.id.tv_unit,item.unit)
                holder.setText(R.id.type, item.position)
                // A dateBirth at least 144 hours in the past clears the result; a null or
                // unparsable date keeps monitorResults.
                if(over144Hours(item.dateBirth)){
                    holder.setText(R.id.result, "")
                }else{
                    holder.setText(R.id.result, item.monitorResults)
                }

            }
        }

        // Runs after every branch, so any row whose colour string is not blank gets its result
        // tinted.
        holder.setTextColorIfValid(R.id.result, item.color)
    }

    /**
     * Parses dateStr and subtracts it from now. 144 hours is 518,400,000 ms, so a date seven days
     * back (604,800,000 ms) returns true, while one five days back returns false. Null input or a
     * parse exception returns false.
     */
    private fun over144Hours(dateStr:String?):Boolean{
        if(dateStr==null){
            return false
        }

        try{
            val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA)
            val date = format.parse(dateStr)
            // 当前时间与开始时间的差
            val diff : Long = System.currentTimeMillis() - (date?.time?:0)
            if(diff>= 144L * 60 * 60 * 1000){
                return true
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    /**
     * The colour string must be in a form Color.parseColor accepts, such as "#999999".
     */
    private fun BaseViewHolder.setTextWithColor(viewId:Int,value:String,color:String){
        setText(viewId,value)
        setTextColor(viewId, Color.parseColor(color))
    }

    /**
     * A null or blank colour string is skipped, leaving the view's current text colour.
     */
    private fun BaseViewHolder.setTextColorIfValid(viewId:Int,color:String?){
        color?.takeUnless { it.isBlank() } ?.let {
            setTextColor(viewId, Color.parseColor(it))
        }
    }

    /**
     * Margins not passed are reset to 0. A view whose params are not MarginLayoutParams is left as
     * is. Reassigning layoutParams makes the view lay out again.
     */
    fun BaseViewHolder.setViewMargin(viewId: Int, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        val view = getView<View>(viewId)
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }

    /**
     * Splits styling at heartRate.length: the number is dark at 15dp and the suffix grey at 12dp.
     * For example, "72" with a three-character suffix styles 0–2 and 2–5.
     */
    fun BaseViewHolder.setStyledHeartRateText(viewId:Int,heartRate: String, suffix: String) {
        val fullText = "$heartRate$suffix"
        val spannable = SpannableStringBuilder(fullText).apply {
            setSpan(ForegroundColorSpan(0xFF352E30.toInt()), 0, heartRate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(15, true), 0, heartRate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(0xFF999999.toInt()), heartRate.length, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(12, true), heartRate.length, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(viewId,spannable)
    }
}
