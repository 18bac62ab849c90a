/*
 * Shows one selected day's diet and exercise records above a week calendar, and lets the user add
 * or edit entries for that day. selecteYear, selecteMonth and selectDay are the shared state:
 * every calendar pick, dialog pick and resume reloads the list for them, and every child screen
 * and dialog receives them as a date string. Each visible week is sent to the view model as a
 * comma-separated date list, and flagged entries that come back are marked on the calendar.
 * Observers rebuild the record list and the calorie progress bar from each emission. Edits saved
 * in dialogs go through editDiet or editMovement, and a true addDietLiveData reloads the day.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.DietExercise
import com.daltalix.fhrinstruments.homehealth.bean.MedicationReminder
import com.daltalix.fhrinstruments.homehealth.bean.MedicationReminderList
import com.daltalix.fhrinstruments.homehealth.bean.PharmacyCalendar
import com.daltalix.fhrinstruments.homehealth.bean.Sport
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.homehealth.dialog.AddDietDialog
import com.daltalix.fhrinstruments.homehealth.dialog.AddMovementDialog
import com.daltalix.fhrinstruments.homehealth.dialog.BloodsugarDialog
import com.daltalix.fhrinstruments.homehealth.dialog.ExtraMealDialog
import com.daltalix.fhrinstruments.homehealth.dialog.MedicationCanlerDialog
import com.daltalix.fhrinstruments.homehealth.dialog.OnclickSave
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.orhanobut.logger.Logger
import com.zhy.adapter.recyclerview.CommonAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlin.math.abs

class DietExerciseActivity : BaseVMActivity<ActivityDietExerciseBinding, HomeHealthViewModel>(ActivityDietExerciseBinding::inflate) {
    lateinit var list: List<MedicationReminder>
    /**
     * The selected date, starting at today in initData; onResume, onClick and both dialogs read
     * these three fields, so they must always name the day whose list is on screen.
     */
    var selecteYear = 0
    var selecteMonth = 0
    var selectDay = 0
    lateinit var medicationReminderLists: List<MedicationReminderList>
    var dietLists: List<Sport>? = null
    lateinit var definition: Definition
    var commonAdapter: CommonAdapter<DefinitionCommonList>? = null
    var commonAdapter1: CommonAdapter<DefinitionCommonList>? = null
    var commonAdapter2: CommonAdapter<Sport>? = null
    var sport: Sport? = null
    var sportList: List<DietExercise>? = null
    var sportDietListByToday: List<DietExercise>? = null
    /**
     * The last week reported by the week-change listener, then used to request that week's marks.
     */
    var calendarList: List<Calendar>? = null

    override fun initData() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(this.window, true, false, false)
        StatusBarUtils.replaceStatusBar(binding.statusbar)
        binding.canlendar.calendarView.setSelectSingleMode()
        // The header shows year and month only, built from the calendar's own numbers with Chinese
        // year and month suffixes.
        binding.canlendar.tvTimeContent.text = binding.canlendar.calendarView.curYear.toString() + "年" + binding.canlendar.calendarView.curMonth + "月"
        selecteYear = binding.canlendar.calendarView.curYear
        selecteMonth = binding.canlendar.calendarView.curMonth
        selectDay = binding.canlendar.calendarView.curDay
        val currentWeekCalendars = binding.canlendar.calendarView.currentWeekCalendars
        // Marks for the first visible week are requested here; later weeks are requested from the
        // week-change listener below.
        getSportDietCalendar(currentWeekCalendars)
        binding.canlendar.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                selecteYear = calendar.year
                selecteMonth = calendar.month
                selectDay = calendar.day
                getSportDietListByToday(calendar.year, calendar.month, calendar.day)
                binding.canlendar.tvTimeContent.text = calendar.year.toString() + "年" + calendar.month + "月"
            }

            override fun onCalendarOutOfRange(calendar: Calendar) {}
        })
        binding.canlendar.calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            // Returning true blocks the selection. The unpadded string (month 3 gives "-3-") still
            // parses with the yyyy-MM-dd pattern and yields midnight of that day, so today passes
            // because its midnight is before now; tomorrow fails, shows the toast and is blocked.
            // A parse failure also blocks.
            override fun onCalendarIntercept(calendar: Calendar): Boolean {
                val beginTime = calendar.year.toString() + "-" + calendar.month + "-" + calendar.day
                val format = SimpleDateFormat("yyyy-MM-dd")
                return try {
                    val date = format.parse(beginTime)
                    val time = date.before(Date()) // 不能添加当前之后的天数
                    if (!time) {
                        toast( "不能选择未来时间")
                    }
                    // This return leaves the function from inside the try, so the try's own value
                    // is never used on this path.
                    return !time
                } catch (e: ParseException) {
                    true
                }
            }

            override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {}
        })
        binding.canlendar.calendarView.setOnWeekChangeListener { weekCalendars ->
            binding.canlendar.tvTimeContent.text = weekCalendars[0].year.toString() + "年" + weekCalendars[0].month + "月"
            Logger.e("onWeekChange", "onWeekChange")
            calendarList = weekCalendars
            getSportDietCalendar(calendarList!!)
        }
        list = ArrayList()
        medicationReminderLists = ArrayList()
        binding.breakfastLL.setOnClickListener(this)
        binding.lunchLL.setOnClickListener(this)
        binding.dinnerLL.setOnClickListener(this)
        binding.extraMealLL.setOnClickListener(this)
        binding.motionLL.setOnClickListener(this)
        binding.canlendar.imgLeft.setOnClickListener(this)
        binding.canlendar.llTimeContent.setOnClickListener(this)
        binding.canlendar.more.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        getSportDietListByToday(selecteYear, selecteMonth, selectDay)
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // A null emission keeps the current list; any other emission replaces the adapter and
        // layout manager with new ones built from the new list.
        mViewModel.sportDietListByTodayLiveData.observe(this, { fitViewList: List<DietExercise>? ->
            if (fitViewList != null) {
                sportDietListByToday = fitViewList
                val diet = DietExerciseAdapter(sportDietListByToday!!, object : DietAdapterClick {
                    override fun deleteDiet(id: String?) {
                        if (id != null) {
                            mViewModel.delMonitorDataByMonitorId(id);
                        }
                    }

                    override fun editDiet(data: DefinitionCommonList?, type: Int) {

                        // Entries without an id open the photo-recording screen for the selected
                        // date, passing along whatever fields exist (all null when data is null).
                        if (data == null || data.id == null) {
                            PhotoRecordingActivity.start(this@DietExerciseActivity, "$selecteYear-$selecteMonth-$selectDay", data?.timeType, data?.monitorId, data?.name, data?.imgSmallUrl, data?.calorie)
                        } else {
                            // Type 3 edits exercise through the movement dialog and type 1 edits
                            // food through the diet dialog; any other type does nothing.
                            if (type == 3) {
                                val beginTime = data.dateStr
                                if (beginTime != null) {
                                    val split = beginTime.split(" ")
                                }
                                val addMovementDialog = AddMovementDialog(this@DietExerciseActivity, data?.copy(), data.dateStr.orEmpty(), false)
                                addMovementDialog.setOnclickSave(object : AddMovementDialog.OnclickSave {
                                    override fun setOnclick(s: DefinitionCommonList?, l: Long) {
                                        if (s != null) {
                                            // A saved exercise goes back to the server with the
                                            // edited item's own beginTime.
                                            editMovement(s, s.beginTime)
                                        }
                                    }
                                })
                                addMovementDialog.show(supportFragmentManager, "addDietDialog");
                            } else if (type == 1) {
                                // The dialog is given a copy of the row and mode 1; the saved
                                // result goes to editDiet.
                                val addDietDialogUtils = AddDietDialog(data?.copy(), data?.copy()!!.timeType, 1)
                                addDietDialogUtils.setOnclickSave(object : OnclickSave {
                                    override fun setOnclick(s: DefinitionCommonList?) {
                                        if (s != null) {
                                            editDiet(s, s.beginTime)
                                        }
                                    }
                                })
                                addDietDialogUtils.show(supportFragmentManager, "addDietDialog");
                            }
                        }
                    }

                })
                binding.recyclerViewScroll.layoutManager = LinearLayoutManager(this@DietExerciseActivity)
                binding.recyclerViewScroll.adapter = diet
            }
        })
        // remainingIntake must be non-null and numeric, since it is read with !! and toFloat. A
        // negative value is shown as its absolute value with an "over" or "actual consumption"
        // label: with a recommended value, "-120.5" shows 120.5 with the over-intake label, and a
        // positive value shows the can-still-eat label.
        mViewModel.sportDietListByTodayLiveDatas.observe(this, {
            if (it != null) {
                binding.tvFoodValue.text = it.intake
                binding.tvMotionValue.text = it.sport?.consumeNum
                if (it.recommendCalories == null) {
                    if (it.remainingIntake!!.toFloat() < 0) {
                        binding.progressbar.setTextKcal(it.recommendCalories ?: "", abs(it.remainingIntake!!.toFloat()).toString(), "您实际消耗")
                    } else {
                        binding.progressbar.setTextKcal(it.recommendCalories ?: "", it.remainingIntake ?: "", "您实际摄入")
                    }
                } else {
                    if (it.remainingIntake!!.toFloat() < 0) {
                        binding.progressbar.setTextKcal(it.recommendCalories ?: "", abs(it.remainingIntake!!.toFloat()).toString(), "您多摄入了")
                    } else {
                        binding.progressbar.setTextKcal(it.recommendCalories ?: "", it.remainingIntake ?: "", "您还可以摄入")
                    }
                }

                // A missing or "0" total falls back to a max of 100; any other total must be an
                // integer string for toInt.
                if (it.totalCalories == null || it.totalCalories.equals("0")) {
                    binding.progressbar.max = 100
                } else {
                    binding.progressbar.max = it.totalCalories!!.toInt()
                }
                // Progress is the remaining intake, which may be negative when the day is over the
                // limit.
                binding.progressbar.setProgressSync(it.remainingIntake!!.toFloat())
            }

        })
        mViewModel.addDietLiveData.observe(this, {
            // Only a true value reloads the selected day; false is ignored.
            if (it) {
                getSportDietListByToday(selecteYear, selecteMonth, selectDay)
            }
        })
        mViewModel.pharmacyListLiveDatas.observe(this, {
            val map = HashMap<String, Calendar>()
            // Only flagged entries become marks. Each date must split on "-" into at least three
            // numeric parts, and the map is keyed by the Calendar's own string form, as
            // setSchemeDate expects; passing the map replaces the calendar's marks.
            it.forEachIndexed { index, pharmacy ->
                if (pharmacy.flag) {
                    val (year, month, day) = pharmacy.date.split("-".toRegex()).toTypedArray()
                    map[getSchemeCalendar(year.toInt(), month.toInt(), day.toInt(), "").toString()] = getSchemeCalendar(year.toInt(), month.toInt(), day.toInt(), "")
                }
            }
            binding.canlendar.calendarView.setSchemeDate(map)
        })
    }

    /**
     * Builds one marked day with the given text and a scheme colour of -0x1 (opaque white as an
     * ARGB int), plus three extra schemes tagged by position.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = -0x1
        calendar.scheme = text
        calendar.addScheme(-0x574feb, "rightTop")
        calendar.addScheme(-0xbdc350, "leftTop")
        calendar.addScheme(-0x9bc374, "bottom")
        return calendar
    }

    /**
     * Wraps the single edited food item in a new Definition with businessId 9 and sends it to be
     * saved; this also replaces the definition field.
     */
    fun editDiet(definitionCommon: DefinitionCommonList, timeStamp: String?) {
        definition = Definition()
        definition.beginTime = timeStamp
        val list = ArrayList<DefinitionCommonList>()
        list.add(definitionCommon)
        definition.data = list
        definition.businessId = 9
        mViewModel.saveSportDietData(definition)
    }

    /**
     * Same as editDiet but with businessId 8, used for exercise entries.
     */
    fun editMovement(definitionCommon: DefinitionCommonList, timeStamp: String?) {
        definition = Definition()
        definition.beginTime = timeStamp
        val list = ArrayList<DefinitionCommonList>()
        list.add(definitionCommon)
        definition.data = list
        definition.businessId = 8
        mViewModel.saveSportDietData(definition)
    }

    /**
     * Joins each day's formatted date with commas and drops the trailing comma, so three days give
     * "a,b,c". The list must not be empty, because substring(0, -1) on an empty string throws.
     */
    fun getSportDietCalendar(calendarList: List<Calendar>) {
        var date = ""
        calendarList.forEach {
            date += Tools.getNowFormatDate(it.year, it.month, it.day) + ","
        }
        val substring = date.substring(0, date.length - 1)
        val record = PharmacyCalendar()
        record.dates = substring
        mViewModel.getSportDietCalendar(record)
    }

    /**
     * Requests both the day's record list and its calorie totals through one view-model call; the
     * two observers above consume the results.
     */
    fun getSportDietListByToday(year: Int, month: Int, day: Int) {
        val record = UserMedicineRecord()
        record.date = Tools.getNowFormatDate(year, month, day)
        mViewModel.getSportDietListByToday(record)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The date is unpadded year-month-day, passed unchanged to every child screen.
        val date = "$selecteYear-$selecteMonth-$selectDay"
        when (v.id) {
            R.id.imgLeft -> finish()
            // Meal codes sent to AddDietActivity: 1 for breakfast, 3 for lunch, 5 for dinner.
            R.id.lunchLL -> AddDietActivity.start(this, 3, date)
            R.id.breakfastLL -> AddDietActivity.start(this, 1, date)
            R.id.dinnerLL -> AddDietActivity.start(this, 5, date)
            R.id.extraMealLL -> showExtraMealDialog()
            R.id.llTimeContent -> setCanlerShow(v)
            R.id.motionLL -> {
                // New exercise gets the selected day plus the current time of day from Tools,
                // joined by a space.
                val timeByYearMonther = Tools.getTimeByYearMonther(System.currentTimeMillis())
                AddMovementActivity.start(this, "$date $timeByYearMonther")
            }
            R.id.more -> setQmuiShow(v)
        }
    }

    fun showExtraMealDialog() {
        val systemTime = "$selecteYear-$selecteMonth-$selectDay"
        val dialog = ExtraMealDialog(this, systemTime)
        dialog.show(supportFragmentManager, "extraMealDialog")
    }

    /**
     * The picked date becomes the selection, and the calendar scrolls to it smoothly; the
     * parameter v is not used.
     */
    fun setCanlerShow(v: View?) {
        val medicationCanlerDialog = MedicationCanlerDialog(selecteYear, selecteMonth, selectDay, true)
        medicationCanlerDialog.show(supportFragmentManager, "medicationCanlerDialog")
        medicationCanlerDialog.setMedicationCanler { year, month, day ->
            selecteYear = year
            selecteMonth = month
            selectDay = day
            binding.canlendar.calendarView.scrollToCalendar(selecteYear, selecteMonth, selectDay, true)
        }
    }

    /**
     * Opens a transparent popup anchored to the "more" button at the bottom gravity, then sets its
     * type to 9 after it is shown.
     */
    fun setQmuiShow(v: View?) {
        val dialog = BloodsugarDialog(this)
        dialog.setBackgroundColor(Color.TRANSPARENT)
        //设置位置
        dialog.setPopupGravity(Gravity.BOTTOM)
        //显示
        dialog.showPopupWindow(binding.canlendar.more)
        dialog.setType(9)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context the intent is still built, but nothing is started.
            val starter = Intent(context, DietExerciseActivity::class.java)
            context?.startActivity(starter)
        }
    }
}
