/*
 * Loads one pressure-test record by id, fills the result labels (adding ↑ or ↓ where a result
 * falls outside its reference text) and draws a chart with a template curve and a
 * measured-pressure curve. initView reads the "id" extra, initData asks the view model for the
 * record, and the pressureDetail observer does all the label, parsing and chart work once data
 * arrives. Inside the observer, aeratedValue is set first, then configureChartData fills
 * upTemplateLine, then pressureValueAll is replaced, and only then does configureChart copy those
 * lists into the series. A broadcast receiver on the same screen shows a blocking dialog and
 * routes back to the main page when the device disconnects or reports shutdown.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.aleyn.router.LRouter
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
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
import com.daltalix.fhrinstruments.databinding.ActivityReportBinding
import com.daltalix.fhrinstruments.fetalheart.utils.TimeUtils
import com.daltalix.fhrinstruments.productive.entity.ListBean
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel
import java.math.BigDecimal
import kotlin.math.abs

/**
 * 产后康复仪 报告
 */
@Deprecated("废弃")
class ReportActivity :
    BaseVMActivity<ActivityReportBinding, ProductiveHealthViewModel>(ActivityReportBinding::inflate) {

    /**
     * Record id from the launching intent; when it is null no detail request is made and the
     * observer never fills the page.
     */
    private var mId: String? = null

    /**
     * Template curve y-values built by configureChartData, ten points per second of each segment,
     * starting with one point at aeratedValue.
     */
    val upTemplateLine: ArrayList<Float> = ArrayList()

    /**
     * X-axis labels appended by configureChart, one per template point plus one extra.
     */
    val timeList: ArrayList<String> = ArrayList()

    /**
     * Measured pressure series; replaced by the record's top-level list before the chart is drawn.
     */
    var pressureValueAll: ArrayList<Int> = ArrayList()

    /**
     * Baseline height of the template curve; 50 unless the record's data supplies aeratedValue.
     */
    var aeratedValue = 50.0f

    /**
     * One top-to-bottom gradient shared as the fill of both series.
     */
    val linearGradientColor: Map<*, *> = AAGradientColor.linearGradient(
        AALinearGradientDirection.ToBottom,
        "#FF7496",
        "#FFF8FA"
    )

    /**
     * Grey straight-line series that configureChart loads with upTemplateLine.
     */
    val aaSeriesElementStandard: AASeriesElement =
        AASeriesElement().name("").type(AAChartType.Line)
            .fillColor(linearGradientColor).color("#CDCDCD")
    /**
     * Spline series for measured pressure; the data given here comes from the list as it is at
     * construction, and configureChart sets it again from the current pressureValueAll.
     */
    val aaSeriesElementPressure: AASeriesElement =
        AASeriesElement().name("").type(AAChartType.Spline)
            .fillColor(linearGradientColor).color("#FF406F")
            .data(pressureValueAll.toTypedArray())

    private var aaChartModel: AAChartModel? = null
    private var aaOptions: AAOptions? = null

    override fun initView() {
        super.initView()
        // Read here so initData has the id when it requests the record.
        mId = intent.getStringExtra("id")
        // Keeps the screen on while the report is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Supplies the view model type used for mViewModel.
     */
    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }

    override fun initData() {
        // The request runs first and its result comes back through pressureDetail, observed below.
        mId?.let { mViewModel.getPressureDetailById(it) }
        mViewModel.pressureDetail.observe(this, Observer {
            // Null emissions are ignored, so the page keeps whatever it showed before.
            it?.run {
                setTopTitle(basePlanName)
                binding.tvDate.text = TimeUtils.formatTime(beginTime.toLong(), "yyyy-MM-dd HH:mm:ss")
                // arrayOf(data) always holds one element, even when data is null, so this guard
                // passes and the safe calls inside do the null handling.
                if (arrayOf(data).isNotEmpty()) {
                    data?.durationTotal?.let {
                        binding.tvDuration.text=it
                    }
                }
                if (arrayOf(data).isNotEmpty()) {
                     data?.aeratedValue
                    // Must be set before configureChartData runs further down, because it seeds
                    // the template curve's first point.
                    data?.aeratedValue?.let {
                        aeratedValue=it
                    }
                }
                //快肌作用
                binding.fastTwitchGrade.text = result?.fastTwitchGrade
                if (referenceResult!=null){
                    // A reference such as "20-40mmHg" is stripped of the unit and split on "-"
                    // into min and max; a result of "45mmHg" becomes 45 > 40 and shows "↑45mmHg",
                    // "15mmHg" shows "↓", and anything in range, ends included, shows unmarked.
                    if (referenceResult?.restStaticPressureValue!!.contains("mmHg")) {
                        val split = referenceResult?.restStaticPressureValue?.replace("mmHg", "")
                            ?.split("-")?.toTypedArray()
                        // References without exactly one "-" give no label update for this field.
                        if (split?.size == 2) {
                            val min = split[0]
                            val max = split[1]
                            val toFloat = result?.restStaticPressureValue!!.replace("mmHg", "")
                                ?.toFloat()
                            if (toFloat!! > max!!.toFloat()) {
                                binding.restStaticPressureValue.text =
                                    "↑" + result?.restStaticPressureValue
                            } else if (toFloat < min!!.toFloat()) {
                                binding.restStaticPressureValue.text =
                                    "↓" + result?.restStaticPressureValue
                            } else {
                                binding.restStaticPressureValue.text =
                                    result?.restStaticPressureValue
                            }
                        }
                    }
                    //快肌动态压力不高于参考值时标记↓
                    if (referenceResult?.fastTwitchDynamicPressureValue!!.contains("mmHg")) {
                        // A reference such as ">30mmHg" is a lower threshold: a result of 35 shows
                        // as is, while 30 or below gets "↓", so equality counts as low.
                        if (referenceResult?.fastTwitchDynamicPressureValue!!.contains(">")) {
                            val max = referenceResult?.fastTwitchDynamicPressureValue
                                ?.replace("mmHg", "")
                                ?.replace(">", "")
                            val toFloat = result?.fastTwitchDynamicPressureValue
                                ?.replace("mmHg", "")
                                ?.toFloat()
                            if (toFloat!! > max!!.toFloat()) {
                                binding.fastTwitchDynamicPressureValue.text =
                                    result?.fastTwitchDynamicPressureValue
                            } else {
                                binding.fastTwitchDynamicPressureValue.text =
                                    "↓" + result?.fastTwitchDynamicPressureValue
                            }
                        }
                    }

                    //快肌疲劳
                    if (referenceResult?.fastTwitchFatigue!!.contains("%")) {
                        val min = referenceResult?.fastTwitchFatigue?.replace("%", "")?.toFloat()
                        val toFloat =
                            result?.fastTwitchFatigue?.replace("%", "")?.toFloat()
                        if (toFloat!! > min!!) {
                            binding.fastTwitchFatigue.text =
                                "↑" + result?.fastTwitchFatigue
                        } else if (toFloat < min) {
                            binding.fastTwitchFatigue.text =
                                "↓" + result?.fastTwitchFatigue
                        } else {
                            binding.fastTwitchFatigue.text = result?.fastTwitchFatigue
                        }
                    }
                    //慢肌 作用
                    if (referenceResult?.slowTwitchDynamicPressureValue!!.contains("mmHg")) {
                        // Same threshold rule as the fast-twitch dynamic value: above the ">"
                        // number is shown plain, equal or below gets "↓".
                        if (referenceResult?.slowTwitchDynamicPressureValue!!.contains(">")) {
                            val min = referenceResult?.slowTwitchDynamicPressureValue?.replace("mmHg", "")
                                ?.replace(">", "")?.toFloat()
                            val toFloat = result?.slowTwitchDynamicPressureValue?.replace("mmHg", "")
                                ?.toFloat()
                            if (toFloat!! > min!!) {
                                binding.slowTwitchDynamicPressureValue.text =
                                    result?.slowTwitchDynamicPressureValue
                            } else {
                                binding.slowTwitchDynamicPressureValue.text =
                                    "↓" + result?.slowTwitchDynamicPressureValue
                            }
                        }
                    }
                }
                //慢肌作用
                binding.slowTwitchGrade.text = result?.slowTwitchGrade

                //需要展示的数据
                if (data?.list != null) {
                    // The template curve is built only when the record's data carries segments;
                    // otherwise upTemplateLine keeps just what it already held.
                    configureChartData(data?.list!!)
                }
                if (list != null) {
                    // Must happen before configureChart, which copies pressureValueAll into the
                    // pressure series when it is called on the next line.
                    pressureValueAll = list as java.util.ArrayList<Int>
                }
                // Index 0 makes the time labels start at 00:00.
                binding.aaChartView.aa_drawChartWithChartOptions(configureChart(0).aa_toAAOptions())
                //慢肌耐力
                if (referenceResult != null) {
                    // Same percentage rule as fast-twitch fatigue: above the reference gets "↑",
                    // below gets "↓", equal stays unmarked.
                    if (referenceResult?.slowTwitchFatigue!!.contains("%")) {
                        val min = referenceResult?.slowTwitchFatigue?.replace("%", "")?.toFloat()
                        val toFloat =
                            result?.slowTwitchFatigue?.replace("%", "")?.toFloat()
                        if (toFloat!! > min!!) {
                            binding.slowTwitchFatigue.text =
                                "↑" + result?.slowTwitchFatigue
                        } else if (toFloat < min!!) {
                            binding.slowTwitchFatigue.text =
                                "↓" + result?.slowTwitchFatigue
                        } else {
                            binding.slowTwitchFatigue.text = result?.slowTwitchFatigue
                        }
                    }
                    //静置后
                    //静置后静态压力判断增加↑或者是↓
                    if (referenceResult?.afterStaticPressureValue!!.contains("mmHg")) {
                        // Same range rule as the rest static value: the "min-max" reference yields
                        // ↑ above max, ↓ below min, and plain text inside the range.
                        val splitString = referenceResult?.afterStaticPressureValue?.replace("mmHg", "")
                            ?.split("-")?.toTypedArray()
                        if (splitString?.size == 2) {
                            val min = splitString[0]
                            val max = splitString[1]
                            val toFloat = result?.afterStaticPressureValue?.replace("mmHg", "")
                                ?.toFloat()
                            if (toFloat!! > max!!.toFloat()) {
                                binding.afterStaticPressureValue.text =
                                    "↑" + result?.afterStaticPressureValue
                            } else if (toFloat < min!!.toFloat()) {
                                binding.afterStaticPressureValue.text =
                                    "↓" + result?.afterStaticPressureValue
                            } else {
                                binding.afterStaticPressureValue.text =
                                    result?.afterStaticPressureValue
                            }
                        }
                    }
                }
                //正常参数值
                if (referenceResult != null) {

                    // Reference texts are shown verbatim beside the results, with no parsing.
                    binding.referenceRestStaticPressureValue.text =
                        referenceResult?.restStaticPressureValue
                    binding.referenceFastTwitchDynamicPressureValue.text =
                        referenceResult?.fastTwitchDynamicPressureValue
                    binding.referenceFastTwitchGrade.text = referenceResult?.fastTwitchGrade
                    binding.referenceFastTwitchFatigue.text = referenceResult?.fastTwitchFatigue
                    binding.referenceSlowTwitchDynamicPressureValue.text =
                        referenceResult?.slowTwitchDynamicPressureValue
                    binding.referenceSlowTwitchGrade.text = referenceResult?.slowTwitchGrade
                    binding.referenceSlowTwitchFatigue.text = referenceResult?.slowTwitchFatigue
                    binding.referenceAfterStaticPressureValue.text =
                        referenceResult?.afterStaticPressureValue
                }
            }
        })
    }

    /**
     * 设置曲线展示数据
     */
    //设置index的数据
    fun configureChart(index: Int): AAChartModel {
        //把upTemplateLine.size的刻度值保存，后面循环需要
        val size = upTemplateLine.size
        //循环设置X轴
        for (i in 0..size) {
            // The loop runs 0..size inclusive, so it adds size+1 labels; each label is i/10
            // seconds plus index*20 seconds as mm:ss, matching the ten points per second of
            // configureChartData, e.g. i=125 with index 0 gives 12 s, "00:12", and with index 1
            // gives 32 s, "00:32".
            timeList.add(
                String.format(
                    "%02d:%02d",
                    (i / 10 + index * 20) / 60,
                    (i / 10 + index * 20) % 60
                )
            )
        }

        // toTypedArray copies the list, so later changes to upTemplateLine do not reach this
        // series until configureChart runs again.
        aaSeriesElementStandard.data(upTemplateLine.toTypedArray())

        aaSeriesElementPressure.data(pressureValueAll.toTypedArray())

        // A tick every 20 categories is one label per two seconds; the plot scrolls horizontally
        // with a minimum width of 2300, starting at the left, with markers hidden and no animation
        // time.
        return AAChartModel().dataLabelsEnabled(false).legendEnabled(false)
            .chartType(AAChartType.Spline)
            .animationType(AAChartAnimationType.Bounce).yAxisTitle("")
            .animationDuration(0)
            .categories(timeList.toTypedArray())
            .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank)
            .xAxisTickInterval(20)
            .markerRadius(0f)
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth(2300)
                    .scrollPositionX(0f)
            )
            .series(
                arrayOf<Any>(
                    aaSeriesElementStandard,
                    aaSeriesElementPressure
                )
            )
    }

    /**
     * 测量曲线数据转换
     */
    private fun configureChartData(list: List<ListBean>) {
        // The curve starts at the baseline; every later point is this running value after its
        // step.
        var pointY = aeratedValue
        upTemplateLine.add(pointY)
        var aDouble = 0
        if (list.size > 0) {
            // With one segment the curve jumps by pulseWidth rounded half-up to two decimals and
            // stays flat for duration*10 points, e.g. baseline 50, pulseWidth 12.5 and a 3-second
            // segment give 62.5 repeated 30 times.
            if (list.size == 1) {//只有一个点
                val endDatePoint = list[0].endDatePoint - list[0].beginDatePoint
                pointY += BigDecimal(list[0].pulseWidth).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toFloat()
                // The duration times ten is truncated by toInt, so fractions of a tenth of a
                // second add no point.
                while (aDouble < (endDatePoint * 10).toInt()) {
                    upTemplateLine.add(pointY)
                    aDouble++
                }
            } else {
                // The first segment is handled like the single case; each later segment ramps from
                // the previous pulseWidth to its own over its duration.
                for (j in list.indices) {
                    val endDatePoint = list[j].endDatePoint - list[j].beginDatePoint
                    if (j == 0) {
                        pointY += BigDecimal(list[j].pulseWidth).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toFloat()
                        for (k in 0 until (endDatePoint * 10).toInt()) {
                            upTemplateLine.add(pointY)
                        }
                    } else if (j != list.size) {
                        // The sign of the pulseWidth change picks rising, flat or falling.
                        val aDouble2 = list[j].pulseWidth - list[j - 1].pulseWidth
                        if (aDouble2 > 0) {
                            var k = 0
                            while (k < (endDatePoint * 10).toInt()) {
                                // The step is the change divided by the point count, rounded to
                                // two decimals through text, so rounding can build up: a change of
                                // 10 over 3 seconds gives 30 steps of 0.33 and ends 9.9 higher,
                                // while a change of 10 over 2 seconds gives 20 steps of 0.50 and
                                // ends exactly 10 higher.
                                val s =
                                    java.lang.String.format("%.2f", aDouble2 / (endDatePoint * 10))
                                pointY += s.toFloat()
                                upTemplateLine.add(pointY)
                                k++
                            }
                        } else if (aDouble2 == 0) {
                            // No change keeps the curve flat for the segment's duration.
                            for (k in 0 until (endDatePoint * 10).toInt()) {
                                upTemplateLine.add(pointY)
                            }
                        } else {//小于0,减少
                            var k = 0
                            val aDouble1 = endDatePoint * 10
                            while (k < aDouble1.toInt()) {
                                // The fall mirrors the rise, using the absolute change and the
                                // same two-decimal rounding of each step.
                                val s =
                                    java.lang.String.format(
                                        "%.2f",
                                        abs(aDouble2) / (endDatePoint * 10)
                                    )
                                pointY -= s.toFloat()
                                upTemplateLine.add(pointY)
                                k++
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes to the device log, send and receive broadcasts; matching intents arrive in
        // receiverUpdate.
        registerReceiver(
            "jpd.action.LOG",
            "jpd.action.BLE_SEND",
            "jpd.action.BLE_RECEIVE"
        )
    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        if (intent?.action == "jpd.action.LOG") {
            intent?.getIntExtra("jpd.action.LOG", -1)?.let {
                // Log code 2 shows the disconnect dialog, but only while the window's decor view
                // is visible.
                if (it == 2 && window.decorView.visibility == View.VISIBLE) {
                    BasicsTipsDialog()
                        .setTitles("连接断开")
                        .isCancelable(false)
                        .setContents("产后康复仪已与手机断开连接")
                        .setConfirm {
                            it.dismiss()
                            // Confirming closes the dialog and routes to "/productive/main"
                            // through LRouter.
                            LRouter.build("/productive/main").navigation(this)
                        }
                        .show(supportFragmentManager, "basicsCloseDialog")
                }
            }
        } else if (intent?.action == "jpd.action.BLE_RECEIVE") {
            val bytes = intent.getByteArrayExtra("jpd.action.BLE_RECEIVE")
            // 24 is 0x18; a missing function_code falls back to 0x01 and is ignored.
            if (intent.getIntExtra("function_code", 0x01) == 24) {
                // The payload's hex text is parsed as a hex Int, as ParseCODE_18 reads it, and
                // compared with 0x10.
                val check = DigitalTrans.byte2HexStr(bytes)
                if (check.toInt(16) == 0x10) {
                    // The shutdown dialog is shown only while the window's decor view is visible,
                    // and it cannot be dismissed by tapping outside it.
                    if (window.decorView.visibility == View.VISIBLE) {
                        BasicsTipsDialog()
                            .setTitles("设备关机")
                            .isCancelable(false)
                            .setContents("产后康复仪已与手机断开连接，请重新连接")
                            .setConfirm {
                                it.dismiss()
                                // Like the disconnect dialog, confirming returns to the main
                                // route.
                                LRouter.build("/productive/main").navigation(this)
                            }
                            .show(supportFragmentManager, "basicsCloseDialog")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 页面跳转
         */
        @JvmStatic
        fun start(context: Context?, id: String?) {
            // The id goes into the "id" extra that initView reads; with a null context no activity
            // is started.
            val intent = Intent(context, ReportActivity::class.java)
                .putExtra("id", id)
            context?.startActivity(intent)
        }
    }
}
