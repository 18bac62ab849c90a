/*
 * Plots a baby's height, weight or head circumference, chosen by the "type" argument, as a line
 * over five stacked percentile bands. The bands are read from a JSON asset, and the chart is drawn
 * in a scrollable WebView chart. initDataVB picks the unit, series name and asset, then registers
 * a JavaScript bridge and a touch listener. It also observes both the view model's graph data and
 * a refresh event that reloads the baby from MMKV and requests the data again. Each update goes
 * through fillChartData, which lays readings out by day of age and turns percentiles into stack
 * differences, and then setChartData, which draws the chart. 500 ms after drawing, a script
 * reports the scroll container's edges back through the bridge, and the touch listener reads those
 * flags to decide when the parent may take a horizontal swipe.
 */
package com.daltalix.fhrinstruments.homehealth.newbaby

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartStackingType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartZoomType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAInactive
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabel
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotLinesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aatools.AARgba
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.bean.BabyInfo
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.databinding.FragmentNewBabyChartBinding
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyALlDataBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyBabyGraphRequestBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyGraphBean
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat

/**
 * The age, unit and type fields are shared across methods, so initDataVB or a refresh must set
 * them before fillChartData and setChartData read them to build arrays and JavaScript.
 */
class NewBabyDataChartFragment :
    BaseNewVMFragment<FragmentNewBabyChartBinding, HomeHealthViewModel>(
        FragmentNewBabyChartBinding::inflate
    ) {
    /**
     * Whole days from the birth date to now, from getBirthDay; it is today's x position, one less
     * than the size of the measured-line array, and where the dashed marker goes.
     */
    private var birthDay = 0

    @Volatile
    private var isLeftEdge: Boolean = false

    /**
     * Same as isLeftEdge for the right end of the scroll container.
     */
    @Volatile
    private var isRightEdge: Boolean = false
    /**
     * Number of percentile rows plotted, set in fillChartData as birthDay plus overDay capped at
     * 1856.
     */
    private var totalDay = 0
    /**
     * strUnit and strType are set per type in initDataVB and pasted into the tooltip script;
     * strType also names the measured series, so the tooltip can tell it from the bands.
     */
    private var strUnit = ""
    private var strType = ""
    /**
     * Days shown past today; it widens the plot area and extends the bands beyond the last
     * reading.
     */
    private val overDay = 20
    /**
     * Birth date cut to yyyy-MM-dd; the tooltip script adds this.x days to it to show a point's
     * calendar date.
     */
    private var dateBirth = ""
    @SuppressLint("SimpleDateFormat")
    private val sdf1 = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Runs the one-time setup for the view: arguments pick the measurement and asset, then the
     * bridge, touch listener and observers are registered; drawing happens only inside the data
     * observer.
     */
    override fun FragmentNewBabyChartBinding.initDataVB() {
        // Missing arguments fall back to type 1, sex 1, and empty id and birth date; sex and
        // pregnantId are vars because the refresh observer overwrites them.
        val types = arguments?.getInt("type") ?: 1
        var sex = arguments?.getInt("sex") ?: 1
        var pregnantId = arguments?.getString("pregnantId") ?: ""
        dateBirth = arguments?.getString("dateBirth") ?: ""
        var fileName = ""
        // Keeps only the text before the first space, dropping any time part so sdf1 sees just the
        // date.
        dateBirth = dateBirth.split(" ")[0]
        birthDay = getBirthDay(dateBirth)
        apply {

            // A refresh reloads the stored baby, recomputes its age and asks again for the same
            // type; the result reaches the chart through the newBabyGraphBeanData observer below,
            // which also swaps the percentile table if sex changed.
            LiveEventBus.get<Any>("liveevent_key_newbaby_refresh")
                .observe(this@NewBabyDataChartFragment) {
                    // Missing stored fields fall back to sex 1 and empty id and date, the same
                    // defaults as the arguments.
                    val babyInfo = MMKVTools.decodeParcelable("key_jaundice_baby_HW", BabyInfo::class.java)
                    sex = babyInfo?.sex ?: 1
                    pregnantId = babyInfo?.id ?: ""
                    dateBirth = babyInfo?.dateBirth?:""
                    dateBirth = dateBirth.split(" ")[0]
                    birthDay = getBirthDay(dateBirth)
                    mViewModel.getMonitorBabyGraph(
                        NewBabyBabyGraphRequestBean(
                            types,
                            pregnantId
                            )
                    )
                }
            // Types 1, 2 and 3 map to height, weight and head circumference with matching asset
            // names; any other type leaves fileName empty and the unit label unchanged.
            when (types) {
                1 -> {
                    tvUnit.text = "身高（cm）"
                    strUnit = "cm"
                    strType = "宝宝身高"
                    if (sex == 1) {
                        fileName = "g_newborn_weight_level_man1.json"
                    } else {
                        fileName = "g_newborn_weight_level_wman1.json"
                    }

                }

                2 -> {
                    tvUnit.text = "体重（kg）"
                    strUnit = "kg"
                    strType = "宝宝体重"
                    if (sex == 1) {
                        fileName = "g_newborn_weight_level_man2.json"
                    } else {
                        fileName = "g_newborn_weight_level_wman2.json"
                    }

                }

                3 -> {
                    tvUnit.text = "头围（cm）"
                    strUnit = "cm"
                    strType = "宝宝头围"
                    if (sex == 1) {
                        fileName = "g_newborn_weight_level_man3.json"
                    } else {
                        fileName = "g_newborn_weight_level_wman3.json"
                    }
                }
            }
            // loadedSex records which sex this table belongs to, so the data observer rereads the
            // asset only when a refresh changes sex.
            var chartListData = readPercentiles(fileName)
            var loadedSex = sex

            // The bridge named AndroidEdge is added before any chart is drawn, so the script
            // injected by setChartData can call onScrollPosition.
            val webViews = findWebView(chartView)
            webViews?.settings?.javaScriptEnabled = true
            webViews?.addJavascriptInterface(object {
                @JavascriptInterface
                fun onScrollPosition(isLeft: Boolean, isRight: Boolean) {
                    this@NewBabyDataChartFragment.isLeftEdge = isLeft
                    this@NewBabyDataChartFragment.isRightEdge = isRight
                }
            }, "AndroidEdge")

            // Start point of the current gesture, kept across touch events by the listener
            // closure.
            var startX = 0f
            var startY = 0f

            // Vertical drags always go to the parent; horizontal drags stay in the chart unless it
            // already sits at the edge in the swipe direction. Returning false lets the WebView
            // still receive every event.
            chartView.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        // 按下时，默认禁止父亲干预
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    // Example: deltaX 40 and deltaY 10 count as a horizontal, rightward move, so
                    // the chart keeps it while isLeftEdge is false and releases it to the parent
                    // once the container reports its left end.
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.x - startX
                        val deltaY = event.y - startY

                        // 横向滑动占优
                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            // 判断是否到达左边界且向右滑动(deltaX > 0) OR 到达右边界且向左滑动(deltaX < 0)
                            val shouldDisallow = if (deltaX > 0) {
                                !isLeftEdge  // 没在左边界 → 父控件不干预
                            } else {
                                !isRightEdge
                            }
                            v.parent?.requestDisallowInterceptTouchEvent(shouldDisallow)
                        } else {
                            v.parent?.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    // 抬起/取消时允许父控件滑动
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
            // Redraws on every data update with the current table; the sex check comes first
            // because a refresh may have changed sex since the table was read.
            mViewModel.newBabyGraphBeanData.observe(this@NewBabyDataChartFragment) {

                // The reference table is reused on every data update and parsed again only when
                // a refresh event has switched the sex.
                if (sex != loadedSex) {
                    loadedSex = sex
                    chartListData = readPercentiles(percentileFileName(types, sex))
                }
                fillChartData(chartListData, this@initDataVB, types, it)
            }
        }
    }

    /**
     * Parses a JSON list of percentile rows; any exception is printed and becomes null, which
     * fillChartData turns into empty bands. An empty name parses empty text instead of opening an
     * asset.
     */
    private fun readPercentiles(fileName: String): MutableList<NewBabyALlDataBean>? = try {
        Gson().fromJson(
            if (fileName.isEmpty()) "" else getJson(requireContext(), fileName),
            object : TypeToken<List<NewBabyALlDataBean>>() {}.type
        )
    } catch (e: Exception) {
        println("try exception,${e.message}")
        null
    }

    /**
     * Builds the same names as the when in initDataVB, e.g. type 2 and sex 1 give
     * g_newborn_weight_level_man2.json; any sex other than 1 picks the wman file, and a type
     * outside 1..3 gives an empty name.
     */
    private fun percentileFileName(types: Int, sex: Int): String {
        if (types !in 1..3) return ""
        return if (sex == 1) "g_newborn_weight_level_man$types.json" else "g_newborn_weight_level_wman$types.json"
    }

    /**
     * Turns readings into an array indexed by day of age and percentile rows into stacked band
     * heights, then passes both to setChartData; any exception is only printed.
     */
    private fun fillChartData(
        chartListData: MutableList<NewBabyALlDataBean>?,
        binding: FragmentNewBabyChartBinding,
        types: Int,
        it: List<NewBabyGraphBean>
    ) {

        // arrData1 is the p3 base and arrData2..arrData5 are the successive gaps up to p97.
        val arrData1 = ArrayList<Double>()
        val arrData2 = ArrayList<Double>()
        val arrData3 = ArrayList<Double>()
        val arrData4 = ArrayList<Double>()
        val arrData5 = ArrayList<Double>()
        // One slot per day from 0 to birthDay; days without a reading keep the "null" placeholder,
        // and the measured series connects across them via connectNulls.
        val arrRealline = ArrayList<Any>()
        try {
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, heightes ->
                    val day = heightes.birthDay
                    // Only the first reading triggers the fill, and only if its day is not
                    // negative; otherwise the array stays empty and the size check below drops
                    // every reading.
                    if (index == 0 && day >= 0) {

                        for (i in 0..birthDay) {
                            arrRealline.add("null")
                        }
                    }
                    // A reading is kept only if its day is within 0..birthDay, its value is
                    // positive and in the type's range; a later reading for the same day
                    // overwrites an earlier one. Example: at age 30 there are 31 slots, so a
                    // reading for day 31 is dropped.
                    if (day >= 0 && heightes.data > 0f && arrRealline.size > 0 && day < arrRealline.size) {
                        val data = heightes.data
                        // Accepted ranges are height 40–160, weight 0–36 and head 30–63; values
                        // outside them leave the placeholder, and other types place nothing.
                        when (types) {
                            1 -> {
                                if (data >= 40 && data <= 160) {
                                    arrRealline[heightes.birthDay] = data
                                }
                            }

                            2 -> {
                                if (data >= 0f && data <= 36f) {
                                    arrRealline[heightes.birthDay] = data
                                }
                            }

                            3 -> {
                                if (data >= 30f && data <= 63f) {
                                    arrRealline[heightes.birthDay] = data
                                }
                            }
                        }
                    }
                }
            }
            // Example: age 30 gives 50 days of bands; age 1850 would give 1870 and is capped to
            // 1856.
            totalDay = if ((birthDay + overDay) < 1856) {
                birthDay + overDay
            } else {
                1856
            }

            // 堆叠面积图：每档百分位存与下一档的差值
            chartListData?.forEachIndexed { index, heightes ->
                if (index < totalDay) {
                    arrData1.add(heightes.p3)
                    arrData2.add(heightes.p15 - heightes.p3)
                    arrData3.add(heightes.p50 - heightes.p15)
                    arrData4.add(heightes.p85 - heightes.p50)
                    arrData5.add(heightes.p97 - heightes.p85)
                }

            }

            // Arrays go top band first, matching setChartData's parameter order arr5 down to arr1.
            setChartData(
                binding,
                types,
                arrData5,
                arrData4,
                arrData3,
                arrData2,
                arrData1,
                arrRealline
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Truncates elapsed milliseconds to whole days from midnight of the birth date in the default
     * time zone. Example: 36 hours later is 129,600,000 ms, which divides to 1.5 and becomes 1.
     */
    private fun getBirthDay(birth: String): Int {
        val timeStamp = sdf1.parse(birth).time
        val day = ((System.currentTimeMillis() - timeStamp) / 24 / 60 / 60 / 1000).toInt()
        return day
    }

    /**
     * Wraps each string in single quotes followed by a comma, e.g. ["a","b"] gives ['a','b',] and
     * an empty array gives [].
     */
    fun javaScriptArrayStringWithJavaArray(javaArray: Array<String>): String {
        val stringBuffer = StringBuilder()
        for (javaArrayIterator in javaArray) {
            stringBuffer.append("'").append(javaArrayIterator).append("',")
        }
        return "[" + stringBuffer + "]"
    }

    /**
     * Builds the options, draws them in chartView and, 500 ms later, injects the edge-reporting
     * script; series index 0 is the measured line and indexes 1 to 5 are the bands from 97% down
     * to 3%.
     */
    private fun setChartData(
        binding: FragmentNewBabyChartBinding,
        type: Int,
        arr5: ArrayList<Double>,
        arr4: ArrayList<Double>,
        arr3: ArrayList<Double>,
        arr2: ArrayList<Double>,
        arr1: ArrayList<Double>,
        arrRealline: ArrayList<Any>
    ) {
        val arrData5 = arr5.toArray()

        val arrAverage5 = arrData5

        // Six slots for the measured line and five bands; the array is cast to Array<Any> only
        // after every slot is filled.
        val arrAverageline = Array<Any?>(6) { null }

        val arrReallinea = arrRealline.toArray()

        // The plot is widened to 15 px per day of birthDay plus overDay and scrolled to today's
        // share of totalDay. Example: age 30 gives minWidth 750 and a scroll position of 30/50 =
        // 0.6.
        val chartModel = AAChartModel()
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth((birthDay + overDay) * 15)
                    .scrollPositionX(birthDay.toFloat() / totalDay)
            )
            .markerSymbolStyle(AAChartSymbolStyleType.Normal)
            .dataLabelsEnabled(false) //是否显示数值
            .stacking(AAChartStackingType.Normal)
            .zoomType(AAChartZoomType.None)
            .markerRadius(0f)
            .yAxisTitle("")
            .yAxisGridLineWidth(0.5f)
            .xAxisGridLineWidth(0.5f)


        // zIndex 6 puts the measured line above the bands; it keeps full opacity while another
        // series is hovered and connects across placeholder days.
        arrAverageline[0] =
            AASeriesElement()
                .name(strType)
                .color("#FF406F")
                .lineWidth(3f)
                .type(AAChartType.Spline)
                .connectNulls(true)
                .marker(
                    AAMarker()
                        .radius(2f)
                        .enabled(true)
                )
                .zIndex(6)
                .states(AAStates().inactive(AAInactive().opacity(1f)))
                .data(arrReallinea)

        // Each band's data is a difference from fillChartData, so its drawn top lands on the named
        // percentile only through normal stacking.
        arrAverageline[1] =
            AASeriesElement()
                .name("97%")
                .color(AARgba(255, 64, 111, 0.7f))
                .type(AAChartType.Areaspline)
                .fillOpacity(0.4f)
                .lineWidth(1f)
                .data(arrAverage5)

        arrAverageline[2] =
            AASeriesElement()
                .name("85%")
                .color(AARgba(137, 221, 123, 0.7f))
                .type(AAChartType.Areaspline)
                .fillOpacity(0.4f)
                .lineWidth(1f)
                .data(arr4.toArray())

        arrAverageline[3] =
            AASeriesElement()
                .name("50%")
                .color(AARgba(137, 221, 123, 0.7f))
                .type(AAChartType.Areaspline)
                .fillOpacity(0.4f)
                .lineWidth(1f)
                .data(arr3.toArray())

        arrAverageline[4] =
            AASeriesElement()
                .name("15%")
                .color(AARgba(255, 179, 44, 0.7f))
                .type(AAChartType.Areaspline)
                .fillOpacity(0.4f)
                .lineWidth(1f)
                .data(arr2.toArray())


        // Zero fill leaves the area under p3 uncoloured, so shading starts at the 3% line.
        arrAverageline[5] =
            AASeriesElement()
                .name("3%")
                .color(AARgba(255, 179, 44, 0.7f))
                .type(AAChartType.Areaspline)
                .fillOpacity(0f)
                .lineWidth(1f)
                .data(arr1.toArray())


        @Suppress("UNCHECKED_CAST")
        val aaOptions = chartModel
            .series(arrAverageline as Array<Any>)
            .aa_toAAOptions()

        // The axis starts at -1 without snapping to a tick, so day 0 is not on the left edge; the
        // label formatter below blanks negative values.
        aaOptions.xAxis?.min = -1f
        aaOptions.xAxis?.startOnTick = false
        // Each type's y minimum equals the lower bound accepted for its readings in fillChartData
        // (40, 0, 30); other types keep the defaults.
        when (type) {
            1 -> {
                aaOptions.yAxis?.tickInterval = 10
                aaOptions.yAxis?.min = 40f
            }

            2 -> {
                aaOptions.yAxis?.tickInterval = 4
                aaOptions.yAxis?.min = 0f
            }

            3 -> {
                aaOptions.yAxis?.tickInterval = 3
                aaOptions.yAxis?.min = 30f
            }
        }
        // Value 0 is labelled as birth, and positive values show the day count with a day suffix.
        aaOptions.xAxis?.labels?.useHTML(true)
            ?.formatter(
                """ 
                        function () {
                          if(this.value===0){
                            return "出生";
                          }else if(this.value<0){
                            return "";
                          }else{
                            return this.value+"天";
                          }
                       }"""
            )
        // A dashed line labelled as today at x = birthDay; it is left out on the birth day itself,
        // when birthDay is 0.
        if (birthDay > 0) {
            aaOptions.xAxis?.plotLines =
                arrayOf(
                    AAPlotLinesElement()
                        .color("#F76A06")
                        .value(birthDay)
                        .width(1)
                        .dashStyle(AAChartLineDashStyleType.Dash)
                        .label(
                            AALabel()
                                .textAlign(AAChartAlignType.Right)
                                .verticalAlign("bottom")
                                .x(-5)
                                .y(-5)
                                .rotation(0)
                                .formatter(
                                    """                       function () {
                          let wholeContentStr ='<span style=\"' + 'color:#F76A06;font-size:13px\"' + '>今天</span><br/>';
                          return wholeContentStr;
                       }"""
                                )
                        )
                )
        }
        // The tooltip script walks the hovered points from last to first, adding each y to a
        // running total, so a band shows its cumulative percentile value while the series named
        // strType shows its own y; points with y 0 are skipped. Example: bands of 46 and 1.5 make
        // the 15% row read 47.50.
        aaOptions.tooltip = AATooltip()
            .useHTML(true)
            .formatter(
                """
    function () {
            let date = new Date('$dateBirth');  
            date.setDate(date.getDate() + this.x);
            let year = date.getFullYear();  
            let month = String(date.getMonth() + 1).padStart(2, '0');  
            let day = String(date.getDate()).padStart(2, '0'); 
            let strDate= year + "-" + month + "-" + day;
    
            let wholeContentStr ='<span style=\"' + 'color:lightGray;text-align: center; font-size:13px\"' + '>出生天数: ' + this.x + ' 天</span><br/>';
             wholeContentStr +='<span style=\"' + 'color:lightGray;text-align: center; font-size:13px\"' + '>记录时间: '+strDate+'</span><br/>';
            let length = this.points.length;
            let basicLiney = 0;
            let lastY=0;

            for (let i = length -1 ; i >=0; i--) {
                let thisPoint = this.points[i];
                let yValue = thisPoint.y;
                basicLiney = yValue + lastY ;
                if (yValue != 0) {
                    
                    if(thisPoint.series.name == '$strType' ){
                        let spanStyleStartStr = '<span style=\"color:lightGray; font-size:13px\"' + '>◉ ';
                        let spanStyleEndStr = '</span> <br/>';
                        wholeContentStr = spanStyleStartStr + thisPoint.series.name + ': ' + yValue.toFixed(2) + ' $strUnit' + spanStyleEndStr + wholeContentStr;
                    }else{
                        let spanStyleStartStr = '<span style=\"' + 'color:'+ thisPoint.color + '; font-size:13px\"' + '>◉ ';
                        let spanStyleEndStr = '</span> <br/>';
                        wholeContentStr = spanStyleStartStr + thisPoint.series.name + ': ' + basicLiney.toFixed(2) + ' $strUnit' + spanStyleEndStr + wholeContentStr;
                    }
                }
                lastY = basicLiney
            }
            return wholeContentStr;
        }
                    """.trimIndent()
            )
            .valueDecimals(2)
            .backgroundColor(AARgba(0, 0, 0, 0.5f))
            .borderColor("#ee000000")
        // After drawing, it waits 500 ms, searches for the WebView again and injects the scroll
        // script.
        binding.chartView.aa_drawChartWithChartOptions(aaOptions)
        binding.chartView.postDelayed({
            val webView = findWebView(binding.chartView)
            // The script treats the first div that overflows sideways by more than 5 px as the
            // scroll container and reports edges with 5 px tolerance once at once and on every
            // scroll; if none exists yet, nothing is sent and the edge flags keep their values.
            webView?.evaluateJavascript(
                """(function() {
    var findContainer = function() {
        var elems = document.querySelectorAll('div');
        for (var i = 0; i < elems.length; i++) {
            var el = elems[i];
            if (el.scrollWidth > el.clientWidth + 5) {
                return el;
            }
        }
        return null;
    };
    var container = findContainer();
    if (container) {
        var checkEdge = function() {
            var isLeft = (container.scrollLeft <= 5);
            var isRight = (container.scrollLeft + container.clientWidth >= container.scrollWidth - 5);
            if (window.AndroidEdge) {
                window.AndroidEdge.onScrollPosition(isLeft, isRight);
            }
        };
        container.onscroll = checkEdge;
        checkEdge();
    }
})();""",
                null
            )
        }, 500)
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, else the first WebView
     * in child order, or null.
     */
    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val result = findWebView(view.getChildAt(i))
                if (result != null) return result
            }
        }
        return null
    }

    /**
     * Tells the base class which view model type backs mViewModel.
     */
    override fun viewModelClass() = HomeHealthViewModel::class.java

    /**
     * Reads an asset as text, joining lines without separators; an IOException is printed and
     * whatever was read so far, possibly nothing, is returned. A null name throws
     * NullPointerException, which the IOException handler does not catch.
     */
    fun getJson(context: Context, fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf =
                BufferedReader(
                    InputStreamReader(
                        assetManager.open(fileName!!)
                    )
                )
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

}
