/*
 * Shows a week-strip calendar of medication records and lists the records for the selected day.
 * `initViewVB` runs `initData22` to style the status bar, register listeners and seed the
 * selection with today. `initDataVB` then requests the current week's record markers, and
 * `onResume` requests the selected day's records. Both view-model results come back through
 * `observe`, which rebuilds the record list and marks calendar days that have records. The three
 * selected-date fields are shared state: calendar selection and the date dialog write them, and
 * `onResume`, the save button and the dialog read them.
 */
package com.daltalix.fhrinstruments.homehealth.medication

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMedicationBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.MedicationReminder
import com.daltalix.fhrinstruments.homehealth.bean.MedicationReminderList
import com.daltalix.fhrinstruments.homehealth.bean.MedicineRecord
import com.daltalix.fhrinstruments.homehealth.bean.PharmacyCalendar
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.homehealth.dialog.BloodsugarDialog
import com.daltalix.fhrinstruments.homehealth.dialog.MedicationCanlerDialog
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.zhy.adapter.recyclerview.CommonAdapter
import java.util.Date

class MedicationActivity :
    BaseNewVMPregnancyActivity<ActivityMedicationBinding, HomeHealthViewModel>(
        ActivityMedicationBinding::inflate
    ), View.OnClickListener {

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MedicationActivity::class.java))
        }

    }

    lateinit var medicationReminderLists: MutableList<MedicationReminderList>

    /**
     * Selected year, month and day, kept in the same numbering as the calendar view's title text;
     * each starts at 0 and is seeded with today in `initData22`.
     */
    var selecteYear: Int = 0

    var selecteMonth: Int = 0

    var selectDay: Int = 0

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    lateinit var listMedicineRecord: List<MedicineRecord>
    lateinit var list: List<MedicationReminder>
    lateinit var commonAdapter: CommonAdapter<DefinitionCommonList>
    lateinit var commonAdapter2: CommonAdapter<MedicineRecord>
    /**
     * Latest week delivered by the week-change listener; stays null until the user changes week.
     */
    var calendarList: MutableList<Calendar>? = null

    /**
     * Runs once from `initViewVB`. It must assign the three lists and the selected date before
     * `onResume` reads the selection and before any observer fires.
     */
    fun initData22() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(
            window,
            true,
            isTransparent = false,
            isLayout = true
        )
        StatusBarUtils.replaceStatusBar(binding.view)

        binding.canlendar.canlendar.setBackgroundResource(R.drawable.medication_back)

        list = ArrayList()
        listMedicineRecord = ArrayList()
        medicationReminderLists = ArrayList()

        // Single-select mode means one day is selected at a time, which matches the single
        // selected-date state kept here.
        binding.canlendar.calendarView.setSelectSingleMode()
        binding.canlendar.tvTimeContent.text =
            "${binding.canlendar.calendarView.curYear}年${binding.canlendar.calendarView.curMonth}月"

        binding.tvSaves.setOnClickListener(this)
        binding.canlendar.more.setOnClickListener(this)
        binding.canlendar.llTimeContent.setOnClickListener(this)
        binding.canlendar.imgLeft.setOnClickListener(this)

        selecteYear = binding.canlendar.calendarView.curYear
        selecteMonth = binding.canlendar.calendarView.curMonth
        selectDay = binding.canlendar.calendarView.curDay

        binding.canlendar.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {
            }

            // Fired when a day is selected. It updates the shared selection, requests that day's
            // records, retitles the header and shows or hides the save button.
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                selecteYear = calendar.year
                selecteMonth = calendar.month
                selectDay = calendar.day

                getUserMedicineRecord(calendar.year, calendar.month, calendar.day)
                binding.canlendar.tvTimeContent.text = "${calendar.year}年${calendar.month}月"

                // The save button is only shown for days before now
                val dateByTimeStr =
                    Tools.getDateByTimeStr(Tools.getNowFormatDate(selecteYear, selecteMonth, selectDay))
                // `instance.time` ends up equal to `date`, so the comparison is against the
                // current moment. For example, a selected day after today gives `before` false and
                // hides the button.
                val date = Date()
                val instance: java.util.Calendar = java.util.Calendar.getInstance()
                instance.time = date
                val before = dateByTimeStr.before(instance.time)
                if (before) {
                    binding.tvSaves.visibility = View.VISIBLE
                } else {
                    binding.tvSaves.visibility = View.GONE
                }

            }
        })

        // On week change, the title takes the first day's year and month. The whole week is then
        // sent for record markers, so a week spanning two months is titled by its first month.
        binding.canlendar.calendarView.setOnWeekChangeListener { weekCalendars ->
            binding.canlendar.tvTimeContent.text =
                "${weekCalendars[0].year}年${weekCalendars[0].month}月"
            LogCommon.e("onWeekChange", "onWeekChange")
            calendarList = weekCalendars
            getPharmacyCalendar(calendarList!!)
        }
    }

    override fun ActivityMedicationBinding.initViewVB() {
        initData22()
    }

    /**
     * Requests markers for the week displayed when the screen opens.
     */
    override fun ActivityMedicationBinding.initDataVB() {
        val currentWeekCalendars = canlendar.calendarView.currentWeekCalendars
        getPharmacyCalendar(currentWeekCalendars)
    }


    override fun onResume() {
        super.onResume()
        // Reloads the selected day on every resume. Records edited in `AddMedicationActivity` or
        // `MedicationHomeActivity`, opened from here, are therefore shown again on return.
        getUserMedicineRecord(selecteYear, selecteMonth, selectDay)
    }

    /**
     * Joins the formatted dates of every day in the week into one comma-separated string for the
     * view-model request.
     */
    fun getPharmacyCalendar(calendarList: MutableList<Calendar>) {

        var dates = ""

        for (item in calendarList) {
            val nowFormatDate = Tools.getNowFormatDate(item.year, item.month, item.day)
            dates = "$dates$nowFormatDate,"
        }

        // Removes the trailing comma, so "A,B," becomes "A,B". The list must be non-empty: with no
        // items the end index is -1 and `substring` throws.
        dates = dates.substring(0, dates.length - 1)

        val pharmacyCalendar = PharmacyCalendar()
        pharmacyCalendar.dates = dates

        mViewModel.getPharmacyCalendar(pharmacyCalendar)
    }

    /**
     * Formats the day with the same `Tools.getNowFormatDate` used for the week request and asks
     * the view model for that day's records.
     */
    fun getUserMedicineRecord(year: Int, month: Int, day: Int) {
        val userMedicineRecord = UserMedicineRecord()
        userMedicineRecord.date = Tools.getNowFormatDate(year, month, day)
        mViewModel.getUserMedicineRecord(userMedicineRecord)

    }


    override fun observe() {
        super.observe()
        // Each emission replaces `listMedicineRecord` and builds a fresh adapter and layout
        // manager. A null value throws at `it!!`.
        mViewModel.medicineRecordLiveData.observe(this) { it ->
            listMedicineRecord = it!!
            val medicationAdapter = MedicationAdapter(listMedicineRecord)
            val linearLayoutManager = LinearLayoutManager(this)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = medicationAdapter
            setAdapterEmpty(medicationAdapter)

            // On a click, the clicked record's times and description go into a `Definition`. Its
            // data is every record sharing the same `beginTime`. For example, if two of five
            // records start at the clicked time, `data` holds their two `pharmacies`, and each of
            // those must be non-null.
            medicationAdapter.setMedicationAdapterClick {
                val definition = Definition()
                definition.beginTime = it.beginTime
                definition.dateTime = it.dateTime
                definition.description = it.description
                // Collect every record that shares the clicked record's begin time
                val listDefinitionCommonList: MutableList<DefinitionCommonList> = ArrayList()
                for (i in listMedicineRecord) {
                    if (it.beginTime == i.beginTime) {
                        listDefinitionCommonList.add(i.pharmacies!!)
                    }
                }
                definition.data = listDefinitionCommonList
                AddMedicationActivity.start(this, definition, 1)
            }
        }

        // Mark the days that have medication records in the calendar
        mViewModel.pharmacyListLiveData.observe(this) { t ->
            val map: MutableMap<String, Calendar> = HashMap()
            // Only dates with `haveRecord` above 0 are marked. The date is split on "-" and parts
            // 0, 1 and 2 are read as year, month and day.
            for (data in t) {
                if (data.haveRecord > 0) {
                    val split =
                        data.date.split("-".toRegex()).toTypedArray()
                    val year = Integer.parseInt(split[0])
                    val month = Integer.parseInt(split[1])
                    val day = Integer.parseInt(split[2])
                    // The key is the marker calendar's `toString`, built from a second identical
                    // call, so a date listed twice maps to one entry.
                    map[getSchemeCalendar(year, month, day, "").toString()] =
                        getSchemeCalendar(year, month, day, "")
                }
            }
            // Passes the new map of markers to the calendar view.
            binding.canlendar.calendarView.setSchemeDate(map)
        }
    }

    /**
     * Builds a marker `Calendar` for one day with three colored schemes at the named positions;
     * callers pass empty text.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        text: String
    ): Calendar {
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
     * Dispatches clicks for the four views registered in `initData22`.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_saves -> {
                // Opens the home screen for the selected date, formatted from "year-month-day" by
                // `Tools.getDateReplics`.
                MedicationHomeActivity.start(
                    this,
                    Tools.getDateReplics("$selecteYear-$selecteMonth-$selectDay")
                )
            }
            R.id.more -> {
                setQmuiShow(v)
            }
            R.id.llTimeContent -> {
                setCanlerShow(v)
            }
            R.id.imgLeft -> {
                finish()
            }
        }
    }

    /**
     * Shows the popup at the bottom, anchored to the "more" button. `setTypes(10)` is applied
     * after `showPopupWindow`.
     */
    fun setQmuiShow(view: View) {
        val bloodvalueDialog = BloodsugarDialog(this)
        bloodvalueDialog.setBackgroundColor(Color.TRANSPARENT)
        bloodvalueDialog.setPopupGravity(Gravity.BOTTOM)
        bloodvalueDialog.showPopupWindow(binding.canlendar.more)
        bloodvalueDialog.setTypes(10)
    }

    fun setCanlerShow(view: View) {
        // The dialog starts on the current selection.
        val medicationCanlerDialog = MedicationCanlerDialog(selecteYear, selecteMonth, selectDay, false)
        medicationCanlerDialog.show(supportFragmentManager, "medicationCanlerDialog")
        medicationCanlerDialog.setMedicationCanler(object :
            MedicationCanlerDialog.MedicationCanler {
            // Copies the picked date into the shared selection, then scrolls the calendar view to
            // it.
            override fun selectDate(yearData: Int, montData: Int, dayData: Int) {
                selecteYear = yearData
                selecteMonth = montData
                selectDay = dayData
                binding.canlendar.calendarView.scrollToCalendar(
                    selecteYear,
                    selecteMonth,
                    selectDay,
                    true
                )
            }
        })
    }

    protected fun setStatusBarColor(): Int {
        return com.daltalix.common.R.color.theme_color_pink
    }

    /**
     * If `translucentStatusBar()` is true, the window lays out under a transparent status bar and
     * returns early. Otherwise it uses `setStatusBarColor()`.
     */
    protected fun initSystemBarTint() {
        val window = window
        if (translucentStatusBar()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = setStatusBarColor()
    }

    protected fun translucentStatusBar(): Boolean {
        // Always true, so `initSystemBarTint` always takes its transparent branch.
        return true
    }

}
