/*
 * Shows one day's diet and exercise records, lets the user pick that day from a week strip or a
 * calendar dialog, and opens the screens for adding meals, snacks and exercise. The chosen date
 * lives in selectedYear, selectedMonth and selectDay. Every reload goes through
 * getSportDietListByToday to the view model. The observers in observe() then push the results into
 * mAdapter and, through dietHolder, into the list header, the footer and the meal-time binding.
 * isInitPregnancy becomes true in initDataVB, and until then onResume and the delete callback skip
 * their reloads.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.helper.ConsentSignCache
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.DietSportTrackValue
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseBinding
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseHomeFooterBinding
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseHomeHeadBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.homehealth.bean.WeekDateInfo
import com.daltalix.fhrinstruments.homehealth.dialog.ExtraMealDialog
import com.daltalix.fhrinstruments.homehealth.dialog.MedicationCanlerDietNewDialog
import com.daltalix.fhrinstruments.homehealth.dialog.AddDietDialog
import com.daltalix.fhrinstruments.homehealth.dialog.SportHealthDetailDialog
import com.daltalix.fhrinstruments.homehealth.dietexercise.AddDietActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietAdapterClick
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseAdapter
import com.daltalix.fhrinstruments.homehealth.dietexercise.PhotoRecordingActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.utils.checkAndShowImproveHeightWeightInfoDialog
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * 饮食运动
 */
class DietExerciseActivity : BaseNewVMPregnancyActivity<ActivityDietExerciseBinding, HomeHealthViewModel>(ActivityDietExerciseBinding::inflate) {

    /**
     * Stays null until isTodayDySugarLiveData emits. The footer lambda passed in initViewVB counts
     * it only when it is exactly true.
     */
    var isTodayDySugar: Boolean? = null
    /**
     * Created on first use with the activity lifecycle. It fills the list header, the footer and
     * the meal-time views from view-model data.
     */
    val dietHolder: DietViewHolder by lazy { DietViewHolder(lifecycle) }

    /**
     * Together with selectedMonth and selectDay this is the single selected date that every load,
     * dialog and launched screen reads. All three stay 0 until initViewVB sets them to the current
     * date.
     */
    var selectedYear: Int = 0  // 当前日期的年份
    /**
     * Kept 1-based. initViewVB adds 1 to Calendar.MONTH, so March is stored as 3.
     */
    var selectedMonth = 0    // 当前日期的月份（1-12）
    var selectDay = 0        // 当前日期的天（1-31）

    /**
     * The click callbacks route each list item either to deletion, to an edit flow chosen by item
     * type, or to photo recording.
     */
    val mAdapter: DietExerciseAdapter by lazy {
        DietExerciseAdapter(
            0, object : DietAdapterClick {
                // A null monitorId is ignored, so no delete request is sent.
                override fun deleteDiet(monitorId: String?) {
                    monitorId?.let {
                        mViewModel.delMonitorDataByMonitorId(it)
                    }
                }

                // The item id decides the path. A non-null id means an existing record, and
                // itemType picks the editor. A null id, or a null item, falls through to photo
                // recording.
                override fun editDiet(definitionCommonList: DefinitionCommonList?, itemType: Int) {
                    if (definitionCommonList?.id != null) {
                        when (itemType) {
                            // Type 3 is handled as exercise. An entry named "热量消耗" (calorie
                            // consumption) opens a read-only detail dialog with a delete action.
                            // Any other name opens the exercise clock-in route in view mode.
                            3 -> {
                                if (definitionCommonList.name == "热量消耗") {
                                    // Missing text fields fall back to empty strings, and a
                                    // missing unit falls back to kcal, so the dialog never
                                    // receives null.
                                    val dataSource = definitionCommonList.dataSource ?: ""
                                    val showCalorie = definitionCommonList.showCalorie ?: ""
                                    val unit = definitionCommonList.unitName ?: "kcal"
                                    // The icon follows the source string. Two known source values
                                    // map to their health-platform icons, and any other value,
                                    // including null, gets the common default icon.
                                    val res = when (definitionCommonList.source) {
                                        "huawei" -> {
                                            R.mipmap.icon_huawei_health
                                        }

                                        "apple" -> {
                                            R.mipmap.icon_apple_health
                                        }

                                        else -> {
                                            com.daltalix.common.R.mipmap.common_default_icon
                                        }
                                    }
                                    SportHealthDetailDialog(this@DietExerciseActivity)
                                        .name(definitionCommonList.name ?: "")
                                        .dataSource(dataSource)
                                        .value(showCalorie)
                                        .unit(unit)
                                        .image(res)
                                        .onDelete { dialog ->
                                            mViewModel.deleteDietSportColories(definitionCommonList.id ?: "") { isLoading: Boolean, error: String? ->
                                                if (isLoading) {
                                                    if (isInitPregnancy) {
                                                        getSportDietListByToday(selectedYear, selectedMonth, selectDay)
                                                        mViewModel.isTodayDySugar()
                                                    }
                                                    dialog.dismiss()
                                                } else {
                                                    toast(error)
                                                }

                                            }
                                        }
                                        .show()
                                } else {
                                    // The query is built by appending "&key=value" for each
                                    // non-null field. For example, name X and quantity 30.7 give
                                    // "route.ExerciseClockIn/view&sportType=X&durationMinutes=30",
                                    // because toInt truncates.
                                    var url = "route.ExerciseClockIn/view"
                                    if (definitionCommonList.recordTimeStr != null) url += "&startTime=${definitionCommonList.recordTimeStr}"
                                    if (definitionCommonList.name != null) url += "&sportType=${definitionCommonList.name}"
                                    if (definitionCommonList.quantity != null) url += "&durationMinutes=${definitionCommonList.quantity!!.toInt()}"
                                    if (definitionCommonList.calorie != null) url += "&calorie=${definitionCommonList.calorie!!.toInt()}"
                                    if (definitionCommonList.monitorId != null) url += "&monitorId=${definitionCommonList.monitorId}"
                                    if (definitionCommonList.monitorResultId != null) url += "&monitorResultId=${definitionCommonList.monitorResultId}"
                                    // The first "&" becomes "?", so the example turns into
                                    // "...view?sportType=X&durationMinutes=30". With no fields
                                    // set, the bare route is left unchanged.
                                    url = if (url.contains("&")) url.replaceFirst("&", "?") else url
                                    // The whole route is encoded so that its own ? and & travel as
                                    // one value of the router parameter instead of splitting the
                                    // outer URI.
                                    val encodedUrl = URLEncoder.encode(url, "UTF-8")
                                    // This is the app's deep-link entry point. The ACTION_VIEW
                                    // intent is resolved by whichever activity handles this
                                    // scheme.
                                    val uri = "angeldoctor://kmp/main".toUri()
                                    val uri2 = "${uri}?router=${encodedUrl}".toUri()
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = uri2
                                    startActivity(intent)
                                }
                            }

                            // Type 1 is a diet entry. The dialog gets copy() results rather than
                            // the adapter item itself. A saved result is sent to editDiet with its
                            // beginTime and stored with businessId 9; a null result is ignored.
                            1 -> {
                                val showDietType =
                                    definitionCommonList.copy().timeType
                                AddDietDialog(definitionCommonList.copy(), showDietType, 1).apply {
                                    setOnclickSave {
                                        if (it == null) return@setOnclickSave
                                        this@DietExerciseActivity.editDiet(it, it.beginTime)
                                    }
                                }.show(supportFragmentManager, "addDietDialog")
                            }

                            else -> {
                            }
                        }
                    } else {
                        // The date is built without zero padding, so month 3 appears as "-3-"
                        // here. The DietUtils formatters used elsewhere may produce a different
                        // form.
                        val date = "$selectedYear-$selectedMonth-$selectDay"
                        PhotoRecordingActivity.start(this@DietExerciseActivity, date, definitionCommonList?.timeType, definitionCommonList?.monitorId, definitionCommonList?.name, definitionCommonList?.imgSmallUrl, definitionCommonList?.calorie)
                    }

                }
            })
    }

    /**
     * Weekday labels are read as week - 1, so a week value of 1 maps to "日". This matches
     * Calendar's Sunday-first numbering.
     */
    val weekStrList = mutableListOf("日", "一", "二", "三", "四", "五", "六")
    /**
     * Holds the seven days of the week that contains the selected date. It is recomputed on every
     * date change, and its indices line up with the child views of llWeekDay.
     */
    var currentWeekInfo: List<WeekDateInfo>? = null
    /**
     * Kept so the month-list observer can push schedule data into the dialog while it is open.
     */
    var medicationCanlerDialog: MedicationCanlerDietNewDialog? = null
    lateinit var headBinding: ActivityDietExerciseHomeHeadBinding
    lateinit var footerBinding: ActivityDietExerciseHomeFooterBinding
    /**
     * Set by the order-list observer. needAgreeConsent reads it.
     */
    var isUserHasOrder: Boolean = false
    /**
     * Only the values 0, 1 and 2 change the empty view in the list observer. The initial -1
     * matches no case, so visibility is left as it is.
     */
    var currentShow = -1

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java


    /**
     * For each day cell at index i, this stores i as the tag, attaches the click handler, clears
     * the background, highlights the cell when i equals currentWeekDay (a 0-based index) and sets
     * its label.
     */
    fun ActivityDietExerciseBinding.setToday(currentWeekDay: Int) {
        canlendar.llWeekDay.run {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                val weekInfo = currentWeekInfo?.getOrNull(i)
                // The tag carries the index into the listener, which reads currentWeekInfo again
                // when clicked. A later recomputation of the week is therefore picked up without
                // rebinding.
                childView.tag = i
                childView.setOnClickListener {
                    // If the tag is missing or not an Int, the handler falls back to the first
                    // cell.
                    val i = it.tag as? Int ?: 0
                    val weekInfo = currentWeekInfo?.getOrNull(i)
                    if (weekInfo != null) {
                        LogCommon.d(">>>>>", "json: ${Gson().toJson(weekInfo)}")
                        // The clicked day is turned into a Calendar and compared with the current
                        // time. A future day shows a toast and leaves the selection unchanged.
                        val selectCalendar = DietUtils.setDateToCalendar(
                            DietUtils.getSelectDateStr(
                                weekInfo.year, weekInfo.month, weekInfo.dayOfMonth
                            )
                        )
                        //选择的日期是否大于当前时间
                        if(selectCalendar.timeInMillis>System.currentTimeMillis()){
                            toast("不能选择未来时间")
                            return@setOnClickListener
                        }
                        selectCurrentDate(weekInfo.year, weekInfo.month, weekInfo.dayOfMonth)
                    }
                }
                // 重置背景
                childView.run { background = null }
                // Only one cell gets the highlight, because every cell's background was cleared
                // just before.
                if (i == currentWeekDay) {
                    // 设置当前日期的背景
                    childView.run { setBackgroundResource(R.mipmap.ic_diet_today_bg) }
                }

                // 如果子视图是 TextView，可以在这里设置文本或其他属性
                val textView = childView as? TextView
                textView?.run {
                    // The current day is labelled "今". Every other cell shows its weekday
                    // character from weekStrList.
                    if (weekInfo?.isCurrentDay == true) text = "今"
                    else text = weekStrList[(weekInfo?.week ?: 0) - 1]

                }
            }
        }
    }

    /**
     * 选中日期
     */
    private fun selectCurrentDate(year: Int, month: Int, dayOfMonth: Int) {
        // The order matters here. The fields update first, because the list load and the week
        // recomputation both read them. The highlight runs last, because it needs the new
        // currentWeekInfo.
        selectedYear = year
        selectedMonth = month
        selectDay = dayOfMonth
        binding.canlendar.tvTimeContent.text = DietUtils.checkDate(year, month, dayOfMonth)
        getSportDietListByToday(selectedYear, selectedMonth, selectDay)
        // 重新计算所选日期所在的一周
        currentWeekInfo = DietUtils.getFullWeekInfo(
            DietUtils.getSelectDateStr(
                selectedYear, selectedMonth, selectDay
            )
        ).toMutableList()

        // 设置当前日期高亮
        binding.setToday(DietUtils.getWeekdayNumber(year, month, dayOfMonth) - 1)
    }


    /**
     * Recomputed on every read. It is true only when the consent cache holds no agreement for the
     * current user and that user has at least one order.
     */
    val needAgreeConsent: Boolean
        get() = !ConsentSignCache.get(this, AccountHelper.userId, false) && isUserHasOrder

    /**
     * Sets isInitPregnancy first so later resumes and deletions also reload, then loads the list
     * for the selected date.
     */
    override fun ActivityDietExerciseBinding.initDataVB() {
        isInitPregnancy = true

        getSportDietListByToday(selectedYear, selectedMonth, selectDay)
    }


    /**
     * The status bar is made translucent, so the root constraint layout is padded down by the
     * status bar height to keep content below it.
     */
    override fun ActivityDietExerciseBinding.initViewVB() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        constraint.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        // These views share the activity as their listener. onClick tells them apart by view id.
        breakfastLL.setOnClickListener(this@DietExerciseActivity)
        lunchLL.setOnClickListener(this@DietExerciseActivity)
        dinnerLL.setOnClickListener(this@DietExerciseActivity)
        extraMealLL.setOnClickListener(this@DietExerciseActivity)
        motionLL.setOnClickListener(this@DietExerciseActivity)
        canlendar.imgLeft.setOnClickListener(this@DietExerciseActivity)
        canlendar.llTimeContent.setOnClickListener(this@DietExerciseActivity)

        binding.initbtnRemind()
        canlendar.tvTimeContent.text = "今天"
        // The selected date starts as the device's current date.
        val calendar = Calendar.getInstance()
        selectedYear = calendar.get(Calendar.YEAR)
        selectedMonth = calendar.get(Calendar.MONTH) + 1
        selectDay = calendar.get(Calendar.DAY_OF_MONTH)

        btnAiRecognition.setOnClickListener {
            TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseAiDietRecognition)

            // A true result from the height/weight check stops the launch. The tracking event
            // above is still recorded.
            if (checkHeightWeightInfoAndRefreshData()) return@setOnClickListener
            val date = DietUtils.getSelectDateStr(selectedYear, selectedMonth, selectDay)
            DietAIRecognitionActivity.start(this@DietExerciseActivity, date)
        }
        // The header and footer are inflated and attached before dietHolder receives them. The two
        // lambdas are read by dietHolder each time it needs them, so they see the current sugar
        // flag and date.
        RvUtils.with(this@DietExerciseActivity).adapter(mAdapter).into(recyclerViewScroll)
        headBinding = ActivityDietExerciseHomeHeadBinding.inflate(layoutInflater)
        footerBinding = ActivityDietExerciseHomeFooterBinding.inflate(layoutInflater)
        mAdapter.addHeaderView(headBinding.root)
        mAdapter.addFooterView(footerBinding.root)
        dietHolder.footerView(footerBinding,
            { isTodayDySugar == true }, {
                DietUtils.getSelectDateStr(selectedYear, selectedMonth, selectDay)
            })

        canlendar.btnSyncPlan.setOnClickListener {
            SyncDietPlanActivity.start(this@DietExerciseActivity, DietUtils.getSelectDateStr(selectedYear, selectedMonth, selectDay))
        }

        //设置当前天处在周几
        currentWeekInfo = DietUtils.getFullWeekInfo(
            DietUtils.getSelectDateStr(
                selectedYear, selectedMonth, selectDay
            )
        ).toMutableList()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives the 0-based
        // cell index in Sunday-first order.
        setToday(calendar.get(Calendar.DAY_OF_WEEK) - 1)
    }

    /**
     * Set to true in initDataVB. Reloads in onResume and in the delete callback are skipped until
     * then.
     */
    var isInitPregnancy = false
    /**
     * Each resume refreshes the list and the sugar flag once initialized. It always refetches the
     * order list, whose observer then re-runs the height/weight check.
     */
    override fun onResume() {
        super.onResume()
        if (isInitPregnancy) {
            getSportDietListByToday(selectedYear, selectedMonth, selectDay)
            mViewModel.isTodayDySugar()
        }
        mViewModel.getAppOrderList()
    }

    fun ActivityDietExerciseBinding.initbtnRemind() {
        btnRemindStart.setOnClickListener {
            // The user must confirm before startDiet is sent. Its result comes back through
            // startDietDateLiveData.
            secondsTipsCommon("", "取消", "确定", this@DietExerciseActivity, "开始用餐后，会根据您的用餐时间来提醒您监测餐后血糖，是否确认开始用餐") {
                mViewModel.startDiet()
            }
        }
    }

    override fun observe() {
        super.observe()
        // The sugar flag is cached here so the footer lambda can read it synchronously.
        mViewModel.isTodayDySugarLiveData.observe(this) { data ->
            this.isTodayDySugar = data
        }
        // The month results reach the calendar dialog only while medicationCanlerDialog is set.
        mViewModel.getSportDietListByMonthLiveData.observe(this) { data ->
            medicationCanlerDialog?.setScheme(data)
        }
        // The meal-time views are bound from the start result. The notification-settings prompt
        // appears only once, because the MMKV flag is written before the prompt is shown.
        mViewModel.startDietDateLiveData.observe(this) { startDiet ->
            dietHolder.setDatatimeBinding(binding, startDiet!!, emptyBinding, mViewModel)
            val isFirstShowGuideDietDialog = MMKVTools.decode("save_is_first_show_guide_diet_dialog", false)
            if (!isFirstShowGuideDietDialog) {
                MMKVTools.encode("save_is_first_show_guide_diet_dialog", true)
                secondsTipsCommon("温馨提示", "取消", "确定", this@DietExerciseActivity, "避免错过提醒,需要打开通知相关设置,震动/声音/锁屏打开,是否跳转设置.之后可以在设置-消息通知中设置") {
                    DietUtils.goSettingNotice(this@DietExerciseActivity)
                }
            }
        }
        // Rebinds the same meal-time views from the click-sugar result, inside a coroutine tied to
        // the activity lifecycle.
        mViewModel.getClickSugarDateLiveData.observe(this) { startDiet ->
            lifecycleScope.launch {
                dietHolder.setDatatimeBinding(binding, startDiet!!, emptyBinding, mViewModel)
            }
        }
        //当前用户的其他饮食和运动列表
        mViewModel.sportDietListByTodayLiveData.observe(this) {
            if (it != null) {
                mAdapter.setNewInstance(it.toMutableList())
                when (currentShow) {
                    0 -> {
                        emptyBinding?.root?.visibility = View.VISIBLE
                    }

                    1 -> {
                        emptyBinding?.root?.visibility = View.VISIBLE
                    }

                    2 -> {
                        emptyBinding?.root?.visibility = View.GONE
                    }
                }

            }
            mViewModel.getClickSugar()

        }
        //其他运动和其他饮食的头部
        mViewModel.sportDietListByTodayLiveDatas.observe(this) {
            dietHolder.headView(headBinding, it)
            if (it?.calculateCaloricVo?.existScheme == 1) {
                binding.canlendar.btnSyncPlan.visibility = View.VISIBLE
            } else {
                binding.canlendar.btnSyncPlan.visibility = View.GONE
            }
        }

        // A successful save reloads the selected day.
        mViewModel.addDietLiveData.observe(this) {
            if (it) {
                getSportDietListByToday(selectedYear, selectedMonth, selectDay)
            }
        }
        // A null order result or an empty list counts as having no orders. The height/weight check
        // then runs using the updated consent requirement.
        mViewModel.getAppOrderListLiveData.observe(this) { myOrder ->
            this.isUserHasOrder = myOrder?.list?.isNotEmpty() == true

            checkHeightWeightInfoAndRefreshData()
        }
    }

    /**
     * Replaced with a fresh Definition on every edit call.
     */
    lateinit var definition: Definition
    /**
     * Wraps the single edited entry in a list inside a new Definition, stamps it with the given
     * begin time and saves it with businessId 9. The save result arrives through addDietLiveData,
     * which triggers a reload.
     */
    fun editDiet(definitionCommon: DefinitionCommonList, timeStamp: String?) {
        definition = Definition()
        definition.beginTime = timeStamp
        val definitionCommonList: ArrayList<DefinitionCommonList> = ArrayList()
        definitionCommonList.add(definitionCommon)
        definition.data = definitionCommonList
        definition.businessId = 9  //    其他饮食businessId = 9     其他运动businessId = 8
        mViewModel.saveSportDietData(definition)
    }

    /**
     * Works the same way as editDiet but saves with businessId 8.
     */
    fun editMovement(definitionCommon: DefinitionCommonList, timeStamp: String?) {
        definition = Definition()
        definition.beginTime = timeStamp
        val definitionCommonList: ArrayList<DefinitionCommonList> = ArrayList()
        definitionCommonList.add(definitionCommon)
        definition.data = definitionCommonList
        definition.businessId = 8 //    其他饮食businessId = 9     其他运动businessId = 8
        mViewModel.saveSportDietData(definition)
    }

    /**
     * The request carries only the date string made by Tools.getNowFormatDate. The observers in
     * observe() handle the response.
     */
    fun getSportDietListByToday(year: Int, month: Int, day: Int) {//当前用户的其他饮食和运动列表
        UserMedicineRecord().apply {
            date = Tools.getNowFormatDate(year, month, day)
        }.let {
            mViewModel.getSportDietListByTodayNew(it)
        }
    }

    /**
     * The date string is computed once for every branch. Breakfast, lunch and dinner open
     * AddDietActivity with type codes 1, 3 and 5. Each add action records its tracking event
     * before the height/weight check can stop it.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val dateStr = DietUtils.getSelectDateStr(selectedYear, selectedMonth, selectDay)
        when (v.id) {
            R.id.breakfastLL -> {
                TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseAddBreakfast)
                if (checkHeightWeightInfoAndRefreshData()) return
                AddDietActivity.start(this, 1, dateStr)
            }

            R.id.lunchLL -> {
                TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseAddLunch)
                if (checkHeightWeightInfoAndRefreshData()) return
                AddDietActivity.start(this, 3, dateStr)
            }

            R.id.dinnerLL -> {
                TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseAddDinner)
                if (checkHeightWeightInfoAndRefreshData()) return
                AddDietActivity.start(this, 5, dateStr)
            }

            R.id.extraMealLL -> {
                TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseAddSnack)
                if (checkHeightWeightInfoAndRefreshData()) return
                showExtraMealDialog()
            }

            R.id.motionLL -> {
                TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseAddExercise)
                if (checkHeightWeightInfoAndRefreshData()) return
                //添加运动
                val url = "route.ExerciseClockIn/record"
                val encodedUrl = URLEncoder.encode(url, "UTF-8")
                val uri = "angeldoctor://kmp/main".toUri()
                val uri2 = "${uri}?router=${encodedUrl}".toUri()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri2
                startActivity(intent)
            }

            R.id.imgLeft -> {
                finish()
            }

            R.id.llTimeContent -> {
                setCanlerShow(v)
            }
        }
    }

    /**
     * The snack dialog receives the unpadded year-month-day form, the same as photo recording.
     */
    fun showExtraMealDialog() {
        val date = "$selectedYear-$selectedMonth-$selectDay"
        val extraMealDialog = ExtraMealDialog(this, date)
        extraMealDialog.show(supportFragmentManager, "extraMealDialog")
    }

    /**
     * Requests schedule data for the selected month before the dialog opens. The dialog's callback
     * requests any other month it moves to, and the results arrive through the month-list
     * observer.
     */
    fun setCanlerShow(v: View) {//选择时间
        mViewModel.getSportDietListByMonth(DietUtils.getSelectDateMonthStr(this.selectedYear, this.selectedMonth))
        this.medicationCanlerDialog = MedicationCanlerDietNewDialog(this.selectedYear, this.selectedMonth, this.selectDay, true) {
            mViewModel.getSportDietListByMonth(it)
        }
        this.medicationCanlerDialog?.show(this.supportFragmentManager, "medicationCanlerDialog")
        // The date-pick listener is attached after show() and routes the chosen day through
        // selectCurrentDate, the same path as a week-strip tap.
        this.medicationCanlerDialog?.medicationCanler = (object : MedicationCanlerDietNewDialog.MedicationCanler {
            override fun selectDate(year: Int, month: Int, day: Int) {
                //设置日期
                selectCurrentDate(year, month, day)
            }
        })
    }

    /**
     * 检查身高体重信息，不完善时弹出补充弹窗，补充完成后刷新数据
     */
    private fun checkHeightWeightInfoAndRefreshData(): Boolean {
        // Callers stop their action when this returns true. When the user confirms in the
        // improve-info dialog, the selected day's list reloads.
        return checkAndShowImproveHeightWeightInfoDialog(
            context = this, msg = "完善信息后，将为您提供更科学的饮食运动指导",
            needCheckConsentAgree = needAgreeConsent) { confirm, _ ->
            if (confirm) {
                // 刷新数据
                getSportDietListByToday(selectedYear, selectedMonth, selectDay)
            }
        }
    }

    /**
     * A null context skips the start call, so nothing is launched.
     */
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, DietExerciseActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
