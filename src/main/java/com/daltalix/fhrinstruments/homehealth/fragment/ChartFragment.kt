/*
 * Shows a grid of reading types and an area-spline chart of the selected type's history, both fed
 * by HomeHealthViewModel LiveData. On the first onResume of a view, it requests the type list and
 * a first history. The type observer builds a four-column grid adapter. Binding the selected row
 * copies that type's valueList and calls setChart. Tapping another row or one of the 7/30/90 range
 * buttons changes the shared positions, valueList or days and calls setChart again. setChart asks
 * the view model for history, and the history observer redraws the chart from each result.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATitle
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis
import com.github.aachartmodel.aainfographics.aatools.AAColor
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.daltalix.fhrinstruments.R
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.databinding.FragmentChartBinding
import com.daltalix.fhrinstruments.homehealth.bean.Monitors
import com.daltalix.fhrinstruments.homehealth.bean.SugarData
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ChartFragment :
    BaseVMFragment<FragmentChartBinding, HomeHealthViewModel>(FragmentChartBinding::inflate),
    View.OnClickListener {

    /**
     * Replaced by a new adapter each time sugarTypesList emits, so it is only initialized after
     * the first emission.
     */
    lateinit var commonAdapter2: CommonAdapter<SugarTypes>
    /**
     * Makes onResume send the initial requests once per view; onDestroyView clears it so a
     * recreated view loads again.
     */
    private var isLoaded = false

    /**
     * Index of the highlighted grid row; it starts at 0, so the first type is selected until the
     * user taps another row.
     */
    var positions = 0

    var monitorsList: List<Monitors>? = null
    /**
     * Sent as timeType in setChart; onClick only ever sets it to 7, 30 or 90.
     */
    var days = 7

    /**
     * valueList of the selected type, sent as type in setChart.
     */
    var valueList = ""

    var sugarTypesInfoList: List<SugarTypes>? = null

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun initData() {
        binding.llToptitle.tvSenven.setOnClickListener(this)
        binding.llToptitle.tvThirty.setOnClickListener(this)
        binding.llToptitle.tvNinety.setOnClickListener(this)
        val layoutManager = GridLayoutManager(activity, 4)
        binding.recyclerView.layoutManager = layoutManager
        // Gives the grid a transparent decoration with 10dp spacing.
        binding.recyclerView.addItemDecoration(
            ItemDecorationPowerful(
                2,
                com.daltalix.common.R.color.color_00000000.getColorExt(),
                Tools.dp2px(activity, 10f)
            )
        )
        // Empty until the first sugarTypesList emission replaces it.
        sugarTypesInfoList = ArrayList<SugarTypes>()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            mViewModel.getSugarTypes()
            // Runs before any type has been selected, so this first request uses the initial
            // valueList.
            setChart()
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    override fun observe() {
        super.observe()
        mViewModel.sugarTypesList.observe(this) { sugarTypeList ->
            this@ChartFragment.sugarTypesInfoList = sugarTypeList?.toMutableList()
            commonAdapter2 = object :
                CommonAdapter<SugarTypes>(activity, R.layout.fragment_chart_item, sugarTypesInfoList) {
                override fun convert(holder: ViewHolder, model: SugarTypes, position: Int) {
                    holder.setText(R.id.tvText, model.name)
                    // The selected row is recolored. Every time it is bound, it also copies its
                    // valueList and calls setChart, so showing the grid triggers a history request
                    // for row 0.
                    if (this@ChartFragment.positions == position) {
                        holder.setTextColor(R.id.tvText, com.daltalix.common.R.color.color_FF406F.getColorExt())
                        holder.setBackgroundRes(R.id.tvText, R.drawable.tvtext_back_check)
                        valueList = model.valueList
                        setChart()
                    } else {
                        holder.setTextColor(R.id.tvText, com.daltalix.common.R.color.textback.getColorExt())
                        holder.setBackgroundRes(R.id.tvText, R.drawable.tvtext_back)
                    }
                    holder.itemView.setOnClickListener {
                        // Tapping the selected row does nothing. Tapping another row moves the
                        // selection and refreshes the grid so both rows repaint. It then requests
                        // history directly and updates the title text.
                        if (this@ChartFragment.positions == position) {
                            return@setOnClickListener
                        } else {
                            this@ChartFragment.positions = position
                            commonAdapter2?.notifyDataSetChanged()
                            valueList = model.valueList
                            setChart()
                            binding.tvName.text = model.name
                        }
                    }
                }
            }
            binding.recyclerView.adapter = commonAdapter2
            commonAdapter2.notifyDataSetChanged()
        }
        // Rebuilds the whole chart from each history result; a null result gives empty lists and
        // an empty chart.
        mViewModel.sugarHistoryList.observe(this) {
            monitorsList = it?.monitors
            val fileList = ArrayList<Double>()
            val dateList = ArrayList<String>()
            // Values and dates are added in pairs, so index i of fileList matches category i of
            // dateList. Null monitors are skipped for both.
            monitorsList?.forEach { monitors ->
                monitors?.let {
                    // Only the first entry of each monitor's data is plotted; its value is
                    // converted to Double.
                    fileList.add(monitors.data[0].value.toDouble())
                    dateList.add(Tools.getYearByDay(monitors.monitorDate))
                }
            }


            val gradientColorDic =
                AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, "#FF74969f", "#FFF8FA9f")
            val yAxisLabels = AAYAxis()
                .visible(true)
                .lineWidth(1f)
                .title(AATitle().text(""))
                .tickWidth(1f)
                .tickLength(5f)
                .tickPosition("inside")
                .gridLineWidth(1f)
                .labels(
                    AALabels()
                        .enabled(true)
                        .align(AAChartAlignType.Left)
                        .x(8f)
                )
            val yAxisLabels1 = AAYAxis()
                .opposite(true)
                .visible(true)
                .lineWidth(1f)
                .title(AATitle().text(""))
                .tickWidth(1f)
                .tickLength(5f)
                .tickPosition("inside")
                .gridLineWidth(0f)
                .labels(
                    AALabels()
                        .enabled(true)
                        .align(AAChartAlignType.Right)
                        .x(-8f)
                )
            // Example: three monitors give three x-axis categories and three points on one series.
            // Labels, legend and point markers are turned off.
            val aaChartModel = AAChartModel()
                .dataLabelsEnabled(false)
                .markerRadius(0f)
                .yAxisVisible(true)
                .yAxisTitle("")
                .categories(dateList.toTypedArray())
                .legendEnabled(false)
                .series(
                    arrayOf(
                        AASeriesElement()
                            .name("我的血糖")
                            .color(AAColor.rgbaColor(255, 124, 156, 1f))
                            .type(AAChartType.Areaspline)
                            .fillColor(gradientColorDic)
                            .data(fileList.toTypedArray())
                    )
                )
            // Converted to AAOptions so the y-axis minimum can be set, which the model does not
            // expose.
            val aaOptions1 = aaChartModel.aa_toAAOptions()
            // Pins the y axis at 0 so the area fill starts at zero and not at the lowest reading;
            // if yAxis is null, nothing is set.
            aaOptions1.yAxis?.min = 0f

            binding.aaChartView.aa_drawChartWithChartOptions(aaOptions1)


        }
    }

    /**
     * Only sends the request; the chart changes when sugarHistoryList emits. dateType is fixed at
     * 5, and the current days and valueList are read at call time.
     */
    fun setChart() {
        val sugarData = SugarData()
        sugarData.dateType = 5
        sugarData.timeType = days
        sugarData.type = valueList
        mViewModel?.getSugarHistory(sugarData)
    }

    /**
     * Each range button acts only when the range actually changes. setNoCheck clears every button
     * first, then the chosen one gets the highlight background. viewSenven and viewThirty are set
     * per choice: 7 hides viewSenven, 30 hides both, 90 hides viewThirty.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tvSenven -> {
                    if (days != 7) {
                        days = 7
                        setNoCheck()
                        binding.llToptitle.tvSenven.setBackgroundResource(R.drawable.fragment_tv_form_back)
                        binding.llToptitle.viewSenven.visibility = View.INVISIBLE
                        binding.llToptitle.viewThirty.visibility = View.VISIBLE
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
                        setChart()

                    }
                }
            }
        }
    }

    /**
     * Resets all three range buttons to no background and shows both views; onClick then applies
     * the chosen button's state, so it must run first.
     */
    fun setNoCheck() {
        binding.llToptitle.tvSenven.setBackground(null)
        binding.llToptitle.tvThirty.setBackground(null)
        binding.llToptitle.tvNinety.setBackground(null)
        binding.llToptitle.viewSenven.visibility = View.VISIBLE
        binding.llToptitle.viewThirty.visibility = View.VISIBLE

    }
}
