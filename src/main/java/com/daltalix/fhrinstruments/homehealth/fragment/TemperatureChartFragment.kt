/*
 * Plots temperature history as a scrollable area-spline chart and lets the user pick another date
 * to reload it. initData and the picker callback do the same steps for a date: they fill the two
 * header labels, build a TemperatureHistoryData with dateType 6 and that date's millis in
 * searchTimeByDay, and pass it to mViewModel.selectTemperatureHistoryData. Neither of them draws
 * anything. The chart is rebuilt only in the temperatureChartList observer.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.view.View
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentTemperatureChartBinding
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.util.Calendar
import java.util.Date

/**
 *  描述: 体温历史记录
 */
class TemperatureChartFragment : BaseVMFragment<FragmentTemperatureChartBinding, HomeHealthViewModel>(FragmentTemperatureChartBinding::inflate), View.OnClickListener {
    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * @desc 添加数据订阅
     */
    override fun observe() {
        super.observe()
        // Each emission builds a fresh chart model, so the chart shows only the latest list and
        // never piles up points from earlier lists.
        mViewModel.temperatureChartList.observe(this, {

            var mAAChartModel = AAChartModel() // 图表对象
            val dataSource = mutableListOf<Any>()
            val categories = mutableListOf<String>()
            // A null list still reaches the draw call, with empty data and categories. Null
            // entries are skipped, so points and labels stay paired; for example [a, null, b]
            // gives two points labelled a.timeStr and b.timeStr.
            it?.forEach { data ->
                data?.let {
                    dataSource.add(it.temperature)
                    categories.add(it.timeStr)
                }

            }

            // scrollPositionX(1f) opens the scrollable plot at its right end, where the last
            // categories sit. The titles are blank and the legend is off because there is one
            // unnamed series.
            mAAChartModel
                .chartType(AAChartType.Areaspline)
                .markerRadius(3f)
                .yAxisTitle("")
                .legendEnabled(false)
                .categories(categories.toTypedArray())
                .scrollablePlotArea(
                    AAScrollablePlotArea()
                        .minWidth(0)
                        .scrollPositionX(1f)
                )
                .series(arrayOf(
                    AASeriesElement()
                        .name("")
                        .fillColor(
                            AAGradientColor.linearGradient(
                                AALinearGradientDirection.ToBottom, "#FF7496", "#FFF8FA"
                            )
                        )
                        .data(dataSource.toTypedArray())
                ))

            binding.aaChartView.aa_drawChartWithChartModel(mAAChartModel)

        })
    }

    /**
     * Sends the same kind of request the picker sends, using the current moment, so the screen has
     * data before the user picks anything.
     */
    override fun initData() {
        val dataObj = Date(System.currentTimeMillis())
        binding.tvOptions.text = Tools.getYearMonthDayFromDate(dataObj)
        binding.tvDate.text = "${Tools.getTimeDate(dataObj)}体温"
        val temperatureHistoryData = TemperatureHistoryData()
        temperatureHistoryData.dateType = 6
        temperatureHistoryData.searchTimeByDay = dataObj.time

        mViewModel.selectTemperatureHistoryData(temperatureHistoryData)

        binding.showTimePicker.setOnClickListener(this)
    }

    /**
     * startDate is moved ten years back and passed with selectedDate, which holds the current
     * moment, to setRangDate. setDate starts the picker on now.
     */
    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -10)
        activity?.let {
            // The callback repeats initData's label and request steps for the chosen date, so a
            // change to the request fields has to be made in both places.
            val pvTime = TimePickerBuilderUtils(it) { date, v ->
                binding.tvOptions.text = Tools.getYearMonthDayFromDate(date)
                binding.tvDate.text = "${Tools.getTimeDate(date)}体温"

                val temperatureHistoryData = TemperatureHistoryData()
                temperatureHistoryData.dateType = 6
                temperatureHistoryData.searchTimeByDay = date.time

                mViewModel.selectTemperatureHistoryData(temperatureHistoryData)

            }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .build()
            // If build() yields null nothing is shown, and without an attached activity the picker
            // is never built.
            pvTime?.show()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.showTimePicker -> {
                showTimePicker()
            }
        }
    }

}
