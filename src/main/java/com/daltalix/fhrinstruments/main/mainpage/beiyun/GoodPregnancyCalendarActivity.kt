/*
 * Shows a fertility calendar screen with three parts: a horizontal strip of days, an area chart of
 * daily pregnancy rates, and a list of hint items that can play audio and video. Data arrives
 * through view-model observers. The calendar result rebuilds the header (strip, chart and cycle
 * labels) and then requests the hints for today's period, and mergeData flattens that result into
 * the list adapter. When the strip stops scrolling, the centred day moves the chart selection and
 * loads that day's hints. headBinding is set in initViewVB and read by the observers, so it must
 * be assigned before calendar data arrives.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLayoutType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartVerticalAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAItemStyle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.TypeItemDecoration
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toPx
import com.daltalix.common.widget.audioplayer.AudioManager
import com.daltalix.fhrinstruments.databinding.ActivityHomeBeiyunGoodPregnancyCalendarBinding
import com.daltalix.fhrinstruments.databinding.ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding
import com.daltalix.fhrinstruments.main.bean.BabyGrowItemInfo
import com.daltalix.fhrinstruments.main.bean.GrowthHintListInfo
import com.daltalix.fhrinstruments.main.grow.playertype.CustomManager
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.DailyCycleInfoList
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetGoodPregnancyCalendarResult
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.kmp.overseas.KMPMainActivity

/**
 * The main binding holds the day strip, the hint list, the go-today button and the back and record
 * buttons. The list header's binding holds the chart and the two cycle text lines.
 */
class GoodPregnancyCalendarActivity : BaseNewVMActivity<ActivityHomeBeiyunGoodPregnancyCalendarBinding, MenstrualViewmodule>(ActivityHomeBeiyunGoodPregnancyCalendarBinding::inflate) {

    companion object {
        fun start(context: Context) {
            // Opens the screen through KMPMainActivity with a route string, not with an intent for
            // this class.
            KMPMainActivity.start(context, "route.RouterGoodPregnancyCalendar")
        }
    }

    override fun viewModelClass() = MenstrualViewmodule::class.java

    /**
     * Inflated in initViewVB and added as the list header. The calendar observer and
     * scrollEndSnapPosition both read it.
     */
    private lateinit var headBinding: ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding

    /**
     * Index of today in the calendar adapter's list. That list has a placeholder at index 0, so
     * this value is one more than the matching chart index. indexOfFirst yields -1 when no day
     * matches today.
     */
    var todayPosition = 0

    /**
     * One snap helper is reused for the strip. setCalendar attaches it on every calendar update,
     * and attaching it again to the same RecyclerView does nothing.
     */
    val snapHelper: PagerSnapHelper by lazy { PagerSnapHelper() }
    private val babyGrowAdapter: GoodPregnancyAdapter by lazy {
        GoodPregnancyAdapter()
    }
    private val calendarAdapter: GoodPregnancyCalendarAdapter by lazy {
        GoodPregnancyCalendarAdapter()
    }
    val audioManager: AudioManager by lazy { AudioManager() }
    /**
     * The hint item the audio listeners were last bound to. It is kept so its playing flag can be
     * cleared when a different item starts.
     */
    private var audioItem: BabyGrowItemInfo? = null
    /**
     * Held so setCalendar can remove the previous listener before adding a new one; otherwise each
     * calendar refresh would stack another listener.
     */
    private var calendarScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Key passed to CustomManager.backFromWindowFull on back press. Each "fullKey" bus event
     * replaces it.
     */
    var fullkey: String = "null"

    override fun ActivityHomeBeiyunGoodPregnancyCalendarBinding.initViewVB() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        // The status bar is made translucent, so the root is padded by the bar's height to keep
        // content below it.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        llLeftImg1.setOnClickListener { onBackPressed() }

        rightText.setOnClickListener {
            KMPMainActivity.start(this@GoodPregnancyCalendarActivity, "route.MenstrualRecord")
        }
        RvUtils.with(this@GoodPregnancyCalendarActivity)
            .adapter(babyGrowAdapter)
            .itemDecoration(
                TypeItemDecoration(
                    20.toPx(),
                    intArrayOf(0),
                    10.toPx(),
                    30.toPx()
                )
            )
            .into(recyclerView)

        // Adding the header shifts every list row down by one, which is why hint rows are notified
        // at position + 1.
        ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding.inflate(layoutInflater).also {
            babyGrowAdapter.addHeaderView(it.root)
            headBinding = it
        }

    }


    override fun ActivityHomeBeiyunGoodPregnancyCalendarBinding.initDataVB() {
        // Only the calendar is requested here. Hint items are requested later from setHeadView,
        // once today's period is known.
        mViewModel.getGoodPregnancyCalendar()
    }

    override fun observe() {
        super.observe()
        // Fires for every calendar result, including the refetch in each onResume, and rebuilds
        // the whole header each time.
        mViewModel.getGoodPregnancyCalendarData.observe(this) {
            setHeadView(headBinding, it)
        }
        mViewModel.getNowGrowthData.observe(this) {
            // Only the first entry of the growth result is used. A null or empty result gives an
            // empty list.
            val pageItems = it?.getOrNull(0)?.growthHintList

            val mergedItems = mergeData(pageItems)
            babyGrowAdapter.setNewInstance(mergedItems.toMutableList())
        }

        // Items posted on this bus key start or pause audio through initPlayer. Payloads of any
        // other type are ignored.
        LiveEventBus.get<Any>("baby_grow_video_action_beiyun")
            .observe(this) {
                if (it is BabyGrowItemInfo) {
                    initPlayer(it)
                }
            }
        LiveEventBus.get<Any>("fullKey")
            .observe(this) {
                fullkey = it as String
            }

    }

    /**
     * Flattens grouped hints into one list. Each group adds a title row (type 0, isTitleTop)
     * followed by its items, and the last item is flagged isBottom. Example: groups of 2 and 1
     * items give title 0, items 1 and 2 (2 is bottom), title 3, then item 4 (bottom). A group with
     * a null list still produces its title row.
     */
    fun mergeData(pageItems: List<GrowthHintListInfo>?): List<BabyGrowItemInfo> {
        val mergedItems = mutableListOf<BabyGrowItemInfo>()
        mergedItems.clear()
        pageItems?.forEach { info ->
            mergedItems.add(BabyGrowItemInfo().apply {
                type = 0
                title = info.title
                // mergedItems.size is read before the add, so it equals the new row's index in the
                // flattened list.
                position = mergedItems.size
                isTitleTop = true
            })

            info.growthHintList?.let { itemList ->
                val lastIndex = itemList.size - 1
                itemList.forEachIndexed { index, itemInfo ->
                    mergedItems.add(BabyGrowItemInfo().apply {
                        type = itemInfo.type
                        title = itemInfo.title
                        content = itemInfo.content
                        duration = itemInfo.duration
                        fileType = itemInfo.fileType
                        isBottom = index == lastIndex
                        position = mergedItems.size
                    })
                }
            }
        }
        return mergedItems
    }

    /**
     * Sets up the day strip: snap attachment, centring on today after layout, the go-today button,
     * a width of seven 45dp cells, and an idle-scroll listener. toMutableList is the adapter list
     * including both placeholders, so todayPosition indexes it directly.
     */
    private fun setCalendar(
        binding: ActivityHomeBeiyunGoodPregnancyCalendarBinding,
        toMutableList: MutableList<DailyCycleInfoList>?
    ) {
        snapHelper.attachToRecyclerView(binding.calendarRecyclerView)
        // The post runs after the next layout pass, by which time setHeadView has already set
        // todayPosition. If the adapter has no data, nothing is scrolled.
        binding.calendarRecyclerView.post {
            if (calendarAdapter.data.isNotEmpty()) {
                binding.smoothScrollToPositionAndCenter(
                    binding.calendarRecyclerView, snapHelper, todayPosition
                )
            }
        }

        // Re-centres the strip on today and requests today's hints. If todayPosition falls outside
        // the list, getOrNull passes a null period.
        binding.btnGoToday.setOnClickListener {
            binding.smoothScrollToPositionAndCenter(binding.calendarRecyclerView, snapHelper, todayPosition)
            mViewModel.getNowGrowth(toMutableList?.getOrNull(
                todayPosition
            )?.period)
        }
        binding.calendarRecyclerView.post {
            val layoutParams = binding.calendarRecyclerView.layoutParams
            // seven calendar cells visible at once
            layoutParams.width = 45f.dp2px() * 7
            binding.calendarRecyclerView.layoutParams = layoutParams
        }
        RvUtils.with(this)
            .adapter(calendarAdapter)
            .oriention(RecyclerView.HORIZONTAL)
            .into(binding.calendarRecyclerView)

        calendarScrollListener?.let { binding.calendarRecyclerView.removeOnScrollListener(it) }
        calendarScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacting only to IDLE means the snapped day is read once the fling and snap have
                // settled, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollEndSnapPosition(binding, recyclerView, snapHelper)
                }
            }
        }
        binding.calendarRecyclerView.addOnScrollListener(calendarScrollListener!!)
    }

    /**
     * Builds the header from one calendar result. The day list gets a placeholder at each end for
     * the strip, while the chart receives the unpadded list. It then finds today, requests today's
     * hints and fills the two cycle text lines. With a null result, the strip gets a null list and
     * the chart is hidden.
     */
    private fun setHeadView(
        headViewBinding: ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding,
        item: GetGoodPregnancyCalendarResult?
    ) {
        val toMutableList = item?.dailyCycleInfoList?.toMutableList()
        // placeholder items at both ends so the first and last days can be snapped to the center
        toMutableList?.add(0, DailyCycleInfoList(null, null, null, null, null, null, 1))
        toMutableList?.add(DailyCycleInfoList(null, null, null, null, null, null, 1))
        calendarAdapter.setNewInstance(toMutableList)
        setCalendar(binding, toMutableList)
        setCustomChartView(headViewBinding, item?.dailyCycleInfoList)

        // Today is found by formatting each day's date with DateUtil.getReservationDate and
        // comparing it to the adapter's todayTimeStrYMD. The "?: 0" applies only when the list
        // itself is null.
        todayPosition =
            toMutableList?.indexOfFirst { DateUtil.getReservationDate(it.date) == calendarAdapter.todayTimeStrYMD }
                ?: 0
        // Today's period chooses which hints are loaded. getOrNull turns an index of -1 into a
        // null period.
        mViewModel.getNowGrowth(todayPosition.let { toMutableList?.getOrNull(it)?.period })
        // The first day with period 4 is shown as the ovulation day, both in this header text and
        // in the chart marker.
        val dailyCycleInfo = item?.dailyCycleInfoList?.firstOrNull { it.period == 4 }
        headViewBinding.curCycleOvularDate.text =
            "本周期排卵日 " + DateUtil.getReservationDYChinese(dailyCycleInfo?.date)
        headViewBinding.curDateEasyToConceiveDate.text =
            "本周期 " + DateUtil.getReservationDateMonthSplitPoint(item?.cycleStartDate) + "-" +
                    DateUtil.getReservationDateMonthSplitPoint(item?.cycleEndDate) + " 易孕期 " +
                    DateUtil.getReservationDateMonthSplitPoint(item?.easyPregnancyStartDate) + "-" +
                    DateUtil.getReservationDateMonthSplitPoint(item?.easyPregnancyEndDate)
    }

    /**
     * Turns the day list into area series grouped by period: period 1, period 2, periods 3 and 4
     * together, and period 5 each get their own list. At each change of series, the boundary point
     * is also added to the next series so adjacent areas touch. Vertical plot lines (etp) mark
     * series edges, each carrying the day's date text and rate. The series are then coloured by
     * their first point's period, the axes are fixed, the ovulation marker is placed and a default
     * day is selected.
     */
    private fun setCustomChartView(
        headViewBinding: ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding,
        dailyCycleInfoList: List<DailyCycleInfoList>?
    ) {
        // An empty or null list hides the chart entirely rather than drawing empty axes.
        if (dailyCycleInfoList.isNullOrEmpty()) {
            headViewBinding.customChartView.visibility = View.GONE
            return
        } else {
            headViewBinding.customChartView.visibility = View.VISIBLE
        }

        // Each point uses its index as x and its parsed rate as y. A missing period becomes 0,
        // which matches no branch of the when below.
        val sourceData = dailyCycleInfoList.mapIndexed { index, cycleInfo ->
            ChartDataPoint(
                index.toFloat(),
                parsePregnancyRate(cycleInfo.pregnancyRate),
                cycleInfo.period ?: 0,
                cycleInfo.pregnancyRate ?: "",
                cycleInfo.date ?: "",
            )
        }

        val grouped = mutableListOf<List<ChartDataPoint>>()
        val etp = mutableListOf<PlotLineInfo>()

        if (sourceData.isEmpty()) {
            headViewBinding.customChartView.setData(emptyList(), emptyList(), emptyList())
            return
        }

        val emptyDatas: MutableList<ChartDataPoint> = ArrayList()

        val warterList: MutableList<ChartDataPoint> = ArrayList()

        val cycleList: MutableList<ChartDataPoint> = ArrayList()
        val greenList: MutableList<ChartDataPoint> = ArrayList()
        var previous: ChartDataPoint? = null
        for (i in sourceData.indices) {
            val cur = sourceData[i]
            val next = sourceData.getOrNull(i + 1)
            when (cur.seriesId) {
                // For period 1, a line is drawn at x 0 when the list starts with this period.
                // Another line is drawn at the last day of each period-1 run, and that day is also
                // copied into the next series' list.
                1 -> {
                    if (i == 0) {
                        etp.add(
                            PlotLineInfo(
                                i.toFloat(),
                                "",
                                DateUtil.getReservationDYPoint(cur.date),
                                Color.parseColor("#FF5961"),
                                parsePregnancyRate(cur.value)
                            )
                        )
                    }
                    emptyDatas.add(cur)
                    // This marks the last day of a run, or of the whole list. When next is null,
                    // the copy gets id -1, no list takes it, and only the plot line is added.
                    // Example: periods 1,1,2 put days 0 and 1 in the first list, copy day 1 with
                    // id 2 into warterList, and draw lines at x 0 and 1.
                    if (next == null || next.seriesId != cur.seriesId) {
                        // the boundary point also starts the following series so the areas join up
                        val boundary = cur.copy(seriesId = next?.seriesId ?: -1)
                        when (next?.seriesId) {
                            2 -> warterList.add(boundary)
                            3, 4 -> greenList.add(boundary)
                            5 -> cycleList.add(boundary)
                        }
                        etp.add(
                            PlotLineInfo(
                                i.toFloat(),
                                "",
                                DateUtil.getReservationDYPoint(cur.date),
                                Color.parseColor("#FF5961"),
                                parsePregnancyRate(cur.value)
                            )
                        )
                    }
                }

                2 -> warterList.add(cur)
                // Periods 3 and 4 share one series. The end of the run is marked only when a
                // period-3 day is followed by anything other than 3 or 4. In that case its copy
                // seeds cycleList, whatever the next period is, and a #CE66FF line is drawn.
                3, 4 -> {
                    greenList.add(cur)
                    if (
                        next?.seriesId != cur.seriesId
                        && cur.seriesId == 3
                        && next?.seriesId != 4
                    ) {
                        cycleList.add(cur.copy(seriesId = next?.seriesId ?: -1))

                        etp.add(
                            PlotLineInfo(
                                i.toFloat(),
                                "",
                                DateUtil.getReservationDYPoint(cur.date),
                                Color.parseColor("#CE66FF"),
                                parsePregnancyRate(cur.value)
                            )
                        )
                    }
                }

                // Period 5 adds a #CDCEDC line only when it is the last day of the whole list.
                5 -> {
                    cycleList.add(cur)
                    if (i == sourceData.size - 1) {
                        etp.add(
                            PlotLineInfo(
                                i.toFloat(),
                                "",
                                DateUtil.getReservationDYPoint(cur.date),
                                Color.parseColor("#CDCEDC"),
                                parsePregnancyRate(cur.value)
                            )
                        )
                    }
                }
            }

            // A period-2 run is closed one step late: when the previous day was period 2 and this
            // one is not, this day is copied into warterList with id 2 and gets a #CE66FF line.
            // Example: periods 2,2,3 leave warterList holding days 0 and 1 plus a copy of day 2,
            // with the line at x 2.
            val previousSeriesId = previous?.seriesId
            if (previousSeriesId == 2 && previousSeriesId != cur.seriesId) {
                warterList.add(cur.copy(seriesId = previousSeriesId))
                etp.add(
                    PlotLineInfo(
                        i.toFloat(),
                        "",
                        DateUtil.getReservationDYPoint(cur.date),
                        Color.parseColor("#CE66FF"),
                        parsePregnancyRate(cur.value)
                    )
                )
            }
            previous = cur
        }
        // Groups are added in a fixed order (period 1, period 2, periods 3/4, period 5) and only
        // when non-empty. This keeps lineColors and fillColors index-aligned with grouped.
        if (emptyDatas.isNotEmpty()) {
            grouped.add(emptyDatas)
        }
        if (warterList.isNotEmpty()) {
            grouped.add(warterList)
        }
        if (greenList.isNotEmpty()) {
            grouped.add(greenList)
        }
        if (cycleList.isNotEmpty()) {
            grouped.add(cycleList)
        }
        val lineColors = ArrayList<Int>()
        val fillColors = ArrayList<Int>()

        val c2line = Color.parseColor("#FF5961")
        val c2fill = Color.argb(50, 255, 89, 97)

        val c5line = Color.parseColor("#CDCEDC")
        val c5fill = Color.argb(50, 205, 206, 220)

        val c34line = Color.parseColor("#CE66FF")
        val c34fill = Color.argb(50, 206, 102, 255)

        // Colour comes from the first point of each group. Period 1 gets the #FF5961 pair, periods
        // 2 and 5 the #CDCEDC pair, periods 3 and 4 the #CE66FF pair, and anything else Color.GRAY
        // and LTGRAY. Each fill repeats its line colour's RGB at alpha 50 of 255.
        grouped.forEach { list ->
            if (list.isNotEmpty()) {
                val seriesId = list.first().seriesId
                val type = when (seriesId) {
                    2 -> 2
                    5 -> 2
                    3, 4 -> 3
                    1 -> 1
                    else -> 0
                }
                when (type) {
                    1 -> {
                        lineColors.add(c2line); fillColors.add(c2fill)
                    }

                    2 -> {
                        lineColors.add(c5line); fillColors.add(c5fill)
                    }

                    3 -> {
                        lineColors.add(c34line); fillColors.add(c34fill)
                    }

                    else -> {
                        lineColors.add(Color.GRAY); fillColors.add(Color.LTGRAY)
                    }
                }
            }
        }
        headViewBinding.customChartView.setData(grouped, lineColors, fillColors)
        // Rates are drawn on a fixed 0 to 50 scale with ticks every 10. The x axis runs from 0 to
        // the last day index in steps of 1.
        headViewBinding.customChartView.setYAxisRange(0f, 50f, 10f)

        val maxIndex = dailyCycleInfoList.size.toFloat() - 1
        headViewBinding.customChartView.setXAxisRange(
            0f,
            if (maxIndex < 0) 0f else maxIndex,
            1f
        )
        // If no day has period 4, indexOfFirst gives -1 and the null rate parses to 0, so the
        // marker's x is -1.
        val indexOfFirst = dailyCycleInfoList.indexOfFirst { it.period == 4 }
        val dailyCycleInfo = dailyCycleInfoList.firstOrNull { it.period == 4 }
        val reservationDateMonthSplitPoint =
            DateUtil.getReservationDateMonthSplitPoint(dailyCycleInfo?.date)
        headViewBinding.customChartView.setOvulationMarkers(
            listOf(
                CustomChartView.OvulationMarkerInfo(
                    x = indexOfFirst.toFloat(),
                    y = parsePregnancyRate(dailyCycleInfo?.pregnancyRate),
                    titlePrefix = "排卵日",
                    dateText = reservationDateMonthSplitPoint,
                    markerColor = Color.parseColor("#CE66FF")
                )
            )
        )
        headViewBinding.customChartView.setPlotLines(etp)
        // Default selection is the first day with period 3 or 4, otherwise the first with period
        // 1, otherwise index 0, since the list is non-empty here.
        val firstIndex = dailyCycleInfoList.indexOfFirst { it.period == 3 || it.period == 4 }
        if (firstIndex != -1) {
            headViewBinding.customChartView.setSelectedX(firstIndex)
        } else {
            val firstWithPeriod1 = dailyCycleInfoList.indexOfFirst { it.period == 1 }
            if (firstWithPeriod1 != -1) {
                headViewBinding.customChartView.setSelectedX(firstWithPeriod1)
            } else {
                val defaultX =
                    if (dailyCycleInfoList.isNotEmpty()) 0 else null
                headViewBinding.customChartView.setSelectedX(defaultX)
            }
        }
    }

    /**
     * "<1" maps to 0.5 so such days plot just above zero. Null or non-numeric text maps to 0, and
     * "12.5" gives 12.5f.
     */
    private fun parsePregnancyRate(v: String?): Float {
        if (v == "<1") return 0.5f
        return v?.toFloatOrNull() ?: 0f
    }

    /**
     * Reads the day the snap helper has centred. A position above 0 selects chart index position −
     * 1 and loads hints for that day's period when it has one. Position 0 is the leading
     * placeholder and only affects the go-today button, which is hidden exactly when the snapped
     * position equals todayPosition.
     */
    private fun scrollEndSnapPosition(
        binding: ActivityHomeBeiyunGoodPregnancyCalendarBinding,
        recyclerView: RecyclerView,
        snapHelper: PagerSnapHelper
    ) {
        val snapView = snapHelper.findSnapView(recyclerView.layoutManager)
        if (snapView != null) {
            val layoutManager = recyclerView.layoutManager
            val position = layoutManager?.getPosition(snapView)

            if (position != null && position != -1) {
                LogCommon.d("SnapHelper", "Snapped item position: $position")
                if (position > 0) {
                    // the calendar starts with a placeholder item, the chart does not
                    headBinding.customChartView.setSelectedX(position - 1)
                    val period = calendarAdapter?.getItemOrNull(position)?.period
                    if (period != null)
                        mViewModel.getNowGrowth(period)

                }
                val itemOrNull = calendarAdapter?.getItemOrNull(position)
                if (todayPosition == position) {
                    binding.btnGoToday.visibility = View.GONE
                } else {
                    binding.btnGoToday.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun configureLegendStyle(aaOptions: AAOptions) {
        aaOptions.legend?.apply {
            itemMarginTop = 30
            layout(AAChartLayoutType.Horizontal)
            align(AAChartAlignType.Left)
            verticalAlign(AAChartVerticalAlignType.Bottom)
            itemStyle(
                AAItemStyle()
                    .color("#333333")
                    .fontSize(11)
                    .fontWeight(AAChartFontWeightType.Bold)
            )
        }
    }

    /**
     * Jumps the strip to a day and centres it. scrollToPosition brings the target into the layout;
     * after that layout, the snap helper's distance to the final snap position is applied with
     * scrollBy on x only. scrollEndSnapPosition is then called directly so the chart selection and
     * button follow. If the view is not found or no distance is given, nothing more happens.
     */
    fun ActivityHomeBeiyunGoodPregnancyCalendarBinding.smoothScrollToPositionAndCenter(
        recyclerView: RecyclerView,
        pagerSnapHelper: PagerSnapHelper,
        targetPosition: Int
    ) {
        val layoutManager = recyclerView.layoutManager
        layoutManager?.scrollToPosition(targetPosition)
        recyclerView.post {
            val targetView = layoutManager!!.findViewByPosition(targetPosition) ?: return@post
            val distances = pagerSnapHelper.calculateDistanceToFinalSnap(layoutManager, targetView) ?: return@post
            recyclerView.scrollBy(distances[0], 0)
            scrollEndSnapPosition(this, recyclerView, pagerSnapHelper)
        }
    }

    /**
     * Releases the audio player and clears the video state held by CustomManager when the screen
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioManager.release()
        CustomManager.clearAllVideo()
    }

    /**
     * Starts or pauses audio for a hint item. If a different item was bound before, it is marked
     * not playing and redrawn, and both listeners are then replaced so they update only this item.
     * What happens next follows the shared player's current state. PLAYING pauses. Idle, paused,
     * stopped, completed or error prepare item.content with true. Preparing or prepared do
     * nothing.
     */
    private fun initPlayer(item: BabyGrowItemInfo?) {
        // Uses identity comparison (!==), so tapping the same object again keeps its flag.
        audioItem?.takeIf { it !== item }?.let { prev ->
            prev.isPlayAudio = false
            prev.position?.let { babyGrowAdapter.notifyItemChanged(it + 1) }
        }
        audioItem = item
        // Any state other than PLAYING, including PAUSED and ERROR, clears isPlayAudio. Every
        // state change redraws row position + 1.
        audioManager.setOnPlaybackStateChangedListener(object :
            AudioManager.OnPlaybackStateChangedListener {
            override fun onStateChanged(newState: AudioManager.PlaybackState) {
                when (newState) {
                    AudioManager.PlaybackState.PLAYING -> {
                        item?.isPlayAudio = true
                        // +1 for the header view
                        item?.position?.let {
                            babyGrowAdapter.notifyItemChanged(
                                it + 1
                            )
                        }
                    }

                    else -> {
                        item?.isPlayAudio = false
                        item?.position?.let {
                            babyGrowAdapter.notifyItemChanged(
                                it + 1
                            )
                        }
                    }
                }
            }
        })
        // Each progress callback stores the elapsed text, raw position and duration on the item
        // and redraws its row.
        audioManager.setOnPlaybackPositionChangedListener(object :
            AudioManager.OnPlaybackPositionChangedListener {
            override fun onPositionChanged(currentPosition: Int, duration: Int) {
                item?.run {
                    this.durationTime = formatMillisToTime(currentPosition.toLong())
                    this.currentPosition = currentPosition
                    this.audioDuration = duration
                    position?.let {
                        babyGrowAdapter.notifyItemChanged(
                            it + 1
                        )
                    }
                }
            }
        })
        when (audioManager.currentState) {
            AudioManager.PlaybackState.PREPARING, AudioManager.PlaybackState.PREPARED -> {
            }

            AudioManager.PlaybackState.PLAYING -> {
                audioManager.pause()
            }

            AudioManager.PlaybackState.PAUSED, AudioManager.PlaybackState.STOPPED, AudioManager.PlaybackState.COMPLETED, AudioManager.PlaybackState.IDLE -> {

                audioManager.prepare(item?.content ?: "", true)
            }

            AudioManager.PlaybackState.ERROR -> {
                audioManager.prepare(item?.content ?: "", true)
            }
        }

    }

    /**
     * Formats elapsed milliseconds as mm:ss. Minutes wrap at 60 and hours are dropped, so 125000
     * and 3725000 both give "02:05".
     */
    private fun formatMillisToTime(millis: Long): String {
        val seconds = (millis / 1000) % 60
        val minutes = (millis / (1000 * 60)) % 60

        return String.format("%02d:%02d", minutes, seconds)
    }


    /**
     * When CustomManager reports it handled the back press for the full-screen key, the activity
     * stays open.
     */
    override fun onBackPressed() {
        if (CustomManager.backFromWindowFull(this, fullkey)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Video players pause with the screen and resume with it in onResume.
     */
    override fun onPause() {
        super.onPause()
        CustomManager.onPauseAll()
    }

    /**
     * The calendar is fetched again on every resume, for example after returning from the record
     * screen, and the observer then rebuilds the header.
     */
    override fun onResume() {
        super.onResume()
        CustomManager.onResumeAll()
        mViewModel.getGoodPregnancyCalendar()
    }

    /**
     * Adds edgePadding below the adapter's last item only. Every other item keeps the offsets set
     * by the base call.
     */
    class EdgeItemDecoration(private val edgePadding: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition == parent.adapter!!.itemCount - 1) {
                outRect.bottom = edgePadding
            }

        }
    }
}
