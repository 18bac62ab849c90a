/*
 * Shows one training session as text fields and a chart with two lines. initView reads the id
 * extra, and initData asks ProductiveHealthViewModel for the pressure detail. When pressureDetail
 * emits, its settings are copied into mutable fields. The recorded segments are expanded into a
 * template curve (configureChartData, then configLineState, which fills upTemplateLine), and the
 * measured samples are clamped into pressureValueAll. configureChart then builds time labels and a
 * new chart model from these shared lists, so they must be filled before it runs. A
 * lost-connection broadcast shows a dialog that cannot be cancelled and leads back to the main
 * screen.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.aleyn.router.LRouter
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.utils.LogUtil
import com.daltalix.fhrinstruments.databinding.ActivityTrainingDetailBinding
import com.daltalix.fhrinstruments.fetalheart.utils.TimeUtils
import com.daltalix.fhrinstruments.productive.entity.ListBean
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

@Deprecated(message = "废弃")
class TrainingDetailActivity :
    BaseVMActivity<ActivityTrainingDetailBinding, ProductiveHealthViewModel>(ActivityTrainingDetailBinding::inflate){

    /**
     * Read from the "id" extra in initView; when it is null, initData sends no request.
     */
    private var mId: String? = null

    companion object {
        @JvmStatic
        fun start(context: Context?, id: String?) {
            // The id travels under the key "id", the same key initView reads back.
            val starter =
                Intent(context, TrainingDetailActivity::class.java).putExtra("id", id)
            context?.startActivity(starter)
        }
    }

    override fun viewModelClass() = ProductiveHealthViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for as long as this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 创建图表模型
     */
    private fun configureChartModel(): AAChartModel {
        // Stores the built model in aaChartModel so that configureChart can later push its
        // categories into it. Here the scroll width is fixed at 3200 rather than derived from the
        // data.
        aaChartModel = AAChartModel.Builder(this)
            .setChartType(AAChartType.Spline)
            .setTitle("")
            .setYAxisTitle("")
            .setLegendEnabled(false)
            .setXAxisTickInterval(20)
            .setYAxisGridLineWidth(0f)
            //设置滚动区域
            .setScrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth(3200)
                    .scrollPositionX(0f)
            )
            .setSeries(
                aaSeriesElementStandard,
                aaSeriesElementPressure
            )
            .build()!!
        return aaChartModel!!
    }

    override fun initView() {
        super.initView()
        setTopTitle("标准报告")
        mId = intent.getStringExtra("id")
    }

    override fun initData() {
        // The observer is registered after the request, and LiveData still delivers the latest
        // value to it once it is active.
        mId?.let { mViewModel.getPressureDetailById(it,true) }
        mViewModel.pressureDetail.observe(this@TrainingDetailActivity, Observer {
            it?.let {
                setTopTitle(it.basePlanName)
                binding.tvDate.text = TimeUtils.formatTime((it.beginTime.toLong()),"yyyy-MM-dd HH:mm:ss")
                it.duration?.let { binding.tvDuration.text = it }
                // The fields below feed configureChartData and must be set before it runs:
                // currentMaxPressure, warmUpTime, inflationValue, loopNum and aeratedValue.
                currentMaxPressure = it.maxPressure

                it.data?.let {
                    it.endDate?.let {
                        warmUpTime = it.toFloat()
                    }
                }

                // descriptionField holds "inflation,loops". For example, "40,3" gives
                // inflationValue 40 and loopNum 3. A part that is not numeric throws
                // NumberFormatException from toInt.
                val splitData = it.descriptionField?.split(",")
                if(splitData!=null&&splitData.isNotEmpty()&&splitData.size>=2){
                    inflationValue = splitData[0].toInt()
                    loopNum = splitData[1].toInt()
                }

                it.data?.let {
                    it.aeratedValue?.toDouble()?.let { v -> this@TrainingDetailActivity.aeratedValue = v }
                    configureChartData(it.list)
                }

                if (!it.list.isNullOrEmpty()) {
                    val clampedValues: ArrayList<Int> = ArrayList()
                    // Samples are clamped to 1..99 so that they stay inside the chart's fixed
                    // 0..100 y axis. For example, 120 becomes 99 and -5 becomes 1.
                    it.list?.forEachIndexed { index: Int, element: Int ->
                        var value:Int=element
                        if(value>99){
                            value=99
                        }else if(value<1){
                            value=1
                        }
                        clampedValues.add(value)
                    }
                    pressureValueAll = clampedValues
                }

                configureChart()
                binding.aaChartView.aa_drawChartWithChartOptions(
                    configureChart().aa_toAAOptions()
                )

                binding.tvCategory.text = it.parentBasePlanName
                binding.tvName.text = it.basePlanName
                // Status 2 means not finished; every other value is shown as finished.
                binding.tvStatus.text = if ( it.status== 2) "未完成" else "已完成"
            }
        })
    }

    private var aaChartModel: AAChartModel? = null
    private var aaOptions: AAOptions? = null
    /**
     * Taken from data.endDate; it marks the end of the warm-up phase, and only segments after it
     * are repeated.
     */
    var warmUpTime: Float = 0f
    val upTemplateLine = ArrayList<Float>()
    val timeList: ArrayList<String> = ArrayList()
    var pressureValueAll: ArrayList<Int> = ArrayList()
    var loopNum = 1  //培训个数
    /**
     * Default values, overwritten from the response before the curve is computed.
     */
    var currentMaxPressure = 10
    var inflationValue = 50
    var aeratedValue:Double=50.0

    fun configureChart(): AAChartModel {

        // Clearing first stops the labels from piling up, since initData calls this twice.
        timeList.clear()
        // The range is inclusive, so there is one more label than there are template points.
        for (i in 0..upTemplateLine.size) {
            // Each template point is a tenth of a second, so hh holds minutes and mm holds
            // seconds. For example, i=755 gives second 75 and the label "01:15". Each run of ten
            // consecutive points shares one label.
            val second = i / 10
            val hh = second / 60
            val mm = (second % 60)
            var hour = hh.toString()
            var minute = mm.toString()
            if (hh < 10) {
                hour = "0$hh"
            }
            if (mm < 10) {
                minute = "0$mm"
            }
            time = "$hour:$minute"
            timeList.add(time)
        }

        aaSeriesElementStandard.data(upTemplateLine.toTypedArray())
        aaSeriesElementPressure.data(pressureValueAll.toTypedArray())
        // This has an effect only after configureChartModel has set aaChartModel; otherwise the
        // safe call does nothing.
        aaChartModel?.categories(timeList.toTypedArray())

        return AAChartModel()
            .dataLabelsEnabled(false)
            .legendEnabled(false)
            .chartType(AAChartType.Spline)
            .yAxisTitle("")
            .animationDuration(0)
            .categories(timeList.toTypedArray())
            .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank)
            .xAxisTickInterval(20)
            .yAxisMax(100f)
            .yAxisMin(0)
            .markerRadius(0f)
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth((timeList.size * 0.75).toInt())
                    .scrollPositionX(0f)
            )
            .series(
                arrayOf(
                    aaSeriesElementStandard,
                    aaSeriesElementPressure
                )
            )

    }

    fun configLineState(list: List<ListBean>) {
        // The curve always starts with one point at aeratedValue, even when the list is empty.
        var pressure: Double = aeratedValue
        upTemplateLine.add(pressure.toFloat())
        if (list.size > 0) {
            if (list.size == 1) {
                val time: Float = list[0].getEndDatePoint() - list[0].getBeginDatePoint()
                var pulseWidth: Double = pressure
                pulseWidth += list[0].getPulseWidth()
                // Each segment produces time*10 points, truncated. For example, a segment from 2.0
                // to 5.5 seconds yields 35 points.
                for (k in 0 until (time * 10).toInt()) {
                    // Only the single-segment case is scaled by currentMaxPressure. For example,
                    // with aerated 50, pulse 5, inflation 50 and max 10, the value is
                    // (55-50)/10*100 = 50.
                    val value = (pulseWidth-inflationValue)/currentMaxPressure
                    val realPressure = value*100
                    upTemplateLine.add(formatDot2(realPressure))
                }
            } else {
                for (j in list.indices) {
                    val time: Float = list[j].getEndDatePoint() - list[j].getBeginDatePoint()
                    if (j == 0) {
                        // The first segment holds a flat level of aeratedValue plus its pulse
                        // width, minus inflationValue.
                        pressure +=list[j].getPulseWidth()
                        for (k in 0 until (time * 10).toInt()) {
                            val value = (pressure - inflationValue).toDouble()
                            upTemplateLine.add(formatDot2(value))
                        }
                    } else if (j != list.size) {
                        // Later segments ramp linearly from the previous pulse width to their own.
                        // For example, going from 10 to 20 over 2 seconds gives 20 steps of 0.5.
                        // When time*10 is a whole number, pressure ends at aeratedValue plus that
                        // segment's pulse width.
                        val maxDiffer = list[j].getPulseWidth() - list[j - 1].getPulseWidth()
                        if (maxDiffer > 0) {
                            val differ = maxDiffer / (time * 10)
                            for (k in 0 until (time * 10).toInt()) {
                                pressure += differ
                                val value = (pressure - inflationValue).toDouble()
                                upTemplateLine.add(formatDot2(value))
                            }
                        } else if (maxDiffer == 0) {
                            for (k in 0 until (time * 10).toInt()) {
                                val value = (pressure - inflationValue).toDouble()
                                upTemplateLine.add(formatDot2(value))
                            }
                        } else {
                            val differ = abs(maxDiffer) / (time * 10)
                            for (k in 0 until (time * 10).toInt()) {
                                pressure -= differ
                                val value = (pressure - inflationValue).toDouble()
                                upTemplateLine.add(formatDot2(value))
                            }
                        }


                    }
                }
            }
        }
    }



    fun formatDot2(pressure: Double): Float {
        // BigDecimal(Double) keeps the exact binary value, so 1.005, which is stored just below
        // 1.005, rounds to 1.00 rather than 1.01.
        var bigDecimal: BigDecimal = BigDecimal(pressure)
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP)
        return bigDecimal.toFloat()
    }

    private fun configureChartData(list: List<ListBean>) {
        LogUtil.i("xxxxxxxxxxxxxxxxxxx计算")
        val dataList: MutableList<ListBean> = ArrayList()
        dataList.clear()
        val limitList: MutableList<ListBean> = ArrayList()
        // Only segments after one that ends exactly at warmUpTime are kept. If no segment matches,
        // the curve is just the starting point. If several match, the tail after each match is
        // appended.
        for (i in list.indices) {
            if (list[i].getEndDatePoint() == warmUpTime) {
                list.slice(0..i)
                limitList.addAll( list.slice(i+1..list.lastIndex) )
            }
        }
        dataList.addAll(limitList)
        // loopNum 1 adds no copies. Each extra loop copies the kept segments, shifted by the last
        // end minus warmUpTime, so each copy starts where the previous one ended. For example,
        // with warm-up 10 and segments 10–20 and 20–40, the second loop adds 40–50 and 50–70.
        for(i in 1 until loopNum){
            if (dataList.isEmpty()) break
            val endDatePoint = dataList[dataList.lastIndex].getEndDatePoint()
            LogUtil.i("循环的次数--》"+i+"结束时间"+endDatePoint)
            limitList.forEach {
                val listBean = ListBean()
                listBean.setBeginDatePoint(it.getBeginDatePoint()+endDatePoint-warmUpTime)
                listBean.setEndDatePoint(it.getEndDatePoint()+endDatePoint-warmUpTime)
                listBean.setPulseWidth(it.getPulseWidth())
                dataList.add(listBean)
            }
        }
        configLineState(dataList)
    }

    fun initChart(){
    }

    val linearGradientColor = AAGradientColor.linearGradient(
        AALinearGradientDirection.ToBottom,
        "#FF7496", "#FFF8FA"
    )

    val aaSeriesElementStandard =
        AASeriesElement()
            .name("")
            .type(AAChartType.Line)
            .fillColor(linearGradientColor)
            .color("#CDCDCD")

    /**
     * Property initializers run in declaration order, so pressureValueAll already exists here, as
     * an empty list. configureChart replaces this data later.
     */
    val aaSeriesElementPressure =
        AASeriesElement()
            .name("")
            .type(AAChartType.Spline)
            .fillColor(linearGradientColor)
            .color("#FF406F")
            .data(pressureValueAll.toTypedArray())

    /**
     * Holds the last label written by configureChart.
     */
    var time: String=""

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        // The int extra uses the same key as the action; -1 stands for a missing extra.
        if (intent?.action.equals("jpd.action.LOG")) {
            val cmd = intent?.getIntExtra("jpd.action.LOG",-1)
            cmd?.let {
                if (it == 2){
                    //显示已与手机切断连接
                    if(window.decorView.visibility==View.VISIBLE){
                        BasicsTipsDialog().setTitles("连接断开")
                            .isCancelable(false)
                            .setContents("产后康复仪已与手机断开连接")
                            .setConfirm {
                                it.dismiss()
                                // Confirming closes the dialog and routes to "/productive/main",
                                // from this activity's context.
                                LRouter.build("/productive/main").navigation(this@TrainingDetailActivity)
                            }.show(supportFragmentManager, "basicsCloseDialog")
                    }
                }
            }
        }
    }

}
