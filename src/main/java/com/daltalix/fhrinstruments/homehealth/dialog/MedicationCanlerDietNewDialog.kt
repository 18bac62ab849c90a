/*
 * Shows a top-anchored month calendar for diet records and reports a picked date to the caller.
 * `setScheme` turns daily intake figures into colored day marks labelled with a percentage, and
 * `initData` wires the calendar once the view is bound. The marks may arrive before or after
 * binding: they are kept in `schemes` and applied by whichever of the two runs later. Swiping
 * months sends "year-MM" through `swichMonthCallback`, so the caller can load that month and call
 * `setScheme` again. Tapping a day or the today button dismisses the dialog and calls
 * `medicationCanler`, which must be set beforehand.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.MedicationMonthDietNewDialogBinding
import com.daltalix.fhrinstruments.homehealth.bean.DietMonthData
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class MedicationCanlerDietNewDialog : BaseDialog, View.OnClickListener {

    lateinit var binding: MedicationMonthDietNewDialogBinding
    /**
     * When true, `initData` installs an intercept that stops days that are not before the current
     * moment from being picked.
     */
    var isShow :Boolean = false
    /**
     * `year`, `month` and `day` are the date the calendar scrolls to on open; they stay 0 when the
     * one-argument constructor is used.
     */
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    /**
     * These start as the calendar's current date and are overwritten by each clicked day.
     */
    var selectDay: Int = 0
    var selecteYear: Int = 0
    var selecteMonth: Int = 0
    var medicationCanler: MedicationCanler?=null

    val swichMonthCallback:(String) -> Unit

    /** The last marks given to setScheme, kept for the calendar when they come before it is built. */
    private var schemes: Map<String, Calendar> = emptyMap()

    constructor(swichMonthCallback: (String) -> Unit) : super(R.layout.medication_month_diet_new_dialog, 0) {
        this.swichMonthCallback = swichMonthCallback
    }

    constructor(year:Int,month:Int,day:Int,isShow :Boolean,swichMonthCallback: (String) -> Unit) : this(swichMonthCallback) {
        this.year = year
        this.month = month
        this.day = day
        this.isShow = isShow
    }

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    override fun initData(view: View) {
        setGravity(Gravity.TOP)
        binding = MedicationMonthDietNewDialogBinding.bind(view)
        // Applies marks that `setScheme` stored before the binding existed.
        if (schemes.isNotEmpty()) binding.calendarView?.setSchemeDate(schemes)
        binding.calendarView?.setSelectSingleMode()
        binding.tvYear.text = "${binding.calendarView?.curYear}年${binding.calendarView?.curMonth}月"
        selecteYear = binding.calendarView?.curYear ?: 0
        selecteMonth = binding.calendarView?.curMonth ?: 0
        selectDay = binding.calendarView?.curDay ?: 0
        binding.calendarView?.setOnMonthChangeListener { year, month ->
            val s = "${year}年${month}月"
            binding.tvYear.text = s
            // `padZero` turns month 3 into "03", so the callback always receives a two-digit
            // month.
            swichMonthCallback.invoke("${year}-${padZero(month)}")
        }
        binding.calendarView?.scrollToCalendar(year, month, day)
        binding.calendarView?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {

            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Only user taps pass this check, so a programmatic selection neither dismisses
                // the dialog nor reports a date.
                if (isClick) {
                    selecteYear = calendar.year
                    selecteMonth = calendar.month
                    selectDay = calendar.day
                    binding.tvYear.text = "${calendar.year}年${calendar.month}月"
                    dismiss()
                    // Throws if no `MedicationCanler` was assigned before the tap.
                    medicationCanler!!.selectDate(
                        selecteYear,
                        selecteMonth,
                        selectDay
                    )
                }

            }
        })

        if (isShow){
            // Returning true from `onCalendarIntercept` blocks the day.
            binding.calendarView?.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
                override fun onCalendarIntercept(calendar: Calendar): Boolean {
                    var b = false
                    // The month and day are not zero-padded; parsing still accepts them because
                    // the fields are separated by dashes.
                    val dateString  = "${calendar.year}-${calendar.month}-${calendar.day}"
                    val dateFormat  = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        val selectedDate = dateFormat.parse(dateString)
                        val currentDate  = Date()
                        // The parsed value is midnight of that day, so today is normally before
                        // "now" and stays selectable, while tomorrow is not and triggers the
                        // toast.
                        b = selectedDate.before(currentDate)
                        if(!b){
                            toast("不能选择未来时间")
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    // If parsing fails, `b` stays false, so the day is blocked without a toast.
                    return !b

                }

                override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {

                }
            })
        }

        binding.llLeft.setOnClickListener {
            binding.calendarView.scrollToPre(true)
        }

        binding.llRight.setOnClickListener {
            binding.calendarView.scrollToNext(true)
        }

        binding.llClose.setOnClickListener {
            dismiss()
        }

        binding.receiverToday.setOnClickListener {
            dismiss()
            // Scrolls back to today and reports the calendar's current date, not the last
            // selection.
            binding.calendarView.scrollToCurrent()
            medicationCanler!!.selectDate(
                binding.calendarView.curYear,
                binding.calendarView.curMonth,
                binding.calendarView.curDay
            )
        }

    }

    /**
     * A worked example: `consumeNum` 200, `intake` 1500 and `finalIntake` 1600 give a net intake
     * of 1300 and a progress of 1300 / 1600 × 100 = 81. `getColor` picks the below-target color
     * and the label is "81". Net 2000 against 1600 gives 125, which is capped at 100, and the
     * over-target color.
     */
    fun setScheme(dietMonthData: DietMonthData?) {
        val map: MutableMap<String, Calendar> = HashMap()
        dietMonthData?.vos?.forEachIndexed { index, item ->
            val date = item.date.split("-")
            val checkDate = DietUtils.checkDate(
                date.getOrNull(0)?.toIntOrNull() ?: 1997,
                date.getOrNull(1)?.toIntOrNull() ?: 1,
                date.getOrNull(2)?.toIntOrNull() ?: 1
            )
            val consumptiontmp = item.consumeNum.toInt()
            // Net intake is the intake minus consumption, so it can drop to zero or below.
            val intake = item.intake.toInt() - consumptiontmp
            val finalin = item.finalIntake.toInt()
            var progress: Int
            if (finalin > 0) {
                progress = (intake.toFloat() / finalin.toFloat() * 100F).toInt()
                LogCommon.d(
                    ">>>",
                    "---------date:${item.date} consumptiontmp:$consumptiontmp" + "  intake:$intake finalin:$finalin  进度: ${intake / finalin}% checkDate:$checkDate      "
                )
            } else {
                progress = 0
            }
            // Progress is capped only at the top; a negative net intake gives a negative value.
            if (progress > 100) progress = 100

            // A day gets a mark only when both net intake and target are positive. Other days are
            // marked only if `checkDate` returns the literal compared below.
            if( intake > 0 && finalin > 0){
                val  dateYear = date.getOrNull(0)?.toIntOrNull() ?: 1997
                val  date1 = date.getOrNull(1)?.toIntOrNull() ?: 1
                val  date2= date.getOrNull(2)?.toIntOrNull() ?: 1
                val  color = getColor(intake,finalin)
                val  arr = getSchemeCalendar(dateYear,date1, date2,color,progress.toString())
                // The key is the Calendar's own string form, which is the key `setSchemeDate`
                // looks days up by. A repeated date in `vos` replaces the earlier mark.
                map[arr.toString()] = arr
            }else{
                if (checkDate == "今天"){
                    val t1 = item.date.split("-")
                    val date = t1.getOrNull(0)?.toIntOrNull() ?: 1997
                    val  date1 = t1.getOrNull(1)?.toIntOrNull() ?: 1
                    val  date2= t1.getOrNull(2)?.toIntOrNull() ?: 1
                    val  color = getColor(intake,finalin)
                    LogCommon.d(">>>","---------dat 今天进度: $progress%    ")
                    val  arr = getSchemeCalendar(date,date1, date2,color,progress.toString())
                    map[arr.toString()] = arr
                }
            }

        }
        // The marks are stored so that `initData` can apply them if the binding does not exist
        // yet.
        schemes = map
        if (::binding.isInitialized) binding.calendarView?.setSchemeDate(map)

    }

    /**
     * The checks run in order: a zero value gives white, then equal gives the normal color, above
     * target the over color, and below target the small color. For example, `intake` -50 with a
     * target of 1600 gets the small color.
     */
    fun getColor(intake:Int,finalIntake:Int):Int{
        if (intake == 0 || finalIntake == 0){
            return getColorExt(R.color.white)
        }
        if (intake == finalIntake){
            return getColorExt(R.color.diet_dialog_eat_color_normal)
        }
        if (intake> finalIntake){
            return getColorExt(R.color.diet_dialog_eat_color_over)
        }
        if (intake< finalIntake){
            return getColorExt(R.color.diet_dialog_eat_color_small)
        }

        return getColorExt(R.color.white)
    }

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        // The label is the progress percentage as text, for example "81".
        calendar.scheme = text
        return calendar
    }


    fun padZero(month: Int): String {
        // A month of 11 stays "11", while 3 becomes "03".
        return month.toString().padStart(2, '0')
    }

    override fun dialogType(): Int {
        return 1
    }

    override fun onClick(v: View) {

    }

    /**
     * Receives the picked date as year, month and day, with the month exactly as the calendar
     * reports it.
     */
    interface MedicationCanler{

        fun selectDate(year:Int, month: Int, day:Int)

    }
}
