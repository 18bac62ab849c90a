/*
 * Plots weight history as a spline of weights laid over an arearange band, and lets the user pick
 * a date to reload it. Both initData and the picker callback send their request through
 * mViewModel.selectWeightHistoryData. Drawing happens only in the weightHistoryDataLiveData
 * observer. It fills three parallel lists from the non-null records: weight points, range rows and
 * date labels. The parallel lists keep each record's weight, band and label at the same position.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.graphics.Color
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
import com.daltalix.fhrinstruments.databinding.FragmentWeightChartBinding
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.util.Calendar
import java.util.Date

/**
 *  描述: 体重历史记录
 */
class WeightChartFragment : BaseVMFragment<FragmentWeightChartBinding, HomeHealthViewModel>(FragmentWeightChartBinding::inflate), View.OnClickListener {

    private val fillColor = Color.argb(150, 51, 181, 229) //填充颜色

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * This first request sets dateType 4 and type 2 and leaves searchTime at its default. The
     * picker path sets a date.
     */
    override fun initData() {
        val dateObj = Date(System.currentTimeMillis())
        binding.tvOptions.text = Tools.getTimeMonth(dateObj)
        binding.tvDate.text = "${Tools.getTimeDateMonth(dateObj)}体重"

        val temperatureHistoryData = TemperatureHistoryData()
        temperatureHistoryData.dateType = 4
        temperatureHistoryData.type = 2

        mViewModel.selectWeightHistoryData(temperatureHistoryData)

        binding.showTimePicker.setOnClickListener(this)
    }

    /**
     * @desc 添加数据订阅
     */
    override fun observe() {
        super.observe()
        mViewModel.weightHistoryDataLiveData.observe(this, {
            var mAAChartModel = AAChartModel() // 图表对象
            val dataSource = mutableListOf<Any>()
            val lowAndHight = mutableListOf<Any>()
            val categories = mutableListOf<String>()

            // The elvis fires only when the list itself is null, because forEachIndexed returns
            // Unit. In that case the observer returns without redrawing, so the previous chart
            // stays. Null records are skipped.
            it?.forEachIndexed { index, data ->
                data?.let {
                    // The band's x is the number of rows already added, not index, so it counts
                    // only non-null records. For example, [a, null, b] gives a x=0 and b x=1,
                    // which matches their category slots.
                    val weight: Double? = it.weightData?.weight
                    // Each weight is wrapped in a one-element array. A missing weight stays as
                    // null inside it instead of dropping the record, which keeps this list the
                    // same length as the range and category lists.
                    dataSource.add(arrayOf<Any?>(weight))
                    // Arearange points are [x, low, high]. xresult is drawn as the lower edge and
                    // yresult as the upper, with x = the point's position, so the band lines up
                    // with the weight point of the same record.
                    lowAndHight.add(arrayOf(lowAndHight.size, it.xresult, it.yresult))
                    // A missing date falls back to "0", which is epoch millis zero. A date string
                    // that is not a whole number makes toLong throw, which stops this redraw.
                    val date = it.date?: "0"
                    categories.add(Tools.getYearByMillionTime(date.toLong()))
                }

            } ?: return@observe

            // No chart type is set on the model itself. Each series sets its own type.
            // scrollPositionX(1f) opens the plot at its right end.
            mAAChartModel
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
                        .name("体重")
                        .type(AAChartType.Spline)
                        .fillColor(AAGradientColor.linearGradient(
                            AALinearGradientDirection.ToBottom, "#FF7496", "#FFF8FA"
                        ))
                        .color("#ACA6A8")
                        .data(dataSource.toTypedArray())
                        .zIndex(1)
                    ,
                    AASeriesElement()
                        .name("体重范围")
                        .type(AAChartType.Arearange)
                        .fillColor(AAGradientColor.linearGradient(
                            AALinearGradientDirection.ToBottom, "#FF7496", "#FFF8FA"
                        ))
                        .color("#ACA6A8")
                        .data(lowAndHight.toTypedArray())
                        .zIndex(1)
                ))

            // The new model replaces what the view showed before.
            binding.aaChartView.aa_drawChartWithChartModel(mAAChartModel)
        })
    }

    /**
     * Acts as the one click listener set on showTimePicker. Other ids fall through the when with
     * no effect.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.showTimePicker -> {
                showTimePicker()
            }
        }
    }

    /**
     * The picker starts at now and is bounded from ten years back to now. Only the first two of
     * setType's six flags are on, while the temperature picker turns on three.
     */
    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -10)
        activity?.let {
            val pvTime = TimePickerBuilderUtils(it) { date, v ->
                binding.tvOptions.text = Tools.getTimeMonth(date)
                binding.tvDate.text = "${Tools.getTimeDateMonth(date)}体重"

                val temperatureHistoryData = TemperatureHistoryData()
                // This path sends dateType 6 with searchTime set, while initData sent dateType 4
                // without it. So the first load and a picked date send requests with different
                // fields.
                temperatureHistoryData.dateType = 6
                temperatureHistoryData.type = 2
                temperatureHistoryData.searchTime = date.time

                mViewModel.selectWeightHistoryData(temperatureHistoryData)

            }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .build()
            pvTime?.show()
        }
    }

}
