/*
 * Shows the diet and exercise records for one chosen day, with a weekday strip and a calendar
 * dialog for picking another date. The selected year, month and day fields are the shared state:
 * every fetch, every add or edit screen, and the sync and AI screens read them when they run.
 * initDataVB wires the clicks, selects today, builds the list with its header and footer, sets
 * isInitPregnancy and makes the first fetch. After that flag is set, onResume fetches again. The
 * observers in observe route view-model results into the list, the header holder, the sync-plan
 * button and any open calendar dialog, and edits made in dialogs are saved through editDiet or
 * editMovement.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseBinding
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseHomeFooterBinding
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseHomeHeadBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.homehealth.dialog.AddDietDialog
import com.daltalix.fhrinstruments.homehealth.dialog.AddMovementDialog
import com.daltalix.fhrinstruments.homehealth.dialog.ExtraMealDialog
import com.daltalix.fhrinstruments.homehealth.dialog.MedicationCanlerDietNewDialog
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietAIRecognitionActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietUtils
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietViewHolder
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.SyncDietPlanActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.util.Calendar

/**
 * One onClick handles every header button registered in initDataVB, because the fragment itself is
 * the click listener.
 */
class DietExerciseFragment : BaseNewVMFragment<ActivityDietExerciseBinding, HomeHealthViewModel>(
    ActivityDietExerciseBinding::inflate
), View.OnClickListener {
    // 选中的日期
    var selecteYear: Int = 0
    /**
     * Month is 1-based because initDataVB adds 1 to Calendar.MONTH, so March is stored as 3; all
     * DietUtils and Tools calls receive it in that form.
     */
    var selecteMonth: Int = 0
    var selectDay: Int = 0

    // 当前是否显示有数据的内容
    var currentShow: Int = -1

    /**
     * Set each time the calendar is opened, so the month-list observer can push markers into the
     * dialog currently shown; it is null until the first open.
     */
    var medicationCanlerDialog: MedicationCanlerDietNewDialog? = null

    // 今天是否有动态血糖
    var isTodayDySugar: Boolean? = null


    /**
     * Overwritten with a fresh object by each editDiet or editMovement call; reading it before
     * either has run throws, since it is lateinit.
     */
    lateinit var definition: Definition

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK - 1; for example, Tuesday has DAY_OF_WEEK
     * 3, which gives index 2, "二".
     */
    val weekStrList: List<String> = mutableListOf<String>("日", "一", "二", "三", "四", "五", "六")

    // HeadView
    lateinit var headBinding: ActivityDietExerciseHomeHeadBinding

    val dietHolder: DietViewHolder by lazy {
        DietViewHolder(lifecycle = lifecycle)
    }

    lateinit var footerBinding: ActivityDietExerciseHomeFooterBinding

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    /**
     * Clears every child of the week row and highlights the one at currentWeekDay; the row's
     * TextView children must follow weekStrList order and number at most seven. The "今" label
     * replaces the weekday only when the header already reads "今天", so callers set tvTimeContent
     * first.
     */
    fun ActivityDietExerciseBinding.setToday(currentWeekDay: Int) {
        val timelayout = this.canlendar.llWeekDay
        val childCount = timelayout.childCount
        for (i in 0 until childCount) {
            val childAt = timelayout.getChildAt(i)
            // Clearing first keeps the previously selected day from staying highlighted.
            childAt.background = null
            if (i == currentWeekDay) {
                childAt.setBackgroundResource(R.mipmap.ic_diet_today_bg)
            }
            if (childAt is TextView) {
                childAt.text = weekStrList[i]
                if (i == currentWeekDay && binding.canlendar.tvTimeContent.text == "今天") {
                    childAt.text = "今"
                }
            }
        }
    }


    override fun ActivityDietExerciseBinding.initDataVB() {
        setGoneFragment()
        breakfastLL.setOnClickListener(this@DietExerciseFragment)
        lunchLL.setOnClickListener(this@DietExerciseFragment)
        dinnerLL.setOnClickListener(this@DietExerciseFragment)
        extraMealLL.setOnClickListener(this@DietExerciseFragment)
        motionLL.setOnClickListener(this@DietExerciseFragment)
        canlendar.imgLeft.setOnClickListener(this@DietExerciseFragment)
        canlendar.llTimeContent.setOnClickListener(this@DietExerciseFragment)
        // Set before setToday below, so its "今天" check sees this text and labels today's cell "今".
        canlendar.tvTimeContent.text = "今天"
        val calendar = Calendar.getInstance()
        selecteYear = calendar[Calendar.YEAR]
        selecteMonth = calendar[Calendar.MONTH] + 1
        selectDay = calendar[Calendar.DAY_OF_MONTH]
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, and subtracting 1 gives the weekStrList index.
        setToday(calendar[Calendar.DAY_OF_WEEK] - 1)
        btnAiRecognition.setOnClickListener {
            DietAIRecognitionActivity.start(
                requireContext(),
                DietUtils.getSelectDateStr(selecteYear, selecteMonth, selectDay)
            )
        }
        RvUtils.with(requireContext())
            .adapter(mAdapter)
            .into(recyclerViewScroll)
        headBinding = ActivityDietExerciseHomeHeadBinding.inflate(layoutInflater)
        footerBinding = ActivityDietExerciseHomeFooterBinding.inflate(layoutInflater)
        mAdapter.addHeaderView(headBinding.root)
        mAdapter.addFooterView(footerBinding.root)
        // The lambdas are evaluated when the footer needs them, so they read the current flag and
        // date rather than the values at setup; a null isTodayDySugar counts as false.
        dietHolder.footerView(footerBinding, {
            isTodayDySugar == true
        }, {
            DietUtils.getSelectDateStr(selecteYear, selecteMonth, selectDay)
        })
        canlendar.btnSyncPlan.setOnClickListener {
            SyncDietPlanActivity.start(requireContext(), DietUtils.getSelectDateStr(selecteYear, selecteMonth, selectDay))
        }
        // onResume skips its refresh until this is set.
        isInitPregnancy = true
        getSportDietListByToday(selecteYear, selecteMonth, selectDay)

    }

    // 是否已初始化
    var isInitPregnancy: Boolean = false

    /**
     * Refetches the selected day and the dynamic-sugar flag, so records changed in screens started
     * from here appear when the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // 上面的刷新饮食
        if (isInitPregnancy) {
            getSportDietListByToday(selecteYear, selecteMonth, selectDay)
            mViewModel.isTodayDySugar()
        }
    }

    /**
     * Hides the reminder row, its start button and the calendar's left arrow.
     */
    fun ActivityDietExerciseBinding.setGoneFragment() {
        llRemind.isVisible = false
        btnRemindStart.isVisible = false
        canlendar.imgLeft.isVisible = false
    }

    override fun observe() {
        super.observe()
        mViewModel.let { viewModel ->
            viewModel.isTodayDySugarLiveData.observe(this) {
                // Stored for the footer lambda passed in initDataVB.
                isTodayDySugar = it
            }
            // 月份日期列表
            viewModel.getSportDietListByMonthLiveData.observe(this) {
                // Has an effect only when a calendar dialog has been opened, because the field is
                // null otherwise.
                medicationCanlerDialog?.setScheme(it)
            }
            // 数据列表
            viewModel.sportDietListByTodayLiveData.observe(this) {
                // A null result leaves the current list untouched; otherwise the adapter gets a
                // new mutable copy of the list.
                it?.let { scanList ->
                    mAdapter.setNewInstance(scanList.toMutableList())
                    // 是否显示空界面隐藏
                    when (currentShow) {
                        0 -> {
                            // 显示空数据界面
                            emptyBinding?.root?.isVisible = true
                        }

                        1 -> {
                            // 显示空数据界面
                            emptyBinding?.root?.isVisible = true
                        }

                        2 -> {
                            // 显示列表
                            emptyBinding?.root?.isVisible = false
                        }
                    }
                }
            }
            // 顶部列表 提醒
            viewModel.sportDietListByTodayLiveDatas.observe(this) { sdlbtn ->
                dietHolder.headView(headBinding, sdlbtn)

                // 有方案时显示同步计划按钮
                if (sdlbtn?.calculateCaloricVo != null) {
                    if (sdlbtn.calculateCaloricVo?.existScheme == 1) {
                        binding.canlendar.btnSyncPlan.isVisible = true
                    } else {
                        binding.canlendar.btnSyncPlan.isVisible = false
                    }
                } else {
                    binding.canlendar.btnSyncPlan.isVisible = false
                }
            }
            // 添加饮食
            viewModel.addDietLiveData.observe(this) {
                // Only a true result triggers a refetch of the selected day.
                if (it) {
                    //  只刷新列表
                    getSportDietListByToday(selecteYear, selecteMonth, selectDay)
                }
            }
        }
    }

    /**
     * 编辑饮食
     */
    fun editDiet(definitionCommon: DefinitionCommonList, timeStamp: String?) {
        // Wraps the single edited item in a new Definition with businessId 9 and the given
        // beginTime; editMovement does the same with 8, and both save through saveSportDietData.
        definition = Definition()
        definition.beginTime = timeStamp
        val list = arrayListOf<DefinitionCommonList>()
        list.add(definitionCommon)
        definition.data = list
        definition.businessId = 9
        mViewModel.saveSportDietData(definition)
    }

    /**
     * 编辑运动
     */
    fun editMovement(definitionCommon: DefinitionCommonList, timeStamp: String?) {
        definition = Definition()
        definition.beginTime = timeStamp
        val list = arrayListOf<DefinitionCommonList>()
        list.add(definitionCommon)
        definition.data = list
        definition.businessId = 8
        mViewModel.saveSportDietData(definition)
    }


    /**
     * 查询 饮食 列表
     */
    fun getSportDietListByToday(year: Int, month: Int, day: Int) {
        // Fetches records for whatever date is passed in, not only today; results arrive through
        // the sportDietListByToday observers.
        val userMedicine = UserMedicineRecord()
        userMedicine.date = Tools.getNowFormatDate(year, month, day)
        mViewModel.getSportDietListByTodayNew(userMedicine)
    }

    /**
     * Built lazily on first access in initDataVB; its callbacks route deletes to the view model
     * and edits to dialogs or the photo screen.
     */
    val mAdapter: DietExerciseAdapter by lazy {
        DietExerciseAdapter(0, dietAdapterClick = object : DietAdapterClick {
            override fun deleteDiet(monitorId: String?) {
                // 删除数据
                monitorId?.let {
                    mViewModel.delMonitorDataByMonitorId(monitorId = it)
                }
            }

            override fun editDiet(
                definitionCommonList: DefinitionCommonList?,
                itemType: Int
            ) {
                // A non-null id marks an existing record: itemType 1 opens the diet editor and 3
                // opens the movement editor, and other types do nothing. A null id, or a null
                // item, starts PhotoRecordingActivity to record a new entry.
                if (definitionCommonList?.id != null) {
                    when (itemType) {
                        1 -> {
                            // The dialog gets copies of the item, and its save callback hands the
                            // edited item to the fragment's editDiet with that item's own
                            // beginTime.
                            AddDietDialog(
                                definitionCommonList.copy(),
                                (definitionCommonList?.copy())!!.timeType,
                                1
                            ).apply {
                                setOnclickSave {
                                    it?.let {
                                        //编辑哪一个时间段数
                                        this@DietExerciseFragment.editDiet(it, it.beginTime)
                                    }
                                }
                            }.show(
                                childFragmentManager,
                                "addDietDialog"
                            )
                        }

                        3 -> {
                            // 运动
                            var beginTime = definitionCommonList.dateStr
                            var strList: List<String>? =
                                beginTime?.split(" ")
                            // An item without dateStr passes an empty string as the time.
                            AddMovementDialog(
                                requireContext(),
                                definitionCommonList?.copy(),
                                definitionCommonList?.dateStr ?: "",
                                isClick = false,
                            ).apply {
                                setOnclickSave { list, time ->
                                    // 修改 完成
                                    list?.let { exercise ->
                                        editMovement(exercise, exercise.beginTime)
                                    }
                                }
                            }.show(
                                childFragmentManager,
                                "addDietDialog"
                            )
                        }

                    }
                } else {
                    // 新添加的数据
                    var getSelectDateStr = "$selecteYear-$selecteMonth-$selectDay"
                    // The date here is built by plain interpolation rather than
                    // DietUtils.getSelectDateStr, so month 3 and day 5 appear unpadded as 3 and 5.
                    PhotoRecordingActivity.start(
                        requireContext(),
                        getSelectDateStr,
                        definitionCommonList?.timeType,
                        definitionCommonList?.monitorId,
                        definitionCommonList?.name,
                        definitionCommonList?.imgSmallUrl,
                        definitionCommonList?.calorie
                    )
                }
            }
        })
    }

    /**
     * Breakfast, lunch and dinner start AddDietActivity with time-type codes 1, 3 and 5 for the
     * selected date. The extra-meal and time-content buttons open dialogs.
     */
    override fun onClick(v: View) {
        val dateStr = DietUtils.getSelectDateStr(selecteYear, selecteMonth, selectDay)
        when (v.id) {
            R.id.breakfastLL -> AddDietActivity.start(requireContext(), 1, dateStr)
            R.id.lunchLL -> AddDietActivity.start(requireContext(), 3, dateStr)
            R.id.dinnerLL -> AddDietActivity.start(requireContext(), 5, dateStr)
            R.id.extraMealLL -> showExtraMealDialog()
            R.id.motionLL -> {
                // The movement screen gets the selected date joined with the current time from
                // Tools.
                val timeByYearMonther = Tools.getTimeByYearMonther(System.currentTimeMillis())
                AddMovementActivity.start(
                    requireContext(),
                    "$dateStr $timeByYearMonther"
                )
            }

            R.id.llTimeContent -> setCanlerShow(v)
        }
    }

    fun showExtraMealDialog() {
        // Uses the same unpadded interpolated date as the new-record path, not DietUtils.
        val dateStr = "$selecteYear-$selecteMonth-$selectDay"
        ExtraMealDialog(requireContext(), dateStr).show(childFragmentManager, "extraMealDialog")
    }

    fun setCanlerShow(v: View) {
        // Requests the month's markers before the dialog shows, so the observer can fill them in
        // through setScheme; switching months in the dialog requests them again.
        mViewModel.getSportDietListByMonth(DietUtils.getSelectDateMonthStr(selecteYear, selecteMonth))
        val medicationCanlerDialog =
            MedicationCanlerDietNewDialog(
                selecteYear,
                selecteMonth,
                selectDay,
                true,
                swichMonthCallback = { yearAndMonth ->
                    // 选择年月信息
                    mViewModel.getSportDietListByMonth(yearAndMonth)
                }
            )
        // Stored so the month-list observer reaches this dialog rather than an earlier one.
        this.medicationCanlerDialog = medicationCanlerDialog
        medicationCanlerDialog.show(childFragmentManager, "medicationCanlerDialog")
        // The selection listener is attached after show is called.
        this.medicationCanlerDialog?.medicationCanler = (object : MedicationCanlerDietNewDialog.MedicationCanler {
            // Updates the shared date, the header text and the week highlight, then refetches that
            // day.
            override fun selectDate(year: Int, month: Int, day: Int) {
                selecteYear = year
                selecteMonth = month
                selectDay = day
                // Set before setToday so the "今" label reflects the newly chosen date.
                binding.canlendar.tvTimeContent.text = DietUtils.checkDate(year, month, day)
                // The result of getWeekdayNumber is reduced by 1 to index weekStrList, the same
                // step initDataVB applies to Calendar.DAY_OF_WEEK.
                binding.setToday(DietUtils.getWeekdayNumber(year, month, day) - 1)
                getSportDietListByToday(selecteYear, selecteMonth, selectDay)
            }
        })
    }

}
