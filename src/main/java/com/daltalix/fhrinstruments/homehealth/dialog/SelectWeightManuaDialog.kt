/*
 * Builds a bottom time-picker dialog with a custom layout where the user drags a ruler to set a
 * weight and sees a BMI worked out from the stored height; tapping the title switches to a
 * date-time wheel. The weight starts from the MMKV "weight_value" entry, or 0.0 if that entry is
 * absent. Each ruler change updates mWeight, the weight text and the BMI together. The save button
 * has two modes, tracked by isTimeShow: confirming a time, or passing mWeight to onSaveClick.
 * build() stores the picker in timePickerView, which the click handlers use to return the time and
 * to dismiss.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.daltalix.account.AccountHelper
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.widget.DecimalScaleRulerView
import com.daltalix.fhrinstruments.R
import java.text.DecimalFormat
import java.util.Date

class SelectWeightManuaDialog(
    context: Context,
    listener: OnTimeSelectListener,
) : TimePickerBuilder(context, listener) {
    var timepicker: LinearLayout? = null
    var reRuler: DecimalScaleRulerView? = null
    var isTimeShow: Boolean = false
    var tvWeightName: TextView? = null
    var tvTitle: TextView? = null
    var tvWeightBim: TextView? = null
    var timePickerView: TimePickerView? = null

    /**
     * Read once at construction; after that only the ruler changes it, and nothing here writes it
     * back to storage.
     */
    private var mWeight:Float = MMKVTools.decode(
        "weight_value", 0.0f
    )

    init {
        setLayoutRes(
            R.layout.dialog_select_weight_manua)
        { v ->
            var btnSave = v?.findViewById<TextView>(R.id.btn_save)
            var imaClose = v?.findViewById<ImageView>(R.id.imaClose)
            var constraintLayout = v?.findViewById<ConstraintLayout>(
                R.id.constraintLayout)
            timepicker = v?.findViewById(R.id.timepicker)
            tvWeightName = v?.findViewById(R.id.tvWeightName)
            tvTitle = v?.findViewById(R.id.tvTitle)
            reRuler = v?.findViewById(R.id.rulerWeight)
            tvWeightBim = v?.findViewById(R.id.tvWeightBim)
            // The initial text and BMI show the stored weight before the ruler has moved.
            tvWeightName?.setText(mWeight.toString())
            tvTitle?.setText(Tools.getTime(Date(System.currentTimeMillis())))
            tvWeightBim?.setText("BMI ${getBmi(mWeight)}")
            reRuler?.setParam(
                Tools.dip2px(30f),
                Tools.dip2px(96f),
                Tools.dip2px(72f),
                Tools.dip2px(42f),
                Tools.dip2px(27f),
                Tools.dip2px(36f),
            )
            // The ruler spans 0 to 150 and starts at the stored weight.
            reRuler?.initViewParam(
                mWeight,
                0f,
                150f,
                1,
            )
            reRuler?.setValueChangeListener { value ->
                tvWeightName?.setText("" + value)
                mWeight = value
                tvWeightBim?.setText("BMI ${getBmi(mWeight)}")
            }
            // In time mode this button confirms the chosen time and returns to weight mode;
            // otherwise it saves the weight and closes the dialog.
            btnSave?.setOnClickListener {
                if (isTimeShow) {
                    isTimeShow = false
                    timepicker?.visibility = View.GONE
                    btnSave?.text = "保存"
                    // Hands the wheel's time to the OnTimeSelectListener given to the constructor;
                    // this branch does not dismiss, so the user can still save the weight
                    // afterwards.
                    timePickerView?.returnData()
                } else {
                    // If no OnSaveClick was set, nothing is notified, but the dialog still closes.
                    onSaveClick?.onSaveClick(mWeight)
                    timePickerView?.dismiss()
                }

            }
            imaClose?.setOnClickListener {
                timePickerView?.dismiss()
            }
            // Registering a listener makes the container clickable, so taps on it are consumed
            // rather than passed on to its parent.
            constraintLayout?.setOnClickListener {

            }
            // Shows the time wheel and relabels the button, so the next save press confirms the
            // time instead of saving the weight.
            tvTitle?.setOnClickListener {
                isTimeShow = true
                timepicker?.visibility = View.VISIBLE
                btnSave?.setText("确定")
            }
        }
    }

    fun setOnSaveClicks(onSaveClick: OnSaveClick) {
        this.onSaveClick = onSaveClick
    }

    var onSaveClick: OnSaveClick? = null

    fun interface OnSaveClick {
        fun onSaveClick(mWeight: Float)
    }

    /**
     * Builds the picker and moves its dialog container up by a bottom margin.
     */
    override fun build(): TimePickerView? {
        timePickerView = super.build()
        var params: FrameLayout.LayoutParams? = null
        val layoutParams: ViewGroup.LayoutParams? = timePickerView?.getDialogContainerLayout()?.getLayoutParams()
        if (layoutParams is FrameLayout.LayoutParams) {
            params = layoutParams
        }
        // The margin is applied only when the container uses FrameLayout params, and the value is
        // in raw pixels, not dp.
        params?.bottomMargin = 100
        timePickerView?.getDialogContainerLayout()?.setLayoutParams(params)

        return timePickerView
    }

    /**
     * BMI is weight divided by height in metres squared, with frontHeight taken as centimetres;
     * for example, 60 with height "160" gives 60 / 2.56 = 23.4375, shown as "23.4". It returns "0"
     * when there is no pregnancy info or the height is 0.
     */
    fun getBmi(weight:Float):String{
        if (AccountHelper.pregnancyInfo == null)
            return "0"
        if ((AccountHelper.pregnancyInfo?.frontHeight ?: "0").toFloat() == 0f)
            return "0"
        // The pattern keeps at most one decimal and drops a trailing zero, so 23.0 is shown as
        // "23".
        val decimalFormat = DecimalFormat("##.#")

        return decimalFormat.format(weight / Math.pow(
            (AccountHelper.pregnancyInfo?.frontHeight
                ?: "0").toDouble() / 100.0, 2.0))
    }
}
