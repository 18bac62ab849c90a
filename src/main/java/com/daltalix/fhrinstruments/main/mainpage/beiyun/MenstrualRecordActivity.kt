/*
 * Shows a month calendar where the user marks or removes menstrual start days and edits flow,
 * color and pain for a marked day. On start, initDataVB asks the view model for the cycle record
 * list. Its observer builds history marks from one year back and predicted marks two years ahead,
 * merges them, gives today a default mark, and pushes the result into the calendar view. Selecting
 * a date stores it in selecteCalendar and refreshes the switch panel through updateSelect. The
 * switch and the three parameter rows send saves or deletes, and every save or delete result
 * reloads the list, which repaints the calendar.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.haibin.calendarview.CalendarView
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.dialog.JumperDialog
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.registerResultRegLauncherExt
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityHomeBeiyunMenstrualRecordBinding
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetHospitalPregnantDataSyncBoRequest
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetPregnantMenstrualInfoResult
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetUserCycleRecordListResult
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.kmp.overseas.KMPMainActivity
import java.util.Calendar

/**
 * 月经记录
 */
class MenstrualRecordActivity : BaseNewVMActivity<ActivityHomeBeiyunMenstrualRecordBinding, MenstrualViewmodule>(ActivityHomeBeiyunMenstrualRecordBinding::inflate) {


    /**
     * Tells the base activity which view model class to create for mViewModel.
     */
    override fun viewModelClass(): Class<MenstrualViewmodule> {
        return MenstrualViewmodule::class.java
    }

    /**
     * Registered in initViewVB; any result coming back through it reloads the cycle record list,
     * whatever the result code.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    override fun ActivityHomeBeiyunMenstrualRecordBinding.initViewVB() {
        setTopviewGone()
        resultLauncher = registerResultRegLauncherExt { resultCode, intent ->
            mViewModel.getUserCycleRecordList()
        }
        // Confirming the dialog fetches the user record info, and the userRecordInfo observer then
        // opens the pregnancy record screen.
        itemPaegnancyed.setOnClickListener {
            showChangeStatusDialog()
        }
        itemMensturalRecord.setOnClickListener {
            // Opens the menstrual settings screen by its route string.
            KMPMainActivity.start(this@MenstrualRecordActivity, "route.MenstrualSetting")
        }
        // Must run during view setup, because it assigns currentDay, which curCalendarHB and the
        // date interceptor read later.
        setCalendar()

        // 切换选中日期是否为经期
        btnSwitch.setOnClickListener {
            // Does nothing until a date has been selected, because selecteCalendar starts as null.
            selecteCalendar?.let { calendar ->
                findCalendarViewScheme(calendar)
            }
        }
        // 设置流量
        lltag1.setOnClickListener {
            // Dialog type 1 opens with the current flow text; the picked value is parsed to Int,
            // or null when it is not numeric, and written onto the request before it is saved.
            MenstrualParamsSelectDialogs(1, "流量", tv1.text.toString()) { dc ->
                saveMenstrualParams { e ->
                    e.flow = dc?.value?.toIntOrNull()
                }
            }.show(supportFragmentManager, "MenstrualParamsSelectDialogs1")
        }
        // 设置颜色
        lltag2.setOnClickListener {
            // Same flow as the flow row, but for dialog type 2 and the color field.
            MenstrualParamsSelectDialogs(2, "颜色", tv2.text.toString()) { dc ->
                saveMenstrualParams { e ->
                    e.color = dc?.value?.toIntOrNull()
                }
            }.show(supportFragmentManager, "MenstrualParamsSelectDialogs2")
        }
        // 设置痛经
        lltag3.setOnClickListener {
            // Same flow again for dialog type 3 and the dysmenorrhea field.
            MenstrualParamsSelectDialogs(3, "痛经", tv3.text.toString()) { dc ->
                saveMenstrualParams { e ->
                    e.dysmenorrhea = dc?.value?.toIntOrNull()
                }
            }.show(supportFragmentManager, "MenstrualParamsSelectDialogs3")
        }
    }

    /**
     * Builds a request for the selected day, lets the caller set the one edited field through
     * callback, then saves it. If the day's first scheme carries menstrual data, only its recordId
     * is sent, so the existing record is updated. Otherwise the day's cycleId and its date at
     * midnight are sent. Because callback runs before saveOrUpdateRecordMenstrual, the edited
     * field is always part of the saved request.
     */
    fun saveMenstrualParams(callback: (GetHospitalPregnantDataSyncBoRequest) -> Unit) {
        val scheme = selecteCalendar?.schemes?.getOrNull(0)
        val otherBean = HaibinCalendarTools.getOtherBean(scheme?.getOther())
        // A missing scheme, or extra data that cannot be parsed, counts as not menstrual and goes
        // to the date-based branch.
        val isMenstrual = otherBean?.isMenstrual ?: false
        if (isMenstrual) {
            val rc = GetHospitalPregnantDataSyncBoRequest(
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                otherBean?.recordId
            )
            callback(rc)
            mViewModel.saveOrUpdateRecordMenstrual(rc)
        } else {
            // Falls back to the current time when no date is selected, so the date string is never
            // empty.
            val instance = Calendar.getInstance()
            selecteCalendar?.timeInMillis?.let { instance.timeInMillis = it }
            val format = DateUtil.getFormatTimeStrYMD(instance) + " 00:00:00"
            val rc = GetHospitalPregnantDataSyncBoRequest(
                false,
                otherBean?.cycleId,
                format
            )
            callback(rc)
            mViewModel.saveOrUpdateRecordMenstrual(rc)
        }
    }

    /**
     * Limits the calendar to two years before and two years after today. One is added to the month
     * because java.util.Calendar months run from 0 to 11, while the calendar view uses 1 to 12.
     * The bounds are also kept in the min and max fields.
     */
    fun ActivityHomeBeiyunMenstrualRecordBinding.minMaxRang() {
        val minRangeCalenar = Calendar.getInstance()
        val maxRangeCalenar = Calendar.getInstance()
        minRangeCalenar.add(Calendar.YEAR, -2)
        maxRangeCalenar.add(Calendar.YEAR, +2)

        minYear = minRangeCalenar.get(Calendar.YEAR)
        minMonth = minRangeCalenar.get(Calendar.MONTH) + 1
        minDay = minRangeCalenar.get(Calendar.DATE)
        maxYear = maxRangeCalenar.get(Calendar.YEAR)
        maxMonth = maxRangeCalenar.get(Calendar.MONTH) + 1
        maxDay = maxRangeCalenar.get(Calendar.DATE)
        calendarView.setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay);
    }

    /**
     * This is the only fetch made at start; the getUserCycleRecordListData observer paints the
     * calendar marks from its result.
     */
    override fun ActivityHomeBeiyunMenstrualRecordBinding.initDataVB() {
        mViewModel.getUserCycleRecordList()
    }


    /**
     * Assigned in setCalendar. Reading it earlier throws UninitializedPropertyAccessException, and
     * curCalendarHB depends on it.
     */
    lateinit var currentDay: Calendar
    fun ActivityHomeBeiyunMenstrualRecordBinding.setCalendar() {
        currentDay = Calendar.getInstance()
        calendarView.monthViewPager.isMonthchangeAutoSelect = true
        // Reading curCalendarHB here is the first use of the lazy value, so it is built from the
        // currentDay assigned just above.
        calendarView.monthViewPager.theFutureTimeCalendar = curCalendarHB

        HaibinCalendarTools.todayDate = currentDay
        year = currentDay.get(Calendar.YEAR)
        month = currentDay.get(Calendar.MONTH) + 1
        day = currentDay.get(Calendar.DATE)
        calendarView.setSelectSingleMode()
        tvYear.text = "${calendarView.curYear}年${calendarView.curMonth}月"
        // Each range holds a single value, so each loop runs once. The net effect is to copy the
        // view's current year, month and day into the selected fields.
        for (item in calendarView.curYear..calendarView.curYear) {
            for (item in calendarView.curMonth..calendarView.curMonth) {
                for (item in calendarView.curDay..calendarView.curDay) {
                    selecteYear = calendarView.curYear
                    selecteMonth = calendarView.curMonth
                    selectDay = calendarView.curDay
                }
            }
        }

        calendarView.setOnMonthChangeListener { year, month ->
            tvYear.text = "${year}年${month}月"
        }

        // 设置日期范围
        minMaxRang()
        // Posted so the scroll to today runs after the view has been laid out and the range from
        // minMaxRang has been applied.
        calendarView.post {
            calendarView?.scrollToCalendar(year, month, day)
        }

        // 显示当前日期的schemes
        calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
            }

            // Stores the new selection and shows the back-to-today button only for dates other
            // than today. It then highlights the selected day's scheme and refreshes the switch
            // panel from the selected day's mark.
            override fun onCalendarSelect(
                calendar: com.haibin.calendarview.Calendar,
                isClick: Boolean
            ) {
                LogCommon.d(">>>", "====date:$calendar  json: ${calendar.toJsonStr()}")
                receiverToday.visibility =
                    if (calendar.isCurrentDay) View.GONE else View.VISIBLE
                selecteCalendar = calendar
                selecteYear = calendar.year
                selecteMonth = calendar.month
                selectDay = calendar.day
                tvYear.text = "${calendar.year}年${calendar.month}月"

                binding.calendarView.monthViewPager.updateSelectSchemeCalendar(selecteCalendar)

                updateSelect()
            }

        })
        calendarView?.setOnCalendarInterceptListener(object :
            CalendarView.OnCalendarInterceptListener {
            // Blocks any date whose year-month-day millis exceed the key for currentDay, which
            // stops future days from being selected. A blocked tap reaches
            // onCalendarInterceptClick and shows a toast.
            override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
                val l = HaibinCalendarTools.getYMDTimeinmillis(calendar)
                val dayKey = HaibinCalendarTools.getDayKey(currentDay)
                return l > dayKey
            }

            override fun onCalendarInterceptClick(
                calendar: com.haibin.calendarview.Calendar,
                isClick: Boolean
            ) {
                LogCommon.d(">>>>", "-------------" + calendar)
                toast("不能选择未来时间")
            }

        })
        ivBack.setOnClickListener { finish() }
        receiverToday.setOnClickListener {
            calendarView.scrollToCurrent()
        }
        // Opens a year-month-day picker and turns the picked month into a month pager index
        // counted from the range start. For example, if the range starts in month 5 of year Y and
        // the user picks month 3 of year Y+1, the index is 1*12 + 3 - 5 = 10. The pager is not
        // moved when it already shows that page.
        tvYear.setOnClickListener {
            // 初始化日期选择器
            val pvTime = TimePickerBuilderUtils(this@MenstrualRecordActivity, { date, v ->
                val cld = Calendar.getInstance()
                cld.time = date
                val year = cld[Calendar.YEAR]
                val month = cld[Calendar.MONTH] + 1
                val curYear = (year - calendarView.minRangeCalendar.year) * 12 + month -
                        calendarView.minRangeCalendar.month
                if (curYear == calendarView.monthViewPager.currentItem)
                    return@TimePickerBuilderUtils
                calendarView.monthViewPager.setCurrentItem(curYear, false)
            }).setType(
                booleanArrayOf(true, true, true, false, false, false)
            )
            // The picker range of two years each way matches the calendar range set in minMaxRang.
            val min = Calendar.getInstance()
            val max = Calendar.getInstance()
            min.add(Calendar.YEAR, -2)
            max.add(Calendar.YEAR, 2)
            pvTime.setRangDate(min, max).setDate(Calendar.getInstance()).build().show()
        }
    }

    /**
     * Built once from currentDay on first access, then reused as today for the scheme colouring,
     * the ovulation text and the today comparison.
     */
    val curCalendarHB: com.haibin.calendarview.Calendar by lazy {
        HaibinCalendarTools.getCalendar(currentDay)
    }
    var day = 0
    var month = 0
    var maxDay: Int = 0
    var maxMonth: Int = 0
    var maxYear: Int = 0
    var minDay: Int = 0
    var minMonth: Int = 0
    var minYear: Int = 0
    var selecteCalendar: com.haibin.calendarview.Calendar? = null
    var selectDay: Int = 0
    var selecteMonth: Int = 0
    var selecteYear: Int = 0
    var year = 0
    /**
     * Holds only the history marks from the last list load, keyed by day. findCalendarViewScheme
     * and isOverDays read this map, so predicted days are never treated as records there.
     */
    var allCalendarMap: Map<String, com.haibin.calendarview.Calendar> = mutableMapOf()
    /**
     * The last loaded record list; its size enforces the keep-at-least-one rule when a record is
     * deleted.
     */
    var recordList: List<GetUserCycleRecordListResult>? = null

    var mMenstrualInputInfo: GetPregnantMenstrualInfoResult? = null

    override fun observe() {
        super.observe()
        with(mViewModel) {
            // Stamps the record with this screen's status, clears defaultFlag, and opens the
            // pregnancy record screen with a status of 0.
            userRecordInfo.observe(this@MenstrualRecordActivity) {
                it?.status = this@MenstrualRecordActivity.status
                it?.defaultFlag = null
                HealthRecordPregnancyNewActivity.start(
                    this@MenstrualRecordActivity,
                    it,
                    this@MenstrualRecordActivity.status,
                    0,
                    null,
                    1
                )
            }
            getUserCycleRecordListData.observe(this@MenstrualRecordActivity) {
                recordList = it
                // 计算可见日期范围 默认计算的往前推1年

                // 历史的
                val currentCalendar = Calendar.getInstance().apply {
                    // History marks are calculated from one year before now.
                    add(Calendar.YEAR, -1)
                }
                val calculator = MenstrualCycleCalculatorHistory(currentCalendar)
                allCalendarMap = calculator.calculateHistoryDateTypes(it)


                // 预测的
                val firstCalendar = it?.getOrNull(0)
                // 最近一次经期开始日往后推一个周期
                val nextStart: Calendar = HaibinCalendarTools
                    .getCalendarByStr(firstCalendar?.cycleStartDate)
                // The next predicted start is the latest cycle start plus the cycle length, or 15
                // days without pregnancy info. For example, a start on day D with a 28-day cycle
                // predicts D+28.
                nextStart.let {
                    it.add(
                        Calendar.DAY_OF_YEAR,
                        AccountHelper.pregnancyInfo?.menstrualCycle ?: 15
                    )
                }
                val nextMensturalEndDate = HaibinCalendarTools.getCalendarByStr(
                    firstCalendar?.menstrualEndDate ?: null
                )
                // Prediction begins on the day after the latest period end, so it does not
                // overwrite the recorded period.
                nextMensturalEndDate.let {
                    it.add(Calendar.DAY_OF_YEAR, 1)
                }
                val laterCalendar = Calendar.getInstance().apply {
                    add(Calendar.YEAR, 2)// 预测两年
                }
                // Predicts from the next start through two years ahead, using a period length of 2
                // days and a cycle of 15 days by default.
                val preCalculator = MenstrualCycleCalculatorPre(
                    lastPeriodStart = nextStart,
                    periodDuration = AccountHelper.pregnancyInfo?.menstrualPeriod ?: 2,
                    cycleLength = AccountHelper.pregnancyInfo?.menstrualCycle ?: 15,
                    startDateCalendar = nextMensturalEndDate,
                    endDateCalendar = laterCalendar,
                    currentDayCalendar = curCalendarHB
                )
                val preStringHistoryBeans = preCalculator.calculateTwoYearDateTypes {
                    // The callback gets the predicted ovulation day. It shows a today message when
                    // that day matches curCalendarHB to the millisecond, and otherwise shows its
                    // month and day.
                    if (HaibinCalendarTools.getCalendar(it).timeInMillis == curCalendarHB.timeInMillis)
                        binding.tvNextOvulartionDate.setText("预测今天是排卵日")
                    else {
                        binding.tvNextOvulartionDate.setText("预测下次排卵日" + ((it.get(Calendar.MONTH) + 1)) + "月"
                                + it.get(Calendar.DAY_OF_MONTH) + "日");
                    }
                }
                // 合并历史与预测，key 相同时以预测的为准
                val toMutableMap =
                    (allCalendarMap + preStringHistoryBeans).toMutableMap()

                // 今天没有标记时补一个默认标记
                val curMapkey =
                    HaibinCalendarTools.getMapkeyYMD(
                        binding.calendarView.curYear,
                        binding.calendarView.curMonth,
                        binding.calendarView.curDay
                    )
                // When today has no entry, or an entry without a scheme, it gets a scheme calendar
                // of type 4 so today is always drawn.
                val calendarToday = toMutableMap.get(curMapkey)
                val hasScheme = calendarToday?.hasScheme() ?: false
                if (calendarToday == null || !hasScheme) {
                    val today = Calendar.getInstance().apply {
                        set(
                            binding.calendarView.curYear,
                            binding.calendarView.curMonth,
                            binding.calendarView.curDay
                        )
                    }
                    toMutableMap.put(
                        curMapkey,
                        HaibinCalendarTools.getSchemeCalendar(today, 4)
                    )
                }

                // Replaces every mark in the view, then reapplies the selection highlight and
                // refreshes the panel, because the selected day's mark may have changed.
                binding.calendarView.setSchemeDate(toMutableMap)
                binding.calendarView.monthViewPager.updateSelectSchemeCalendar(selecteCalendar)

                binding.updateSelect()
            }

            // Each save or delete result reloads the record list, so the calendar and panel follow
            // the stored data.
            saveOrUpdateRecordMenstrualData.observe(this@MenstrualRecordActivity) {
                mViewModel.getUserCycleRecordList()
            }
            deleteRecordMenstrualData.observe(this@MenstrualRecordActivity) {
                mViewModel.getUserCycleRecordList()
            }
            saveOrUpdateRecordMenstrualData.observe(this@MenstrualRecordActivity) {
                mViewModel.getUserCycleRecordList()
            }
        }
    }

    var isShow = false
    /**
     * Passed both onto the fetched record and as the start argument of the record screen.
     */
    val status = 0 // 孕期状态选择

    /**
     * Confirming fetches the user record info, and navigation then happens in the userRecordInfo
     * observer. Cancelling does nothing.
     */
    private fun showChangeStatusDialog() {
        val dialog = JumperDialog("温馨提示", "修改状态会影响服务中档案的孕育状态，确定修改！", "确定", "取消").apply {
            setJumperDialogBinds(object : JumperDialog.JumperDialogBind {
                override fun onSubmit() {
                    mViewModel.getUserRecordInfo_2()
                }

                override fun onCancel() {
                }

            })
        }
        dialog.show(this@MenstrualRecordActivity.supportFragmentManager, "fetalHeartBindDialog")
    }

    /**
     * 月经记录来了
     */
    fun ActivityHomeBeiyunMenstrualRecordBinding.findCalendarViewScheme(
        selectCalendar: com.haibin.calendarview.Calendar
    ) {
        // Used only in the confirmation prompt, as month and day.
        val dateStr = "${selectCalendar.month}月${selectCalendar.day}"
        val newSelectCalendar = Calendar.getInstance().apply {
            timeInMillis = selectCalendar.timeInMillis
        }
        // Only history marks are looked up, so a day that carries only a predicted mark falls into
        // the else branch and is handled as a new start.
        val mapkey = HaibinCalendarTools.getMapkey(newSelectCalendar)
        val scheme =
            allCalendarMap.get(mapkey)?.schemes?.getOrNull(0)
        // Types 17, 1, 14, 16 and 18 delete the day's record: by recordId when one exists,
        // otherwise by cycleId plus the day's date. Only type 17 applies the keep-one-record
        // check.
        when (scheme?.type) {
            17 -> {
                // 删除经期记录，至少保留一条记录
                if (recordList?.size == 1) {
                    toast("需保留至少一次经期记录")
                    updateSelect()
                    return
                }
                val otherBean = HaibinCalendarTools.getOtherBean(scheme?.getOther())
                val recordId = otherBean?.recordId
                recordId?.let { mViewModel.deleteRecordMenstrual(it) } ?: run {
                    mViewModel.deleteRecordMenstrual(
                        null,
                        otherBean?.cycleId,
                        DateUtil.getFormatTimeStrYMD(newSelectCalendar)
                    )
                }
                return
            }

            1, 14, 16, 18 -> {
                // 删除经期记录
                val otherBean = HaibinCalendarTools.getOtherBean(scheme?.getOther())
                val recordId = otherBean?.recordId
                recordId?.let { mViewModel.deleteRecordMenstrual(it) } ?: run {
                    mViewModel.deleteRecordMenstrual(
                        null,
                        otherBean?.cycleId,
                        DateUtil.getFormatTimeStrYMD(newSelectCalendar)
                    )
                }
                return
            }

            else -> {

                // 预测经期的判断   预测做修改，不是做插入
                // 判断前5天，若无记录则修改
                // 判断后16天是否有记录
                var af: Boolean = true
                var afDate: String? = null
                // Looks 5 days back; af becomes false and afDate takes that day's cycleId when a
                // day with scheme 1 is found.
                isOverDays(5, newSelectCalendar, false) { over, scheme, date ->
                    af = over!!
                    afDate = scheme
                }
                var bf: Pair<Boolean, String?> = Pair(true, null)
                var sch: String = ""
                // Looks 16 days forward; on a match, bf holds false and the cycleId, and sch holds
                // the matched day's text for the prompt.
                isOverDays(16, newSelectCalendar) { over, scheme, date ->
                    bf = Pair(over!!, scheme)
                    sch = date ?: ""
                }
                var berforeFive: Pair<Boolean, String?> = Pair(true, null)
                // Looks 5 days forward.
                isOverDays(5, newSelectCalendar) { over, scheme, date ->
                    berforeFive = Pair(over!!, scheme)
                }
                // With nothing 5 days back and nothing 16 days forward, a new cycle is created
                // (true, no cycleId). A period of P days extends the forward check to P+5 days
                // only when P+5 exceeds 16. For example, the default P=2 gives 7 and saves at
                // once, while P=13 gives 18 and scans 18 days forward first.
                if (af) {//选择时间前5天都无有记录
                    if (bf.first) {//选择时间后16天都无有记录
                        // 设置经期天数
                        var menstrualPeriod: Int =
                            AccountHelper.pregnancyInfo?.menstrualPeriod ?: 2
                        menstrualPeriod += 5
                        if (menstrualPeriod > 16) {
                            isOverDays(
                                menstrualPeriod,
                                newSelectCalendar
                            ) { over, scheme, date ->
                                if (over!!) {
                                    // 可以提前
                                    val menstrualDate =
                                        DateUtil.getFormatTimeStrYMD(newSelectCalendar) + " 00:00:00"
                                    val requestData =
                                        GetHospitalPregnantDataSyncBoRequest(
                                            true,
                                            null,
                                            menstrualDate
                                        )
                                    mViewModel.saveOrUpdateRecordMenstrual(requestData)
                                } else {
                                    toast("两次经期距离较近是否记错了？")
                                    updateSelect()
                                }
                            }
                        } else {
                            val menstrualDate =
                                DateUtil.getFormatTimeStrYMD(newSelectCalendar) + " 00:00:00"
                            val requestData =
                                GetHospitalPregnantDataSyncBoRequest(
                                    true,
                                    null,
                                    menstrualDate    // 经期开始时间 该时间为本次记录月经时间
                                )
                            mViewModel.saveOrUpdateRecordMenstrual(requestData)
                        }
                    } else {
                        // 不可以提前
                        simpleSecondsTips(this@MenstrualRecordActivity,
                            "您已在${sch}标记了月经开始日，确定将月经开始日提前到${dateStr}吗？"
                        ) {
                            val menstrualDate =
                                DateUtil.getFormatTimeStrYMD(newSelectCalendar) + " 00:00:00"
                            val requestData =
                                GetHospitalPregnantDataSyncBoRequest(
                                    true,
                                    bf.second,
                                    menstrualDate
                                )
                            mViewModel.saveOrUpdateRecordMenstrual(requestData)
                        }
                    }
                } else {
                    // A start within 5 days back: if nothing lies 5 days forward, the day is saved
                    // with the earlier cycleId and a false first flag. Otherwise a toast is shown
                    // and the panel is reset.
                    if (berforeFive.first) {
                        //选择时间后5天无有记录  可提前
                        val menstrualDate = DateUtil.getFormatTimeStrYMD(newSelectCalendar) + " 00:00:00"
                        val requestData =
                            GetHospitalPregnantDataSyncBoRequest(
                                false,
                                afDate,
                                menstrualDate
                            )
                        mViewModel.saveOrUpdateRecordMenstrual(requestData)

                    } else {
                        //不可提前
                        toast("两次经期距离较近是否记错了？")
                        updateSelect()
                    }
                }
            }
        }
    }

    /**
     *
     * 判断前后若干天内是否有经期记录
     *
     * @param days 向前或者向后查找的天数
     * @param newSelectCalendar  开始的日期
     * @param isNext  是否向后查找
     */
    fun isOverDays(
        days: Int,
        newSelectCalendar: Calendar,
        isNext: Boolean = true,
        callback: (Boolean, String?, String?) -> Unit
    ) {
        // Checks days 1 to days after the start date, or before it when isNext is false. The date
        // is cloned, so the caller's Calendar is not changed. The first day whose scheme parses to
        // 1 gives callback(false, cycleId, "M月D日") and ends the loop. With no match,
        // callback(true, null, null) runs once on the last day. For example, with days=5 and a
        // match on the third day ahead, the callback fires at i=2. With days of 0 or less the
        // callback never runs.
        for (i in 0 until days) {
            val toCalendar = newSelectCalendar.clone() as Calendar
            toCalendar.add(Calendar.DAY_OF_YEAR, if (isNext) 1 * (i + 1) else -1 * (i + 1))
            val mapkey = HaibinCalendarTools.getMapkey(toCalendar)
            val calendar = allCalendarMap.get(mapkey)
            // A missing day or a non-numeric scheme counts as 4, which is not a match.
            val typeDate = calendar?.scheme?.toIntOrNull() ?: 4
            if (typeDate == 1) {
                val otherBean = HaibinCalendarTools.getOtherBean(
                    calendar?.schemes?.getOrNull(0)?.getOther()
                )
                val date = otherBean?.cycleId
                val dateStr = "${calendar?.month ?: ""}月${calendar?.day ?: ""}日"
                callback(false, date, dateStr)
                break
            } else {
                if (i == days - 1) {
                    callback(true, null, null)
                    break
                }
            }
        }
    }

    /**
     * 更新选中的日期文案
     */
    fun ActivityHomeBeiyunMenstrualRecordBinding.updateSelect() {
        // The switch turns on and the three values are shown only when the selected scheme string
        // is "1" and the first scheme's type is not 15, 19 or 13. Every other case, including no
        // selection, turns the switch off, hides the group and clears the text.
        if (selecteCalendar?.scheme?.toIntOrNull() == 1) {
            val scheme = selecteCalendar?.schemes?.getOrNull(0)
            val otherBean = HaibinCalendarTools.getOtherBean(scheme?.getOther())
            if (scheme?.type == 15
                || scheme?.type == 19
                || scheme?.type == 13
            ) {
                itemMensturalArrivedTitle.text = "大姨妈来了"
                btnSwitch.isChecked = false
                llGroupSwitch.visibility = View.GONE

                tv1.text = ""
                tv2.text = ""
                tv3.text = ""
            } else {
                itemMensturalArrivedTitle.text = "大姨妈来了"
                btnSwitch.isChecked = true
                llGroupSwitch.visibility = View.VISIBLE

                // A missing code is looked up as "-1"; when a map lacks the key, or the map is
                // null, the text is empty.
                tv1.text = mapFlow?.get((otherBean?.flow ?: -1).toString()) ?: ""
                tv2.text = mapColor?.get((otherBean?.color ?: -1).toString()) ?: ""
                tv3.text = mapPainLevel?.get((otherBean?.dysmenorrhea ?: -1).toString()) ?: ""
            }
        } else {
            itemMensturalArrivedTitle.text = "大姨妈来了"
            btnSwitch.isChecked = false
            llGroupSwitch.visibility = View.GONE

            tv1.text = ""
            tv2.text = ""
            tv3.text = ""
        }
    }

    /**
     * Loaded on first use from the dictionary ID and keyed by item value to item name. It is null
     * when the lookup returns null.
     */
    val mapPainLevel: Map<String, String>? by lazy {
        getDictionaryChildrenByID("1960539585856507905")?.associate {
            it.value to it.name
        }
    }
    val mapColor: Map<String, String>? by lazy {
        getDictionaryChildrenByID("1960536721805381633")?.associate {
            it.value to it.name
        }
    }
    val mapFlow: Map<String, String>? by lazy {
        getDictionaryChildrenByID("1960536334562070530")?.associate {
            it.value to it.name
        }
    }

    companion object {
        /**
         * Opens this screen with no extras; everything it shows is loaded by the view model.
         */
        fun start(context: Context) {
            val intent = Intent(context, MenstrualRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
