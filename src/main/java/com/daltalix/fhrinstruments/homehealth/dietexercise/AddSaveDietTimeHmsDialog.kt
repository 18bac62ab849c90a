/*
 * Shows a dialog just like AddSaveDietTimeDialog, but it starts from a timestamp supplied by the
 * caller, and its picker shows only hour and minute columns. The constructor turns defaultDate
 * into lastTime. initData shows that value and sets both the label and the time text to open the
 * picker. Each pick updates lastTime and the text view, and the save button passes lastTime to
 * callback as epoch milliseconds.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.DialogAddDietSaveTimeBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * defaultDate is an epoch-millisecond value, and it becomes the first value shown and the first
 * value returned.
 */
class AddSaveDietTimeHmsDialog(val defaultDate: Long, val callback: (Long) -> Unit) : BaseDialog(R.layout.dialog_add_diet_save_time) {
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    var lastTime: Date?

    init {
        // Passing the value through a Calendar turns the millisecond count into the Date that the
        // formatter and picker use.
        val instance = Calendar.getInstance()
        instance.timeInMillis = defaultDate
        lastTime = instance.time
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        lp?.width = DensityUtil.getScreenWidth(BaseApplication.instance)
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        DialogAddDietSaveTimeBinding.bind(view).run {
            // The full date is shown even though the picker only edits the hour and minute.
            tvDietTime.text = sdf.format(lastTime)
            tv1.setOnClickListener {
                showSelectDialog(tvDietTime)
            }
            tvDietTime.setOnClickListener {
                showSelectDialog(tvDietTime)
            }

            btnSelectTime.setOnClickListener {
            }

            btnSaveTime.setOnClickListener {
                // Saving without picking returns defaultDate, because lastTime was set from it in
                // init.
                callback.invoke(lastTime?.time ?: 0)
            }
        }
    }

    fun showSelectDialog(textView: TextView) {
        context?.let {
            val pvTime = TimePickerBuilderUtils(it) { date, _ ->
                lastTime = date
                textView?.text = sdf.format(date)
            }.setType(booleanArrayOf(false, false, false,
                    true, true, false))//年月日时分秒 的显示与否，不设置则默认全部显示
                    .run {
                        val selectedDate = Calendar.getInstance()
                        val startDate = Calendar.getInstance()
                        val endDate = Calendar.getInstance()
                        // Seeding the picker with lastTime makes it open on the current value
                        // rather than on the present time.
                        selectedDate.time = lastTime
                        startDate.add(Calendar.YEAR, -5)
                        setRangDate(startDate, endDate)
                        setDate(selectedDate)
                        this.isDialog(true)
                        build()
                    }

            pvTime.dialog?.let { dialog ->
                val dialogWindow = dialog.window

                val lp = WindowManager.LayoutParams()
                // The !! throws if the picker dialog has no window.
                lp.copyFrom(dialogWindow!!.attributes)
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.gravity = Gravity.BOTTOM
                dialogWindow.attributes = lp
            }

            pvTime.show()
        }
    }


}
