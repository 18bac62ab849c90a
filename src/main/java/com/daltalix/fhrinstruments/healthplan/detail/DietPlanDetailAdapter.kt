/*
 * Binds diet detail rows to one of four layouts picked by each item's type: 1 is a section title
 * with an optional pie chart, 2 a data heading, 3 a value row and 4 a "more" row. Type 1 rows draw
 * a ring chart with MPAndroidChart and then fill a hand-made legend, inflating one row per legend
 * entry into ll_legend. Type 3 rows choose their background colour from bgType and get a bottom
 * spacer and a rounded bottom background when isBottom is set. The title index list comes from the
 * activity through setTitleList before data is loaded.
 */
package com.daltalix.fhrinstruments.healthplan.detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemPieChartLegendLayoutBinding
import com.daltalix.fhrinstruments.healthplan.bean.DietDetailItem

class DietPlanDetailAdapter() :
    BaseQuickAdapter<DietDetailItem, BaseViewHolder>(0) {

    /**
     * The row's own type field is the view type, so onCreateDefViewHolder and convert switch on
     * the same value.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            1 -> return createBaseViewHolder(parent, R.layout.item_energy_detail_title_layout)
            2 -> return createBaseViewHolder(parent, R.layout.item_energy_detail_data_title_layout)
            3 -> return createBaseViewHolder(parent, R.layout.item_energy_detail_data_layout)
            4 -> return createBaseViewHolder(parent, R.layout.item_energy_detail_data_more)
        }
        // Any other type falls through to the base adapter, which uses the layout id given to the
        // constructor.
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: DietDetailItem) {
        when (item.type) {
            1 -> {
                holder.setText(R.id.tv_title, item.title)
                    .setGone(R.id.cl_chart, item.chart.isNullOrEmpty())
                initChartView(holder, item.chart, item.isBigChart)
            }
            2 -> {
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_value, item.value)
            }
            3 -> {
                val value = item.value
                val unit = item.unit
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_value, if (unit != null) value + unit else value)
                val position = holder.layoutPosition
                val lastTitle = titleIndexList.lastOrNull { it < position }
                val lastData = data.getOrNull(position + 1)
                holder.setBackgroundColor(
                    R.id.view_bg,
                    ContextCompat.getColor(
                        context,
                        if (item.bgType == 1) com.daltalix.common.R.color.back_f9f8f8 else R.color.white
                    )
                )
                //底部增加space控件
                holder.setGone(R.id.space2, !item.isBottom)
                //最底部的数据使用底部圆角背景
                holder.itemView.setBackgroundResource(
                    if (!item.isBottom) R.color.white
                    else com.daltalix.im.R.drawable.bg_white_16_bottom_round,
                )


            }
        }
    }

    private var titleIndexList: List<Int> = emptyList()

    fun setTitleList(list: List<Int>) {
        titleIndexList = list
    }

    private fun initChartView(holder: BaseViewHolder, list: List<PieEntry>?, isBig: Boolean) {
        val chartView = holder.getView<PieChart>(R.id.chart_view)
        val llLegend = holder.getView<LinearLayout>(R.id.ll_legend)
        // Legend rows are cleared before the empty check, so an empty chart never shows a previous
        // item's legend.
        llLegend.removeAllViews()
        if (list.isNullOrEmpty()) return
        // 设置宽高
        chartView.layoutParams = (chartView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = if (isBig) 85.toPx() else 56.toPx()
            height = if (isBig) 85.toPx() else 56.toPx()
            marginStart = if (isBig) 32.toPx() else 44.toPx()
        }


        chartView.description.isEnabled = false
        val legend = chartView.legend
        legend.isEnabled = false
        val dataSet = PieDataSet(list, null)
        // Slices take these six colours in order, and MPAndroidChart repeats them from the start
        // when there are more than six entries.
        dataSet.setColors(
            Color.parseColor("#FFED6E"),
            Color.parseColor("#FFA37A"),
            Color.parseColor("#FF7698"),
            Color.parseColor("#D77FFF"),
            Color.parseColor("#61D7FE"),
            Color.parseColor("#7D9FFF"),
        )
        dataSet.setDrawValues(false)
        dataSet.setDrawIcons(false)
        dataSet.setHighlightEnabled(false)
        chartView.setTouchEnabled(false)
        chartView.setDrawCenterText(false)
        chartView.setDrawSlicesUnderHole(false)
        chartView.setDrawEntryLabels(false)
        // A hole of 80 percent of the radius draws the pie as a thin ring.
        chartView.holeRadius = 80f
        // Assigning data makes the chart compute its legend, so legend.entries is read only after
        // this line.
        chartView.data = PieData(dataSet)
        val percent = list.sumOf { it.value.toDouble() }
        legend.entries.forEachIndexed { index, entry ->
            val color = entry.formColor
            val name = entry.label
            // Each legend row pairs the chart's computed colour and label with the matching
            // entry's value, shown as a percent; an entry value of 25f shows "25.0%".
            val value = list.getOrNull(index)?.value?.toString()
            val binding =
                ItemPieChartLegendLayoutBinding.inflate(LayoutInflater.from(context), llLegend, true)
            binding.viewLabel.backgroundTintList = ColorStateList.valueOf(color)
            binding.tvName.text = name ?: ""
            binding.tvPercent.text = if (value != null) "${value}%" else ""
        }
    }


}
