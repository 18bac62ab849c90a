/*
 * Fetches a newborn's jaundice history and draws it as a scrollable spline chart of measured
 * values against three risk curves. initData sends the request, and the observer in observe
 * receives the result. The observer rebuilds every working list, expands readings and risk
 * thresholds into evenly interpolated points, then draws the chart. The fields carry that state to
 * setAASeriesElement, so it gives a useful result only after the observer has filled the lists.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.fhrinstruments.databinding.FragmentJaundiceChartBinding
import com.daltalix.fhrinstruments.homehealth.bean.MeasuredData
import com.daltalix.fhrinstruments.homehealth.bean.PlanData
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.math.BigDecimal

class JaundiceChartFragment : BaseVMFragment<FragmentJaundiceChartBinding, HomeHealthViewModel>(
    FragmentJaundiceChartBinding::inflate
) {

    /**
     * Read from the fragment arguments and copied into the Statistics request.
     */
    var newbornId: String? = null
    var planData: List<PlanData>? = null
    var measuredData: List<MeasuredData>? = null
    /**
     * Raw maxValue points of type 1 plan entries in planData order; lowRiskList holds the same
     * curve expanded to 12 points per interval, and the two following pairs work the same way for
     * types 2 and 3.
     */
    var lowRisk: MutableList<Float>? = null
    var lowRiskList: MutableList<Float>? = null
    var lowMediumRisk: MutableList<Float>? = null
    var lowMediumRiskList: MutableList<Float>? = null
    var highRisk: MutableList<Float>? = null
    var highRiskList: MutableList<Float>? = null
    var highSchoolRisk: MutableList<Float>? = null
    var value: MutableList<Float>? = null
    /**
     * Measured values, one point per age step after interpolation, plotted by position against the
     * date categories.
     */
    var valueList: MutableList<Float>? = null
    var date: MutableList<String>? = null

    override fun initData() {
        newbornId = arguments?.getString("newbornId")
        mViewModel.selectJaundiceHistoryData(Statistics().apply {
            dateType = 7
            newbornId = this@JaundiceChartFragment.newbornId
        })
    }

    override fun observe() {
        super.observe()
        mViewModel.jaundiceHistoryDataLiveData.observe(this) {
            // A null result is ignored and whatever chart was drawn before stays on screen.
            if (it == null) return@observe
            planData = it.planData
            measuredData = it.measuredData
            // Nothing is rebuilt or drawn unless planData is present, even when measuredData is.
            if (planData != null) {
                // Each emission starts from fresh lists, so repeated results replace rather than
                // append to earlier points.
                lowRisk = arrayListOf()
                lowRiskList = arrayListOf()
                lowMediumRisk = arrayListOf()
                lowMediumRiskList = arrayListOf()
                highRisk = arrayListOf()
                highRiskList = arrayListOf()
                highSchoolRisk = arrayListOf()
                value = arrayListOf()
                valueList = arrayListOf()
                date = arrayListOf()
                planData?.forEach {
                    // Plan entries with any other type are dropped.
                    when (it.type) {
                        1 -> lowRisk?.add(it.maxValue.toFloat())
                        2 -> lowMediumRisk?.add(it.maxValue.toFloat())
                        3 -> highRisk?.add(it.maxValue.toFloat())
                    }
                }

                // Adds 145 x-axis labels, "0H" through "144H".
                repeat(145) {
                    date?.add("${it}H")
                }
                // Keeps the first reading plus each reading whose age differs from the one before
                // it, so a run of equal ages keeps only its first entry; with fewer than two
                // readings the loop body never runs and list stays empty.
                var list: MutableList<MeasuredData> = mutableListOf()
                measuredData?.forEachIndexed { index, measuredData ->
                    if (index < (this.measuredData?.size
                            ?: 0) - 1
                    ) {//排除最后一个
                        if (index == 0) {
                            list.add(measuredData)
                        }
                        // Ages 5, 5, 8 give the first reading (age 5) at index 0 and the age-8
                        // reading at index 1; index 0's successor is skipped because its age
                        // matches.
                        if (this.measuredData!![index + 1].age != measuredData.age) {
                            list.add(this.measuredData!![index + 1])
                        }
                    }

                }
                // Interpolation walks the kept readings in reverse, so the gap is the next
                // element's age minus the current one.
                val reversedList = list.reversed()
                reversedList.forEachIndexed { index, it ->
                    if (index < reversedList.size - 1) {
                        // Ages 10 and 13 with values 5.0 and 8.0 give day 3 and a step of 1.0,
                        // adding 5.0, 6.0, 7.0 here and 8.0 on the next pass; a zero gap divides
                        // by 1 instead.
                        val day = (reversedList[index + 1].age - it.age)
                        var dayValue =
                            ((reversedList[index + 1].value - it.value) / if (day == 0) 1 else day)
                        valueList?.add(it.value)
                        // A gap of 1 or less adds no fill points, only the reading itself.
                        for (i in 1 until day) {
                            var value =
                                it.value + dayValue * i;// 1位小数
                            // Rounds half-up to one decimal through the float's string form.
                            val bigDecimal1 =
                                BigDecimal(value.toString()).setScale(1, BigDecimal.ROUND_HALF_UP);
                            valueList?.add(bigDecimal1.toFloat())
                        }
                    } else {
                        valueList?.add(it.value)
                    }

                }
                // Each interval is split into 12 steps: 100.0 then 112.0 yields 100.0, 101.0 …
                // 111.0, and the last entry is added alone, so n entries give 12(n-1)+1 points,
                // for example 13 entries give 145, one per label.
                lowRisk?.forEachIndexed { index, it ->
                    val splitNum = 12
                    if (index < (lowRisk?.size ?: 0) - 1) {
                        val item =
                            if (lowRisk!![index + 1] != null) (lowRisk!![index + 1] - it) / splitNum else null;

                        lowRiskList?.add(it)
                        for (i in 1 until splitNum) {
                            var value =
                                if (item != null) it + item * i else null;
                            val bigDecimal =
                                BigDecimal(value.toString()).setScale(1, BigDecimal.ROUND_HALF_UP);
                            lowRiskList?.add(bigDecimal.toFloat())
                        }
                    } else {
                        lowRiskList?.add(it)
                    }

                }
                // Same 12-step expansion for the type 2 thresholds.
                lowMediumRisk?.forEachIndexed { index, it ->
                    val splitNum = 12
                    if (index < (lowMediumRisk?.size ?: 0) - 1) {
                        val item =
                            if (lowMediumRisk!![index + 1] != null) (lowMediumRisk!![index + 1] - it) / splitNum else null;

                        lowMediumRiskList?.add(it)
                        for (i in 1 until splitNum) {
                            var value =
                                if (item != null) it + item * i else null;
                            val bigDecimal =
                                BigDecimal(value.toString()).setScale(1, BigDecimal.ROUND_HALF_UP);
                            lowMediumRiskList?.add(bigDecimal.toFloat())
                        }
                    } else {
                        lowMediumRiskList?.add(it)
                    }

                }
                // Same 12-step expansion for the type 3 thresholds.
                highRisk?.forEachIndexed { index, it ->
                    val splitNum = 12
                    if (index < (highRisk?.size ?: 0) - 1) {
                        val item =
                            if (highRisk!![index + 1] != null) (highRisk!![index + 1] - it) / splitNum else null
                        highRiskList?.add(it)
                        for (i in 1 until splitNum) {
                            var value = if (item != null) it + item * i else null;
                            val bigDecimal =
                                BigDecimal(value.toString()).setScale(1, BigDecimal.ROUND_HALF_UP);
                            highRiskList?.add(bigDecimal.toFloat())
                        }
                    } else {
                        highRiskList?.add(it)
                    }

                }

                // Spline lines with hidden markers and no legend; scrollPositionX 1f opens the
                // scrollable area at its right end.
                val aaChartModel: AAChartModel = AAChartModel()
                    .chartType(AAChartType.Spline)
                    .markerRadius(0f)
                    .yAxisTitle("")
                    .legendEnabled(false)
                    .categories(date?.toTypedArray() ?: arrayOf())
                    .scrollablePlotArea(
                        //可滑动的图表区域
                        AAScrollablePlotArea()
                            .minWidth(0)
                            .scrollPositionX(1f)//表明滚动条初始位置定位到轴的哪个位置，它是一个取值在0-1 之间的比例值
                    )
                    .series(
                        setAASeriesElement()
                    )
                // Redraws the chart view with the model built from the lists above.
                binding.aaChartView.aa_drawChartWithChartModel(aaChartModel)
            }
        }
    }

    /**
     * Builds the series array from the current field lists in the order measured, low, low-medium,
     * high.
     */
    fun setAASeriesElement(): Array<Any> {
        var list: MutableList<Any> = arrayListOf()
        // A null or empty list gets no series, so a missing curve leaves the others drawn as
        // usual.
        if (!valueList.isNullOrEmpty())
            list.add(
                AASeriesElement().name("黄疸值").color("#ACA6A8").data(valueList?.toTypedArray())
            )
        if (!lowRiskList.isNullOrEmpty())
            list.add(
                AASeriesElement().name("低危").color("#5AD480").data(lowRiskList?.toTypedArray())
            )
        if (!lowMediumRiskList.isNullOrEmpty())
            list.add(
                AASeriesElement().name("低中危").color("#FFB25C")
                    .data(lowMediumRiskList?.toTypedArray())
            )
        if (!highRiskList.isNullOrEmpty())
            list.add(
                AASeriesElement().name("高危").color("#FF406F").data(highRiskList?.toTypedArray())
            )
        // Returned as Array<Any> to match what the chart model's series call takes here.
        return list.toTypedArray()
    }

    /**
     * Names HomeHealthViewModel as the view-model type behind mViewModel.
     */
    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }
}
