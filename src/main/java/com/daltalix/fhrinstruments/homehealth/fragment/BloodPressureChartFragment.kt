/*
 * Shows blood pressure and pulse history as two spline charts over a 7, 30 or 90 day window. Tab
 * clicks set days and call setChart, which sends a request for that window to the view model. The
 * data comes back through temperatureChartList, observed in observe, which rebuilds and redraws
 * both charts on each emission. The days field is the state shared between the click handler and
 * the request, and onClick skips all work when the tapped window is already the selected one.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.view.View
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabel
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotLinesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.github.aachartmodel.aainfographics.aatools.AAColor
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentBloodpressureChartBinding
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHistory
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

class BloodPressureChartFragment :
    BaseVMFragment<FragmentBloodpressureChartBinding, HomeHealthViewModel>(FragmentBloodpressureChartBinding::inflate),
    View.OnClickListener {

    /**
     * Selected window length in days, sent as timeType. It starts at 7 so the first request from
     * initData uses the seven-day window, and onClick compares against it to ignore repeat taps.
     */
    var days = 7
    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun initData() {
        binding.llToptitle.tvSenven.setOnClickListener(this)
        binding.llToptitle.tvThirty.setOnClickListener(this)
        binding.llToptitle.tvNinety.setOnClickListener(this)
        setChart()
    }

    fun setChart() {
        // A new request is built on each call with dateType 2 and the current days. The result is
        // not returned here but arrives through the temperatureChartList observer.
        val jaundiceHistory = JaundiceHistory()
        jaundiceHistory.dateType = 2
        jaundiceHistory.timeType = days

        mViewModel.selectPressureHistoryData(jaundiceHistory)

    }

    override fun observe() {
        super.observe()

        // Each emission rebuilds both charts from scratch, so a new window replaces the earlier
        // points entirely. A null list leaves every data list empty and keeps the axis tops at
        // their defaults of 150 and 100.
        mViewModel.temperatureChartList.observe(this) {

            TimLog.i("pressure chat list: ${it.toJson()}")


            val dataList1 = arrayListOf<Any>()
            val dataList2 = arrayListOf<Any>()
            val dataList3 = arrayListOf<Any>()
            val labelList = arrayListOf<String>()
            var maxValue1 = 150 //收缩压最大值
            var maxValue3 = 100 //心跳最大值
            it?.apply {
                // One entry per record goes into each list, keeping all three series aligned with
                // labelList by index. Readings of zero or below are stored as the string "null"
                // instead of a number. The label keeps only the text before the first space of
                // dateStr.
                forEach { chart ->
                    dataList1.add(if (chart.highBloodPressure > 0) chart.highBloodPressure else "null")
                    dataList2.add(if (chart.lowBloodPressure > 0) chart.lowBloodPressure else "null")
                    dataList3.add(if (chart.heartRate > 0) chart.heartRate else "null")
                    val dateStr = chart.dateStr.split(" ").firstOrNull()?:""
                    labelList.add(dateStr)
                }
                // The "null" placeholders count as 0 here, so they never raise the maximum. An
                // empty list falls back to 0 through the elvis operator.
                val max1 = dataList1.maxOfOrNull { if (it == "null") 0 else it.toString().toInt() } ?: 0
                val max3 = dataList3.maxOfOrNull { if (it == "null") 0 else it.toString().toInt() } ?: 0
                // Axis tops stay at 150 and 100 unless a reading exceeds them, then rise in steps
                // of 50. For example, max1 180 gives 150 + (30/50 + 1) * 50 = 200, while max1 200
                // gives 150 + (1 + 1) * 50 = 250, because the integer division already counts the
                // full step.
                maxValue1 = if (max1 > 150) 150 + ((max1 - 150) / 50 + 1) * 50 else 150
                maxValue3 = if (max3 > 100) 100 + ((max3 - 100) / 50 + 1) * 50 else 100
            }
            TimLog.i("dataList: ${dataList1.toJson()}")


            // Systolic and diastolic share one chart and one axis, which is scaled only by
            // maxValue1. connectNulls joins each line across skipped readings, and scrollPositionX
            // 1 starts the scrollable area at its right end.
            val aaChartModel = AAChartModel()
                .chartType(AAChartType.Spline)
                .markerRadius(4f)
                .markerSymbol(AAChartSymbolType.Diamond)
                .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
                .yAxisTitle("")
                .legendEnabled(false)

                .categories(labelList.toTypedArray())
                .scrollablePlotArea(
                    AAScrollablePlotArea()
                        .minWidth(0)
                        .scrollPositionX(1f)
                )
                .series(
                    arrayOf(
                        AASeriesElement()
                            .name("收缩压")
                            .color("#FF5B66")
                            .connectNulls(true)
                            .data(dataList1.toTypedArray()),
                        AASeriesElement()
                            .name("舒张压")
                            .color("#FFB25C")
                            .connectNulls(true)
                            .data(dataList2.toTypedArray())
                    )
                )

            // Axis limits are set on the options produced from the model. The ticks every 50 from
            // 0 line up with the 50-step rounding of maxValue1.
            val aaOptions = aaChartModel.aa_toAAOptions()
            aaOptions.yAxis?.max = maxValue1
            aaOptions.yAxis?.min = 0
            aaOptions.yAxis?.tickInterval = 50
            //自定义虚线
            val plotLineValues = listOf(60, 90, 130, 140)
            // Each dashed reference line carries its own value as a right-aligned label, offset by
            // x -15 and y 3.5, in the same size-10 black font as the axis labels.
            val plotLines = plotLineValues.map { value ->
                AAPlotLinesElement()
                    .width(1)
                    .value(value)
                    .dashStyle(AAChartLineDashStyleType.Dash)
                    .label(
                        AALabel().apply {
                            text = value.toString()
                            y = 3.5
                            x = -15
                            style = AAStyle().fontSize(10).color(AAColor.black)
                            textAlign = "right"
                        }
                    )
            }.toTypedArray()
            aaOptions.yAxis?.plotLines(plotLines)
            aaOptions.yAxis?.labels(AALabels().apply {
                style = AAStyle().fontSize(10).color(AAColor.black)
            })

            binding.aaChartView.aa_drawChartWithChartOptions(aaOptions)


            // The pulse chart repeats the first chart's model settings, using the same category
            // labels and a single series from dataList3.
            val aaChartModel3 = AAChartModel()
                .chartType(AAChartType.Spline)
                .markerRadius(4f)
                .markerSymbol(AAChartSymbolType.Diamond)
                .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
                .yAxisTitle("")
                .legendEnabled(false)

                .categories(labelList.toTypedArray())
                .scrollablePlotArea(
                    AAScrollablePlotArea()
                        .minWidth(0)
                        .scrollPositionX(1f)
                )
                .series(
                    arrayOf(
                        AASeriesElement()
                            .name("脉搏")
                            .color("#FF5B66")
                            .connectNulls(true)
                            .data(dataList3.toTypedArray()),
                    )
                )

            val aaOptions3 = aaChartModel3.aa_toAAOptions()
            //自定义虚线
            val plotLineValues3 = if (maxValue3 > 100) {
                mutableSetOf(50, 60, 90, 100, 110, 120) // 使用 mutableSetOf 创建集合
            } else {
                mutableSetOf(50, 60, 90, 100)
            }
            val plotLines3 = plotLineValues3.map { value ->
                AAPlotLinesElement()
                    .width(1)
                    .value(value)
                    .dashStyle(AAChartLineDashStyleType.Dash)
                    .label(
                        AALabel().apply {
                            text = value.toString()
                            y = 3.5
                            x = -15
                            style = AAStyle().fontSize(10).color(AAColor.black)
                            textAlign = "right"
                        }
                    )
            }.toTypedArray()
            aaOptions3.yAxis?.plotLines(plotLines3)
            aaOptions3.yAxis?.labels(AALabels().apply {
                style = AAStyle().fontSize(10).color(AAColor.black)
            })

            // Pulse ticks are listed explicitly. Above 100 they are 0, 150 and then every 50 until
            // maxValue3 is reached, so 150 gives [0, 150] and 250 gives [0, 150, 200, 250].
            // Otherwise only 0 is ticked. endOnTick false keeps the axis top at maxValue3 instead
            // of extending it to a tick.
            val tickPositions = if (maxValue3 > 100) {
                val upper3 = mutableListOf(0,150)
                var add = 150
                while (maxValue3 > add) {
                    add+=50
                    upper3.add(add)
                }
                upper3
            } else {
                mutableListOf(0)
            }
            aaOptions3.yAxis?.max = maxValue3
            aaOptions3.yAxis?.min = 0
            aaOptions3.yAxis?.tickPositions = tickPositions.toTypedArray()
            aaOptions3.yAxis?.endOnTick(false)

            binding.aaChartViewHeart.aa_drawChartWithChartOptions(aaOptions3)



        }


    }

    /**
     * Each tab acts only when its window differs from days. It clears all tab highlights,
     * highlights itself and sets the two divider views: 7 hides viewSenven, 30 hides both and 90
     * hides viewThirty. It then resets the pulse title and requests new data, which redraws
     * through the observer.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tvSenven -> {
                if (days != 7) {
                    days = 7
                    setNoCheck()
                    binding.llToptitle.tvSenven.setBackgroundResource(R.drawable.fragment_tv_form_back)
                    binding.llToptitle.viewSenven.visibility = View.INVISIBLE
                    binding.llToptitle.viewThirty.visibility = View.VISIBLE
                    binding.tvDateHeart.text = "脉搏"
                    setChart()
                }
            }

            R.id.tvThirty -> {
                if (days != 30) {
                    days = 30
                    setNoCheck()
                    binding.llToptitle.tvThirty.setBackgroundResource(R.drawable.fragment_tv_form_back)
                    binding.llToptitle.viewThirty.visibility = View.INVISIBLE
                    binding.llToptitle.viewSenven.visibility = View.INVISIBLE
                    binding.tvDateHeart.text = "脉搏"
                    setChart()
                }
            }

            R.id.tvNinety -> {
                if (days != 90) {
                    days = 90
                    setNoCheck()
                    binding.llToptitle.tvNinety.setBackgroundResource(R.drawable.fragment_tv_form_back)
                    binding.llToptitle.viewThirty.visibility = View.INVISIBLE
                    binding.llToptitle.viewSenven.visibility = View.VISIBLE
                    binding.tvDateHeart.text = "脉搏"

                    setChart()
                }
            }
        }
    }

    /**
     * Resets every tab to unhighlighted with both dividers visible. Callers therefore apply the
     * chosen tab's highlight and divider changes after calling this, not before.
     */
    fun setNoCheck() {
        // 清除选中状态
        binding.llToptitle.tvSenven.background = null
        binding.llToptitle.tvThirty.background = null
        binding.llToptitle.tvNinety.background = null
        binding.llToptitle.viewSenven.visibility = View.VISIBLE
        binding.llToptitle.viewThirty.visibility = View.VISIBLE
    }
}
