/*
 * Bottom dialog for entering a blood-oxygen percentage on a ruler and choosing when it was
 * measured, then passing both to saveCall. defaultValue holds the current reading and is
 * overwritten each time the ruler moves. lastTime starts at the current minute and is replaced by
 * the time picker opened from the title. Save dismisses the dialog first and then reports the
 * value and lastTime in epoch milliseconds.
 */
package com.daltalix.fhrinstruments.homehealth.bloodoxygen

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.DialogSelectBoValueRulerBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SelectBOValueDialog(
    var defaultValue: Float = 98f, val saveCall: (value: Float, createTime: Long) -> Unit
) : BaseDialog(R.layout.dialog_select_bo_value_ruler) {

    /**
     * Minute precision matches the picker, which hides the seconds column.
     */
    private val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    var lastTime: Date? = null

    /**
     * Clears seconds and milliseconds so the default time equals what the title shows; for
     * example, 10:15:42.300 becomes 10:15:00.000.
     */
    init {
        Calendar.getInstance().apply {
            set(Calendar.SECOND,0)
            set(Calendar.MILLISECOND,0)
            lastTime = time
        }
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Sets the width to 98% of the screen; for example, a screen 1080 px wide gives 1058 after
        // truncation.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.00 * 98).toInt()
        lp?.y = 10f.dp2px()
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        DialogSelectBoValueRulerBinding.bind(view).run {
            imaClose.setOnClickListener { dismiss() }
            tvWeightUnit.text = "%"
            tvWeightName.text = defaultValue.toInt().toString()
            rulerWeight.setParam(
                Tools.dip2px(30.0f), Tools.dip2px(96.0f),
                Tools.dip2px(72.0f), Tools.dip2px(42.0f),
                Tools.dip2px(27.0f), Tools.dip2px(36.0f)
            )
            // The ruler covers 0 to 100 percent and opens at defaultValue.
            rulerWeight.initViewParam(defaultValue, 0f, 100f, 10)
            rulerWeight.setValueChangeListener {
                // The label truncates the value, so 97.6 shows as 97, while the full float is kept
                // for saving.
                tvWeightName.text = it.toInt().toString()
                defaultValue =it
            }

            tvTitle.text = sdf.format(lastTime)
            tvTitle.setOnClickListener {

                showSelectDialog(tvTitle)
            }

            btnSave.setOnClickListener {
                dismiss()
                // The picker callback accepts a null date, and in that case 0L is sent as the
                // time.
                saveCall.invoke(defaultValue, lastTime?.time ?: 0L)
            }
        }
    }

    /**
     * 选择时间逻辑
     * @param textView
     */
    fun showSelectDialog(textView: TextView) {
        // Nothing happens when the dialog has no context.
        context?.let {
            val builder = TimePickerBuilderUtils(it)
            { date: Date?, v: View? ->
                lastTime = date
                textView?.text = sdf.format(date)
            }
                .setType(booleanArrayOf(true, true, true, true, true, false)) //分别对应年月日时分秒
            val selectDate: Calendar = Calendar.getInstance()
            val startDate: Calendar = Calendar.getInstance()
            val endDate: Calendar = Calendar.getInstance()
            // The picker opens on the current choice. The range runs from ten years ago up to now,
            // so future times cannot be picked.
            selectDate.time = lastTime
            startDate.add(Calendar.YEAR, -10) //当前日期减去10年
            builder.setRangDate(startDate, endDate)
            builder.setDate(selectDate)
            builder.isDialog(true)
            builder.build().apply {
                // Copies the picker window's attributes before changing them, so that only the
                // width and gravity change.
                dialog?.let {
                    val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
                    params.copyFrom(it.window!!.attributes)
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.gravity = Gravity.BOTTOM
                    it.window!!.attributes = params
                }
            }.show()
        }
    }
}
