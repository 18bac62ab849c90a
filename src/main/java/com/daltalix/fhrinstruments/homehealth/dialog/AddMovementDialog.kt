/*
 * Bottom dialog where the user picks an exercise duration on a ruler and sees its calories. The
 * user can also change the record time, and the updated DefinitionCommonList goes to a save
 * callback. The constructor works out a calorie rate per unit once. initData binds the views,
 * fills the ruler and labels from the item, and registers a ruler listener that calls setKcal on
 * every change. onClick writes value, cakcalValue and recordTime back into the item it was given,
 * so the caller's object changes. setOnclickSave must be called before save is tapped.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseDetailsActivity
import com.daltalix.fhrinstruments.homehealth.view.DecimalScaleRulerView

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

class AddMovementDialog(
    var mContext: Context,
    var definitionCommonList: DefinitionCommonList?,
    var time: String,
    var isClick: Boolean,
    var isShowTimeGroup: Boolean = true,//是否显示时间布局
) :
    BaseDialog(R.layout.dialog_add_movement, 0), View.OnClickListener {

    var tvFoodName: TextView? = null
    var tv_saves: TextView? = null
    var reRuler: DecimalScaleRulerView? = null
    var tvValue: TextView? = null
    var tvUnit: TextView? = null
    var timeGroup: View? = null
    var imgFood: ImageView? = null
    var tvTime: TextView? = null
    var tvDp: TextView? = null
    var tvDetails: TextView? = null
    var tvKcal: TextView? = null
    /**
     * Ruler position as a float. initData replaces the default of 30 with showBasicSport.
     */
    private var mWeight: Float = 30f
    /**
     * Whole-number ruler value that is saved as quantity. It truncates fractions, so 45.7 becomes
     * 45.
     */
    var value: Long = 30
    var priUnitCalorie: Double = 0.0
    /**
     * Calories stored on save. It starts as the item's showCalorie and is recomputed by setKcal
     * whenever the ruler moves.
     */
    var cakcalValue: Double = 0.0
    /**
     * Epoch millis saved with the record. It is parsed from time in initData and replaced when a
     * valid past time is picked.
     */
    var recordTime: Long = 0

    init {
        val showCalorie = definitionCommonList?.showCalorie //运动总热量
        val movementTime = definitionCommonList?.showBasicSport//运动时长
        val calorieNum = if (showCalorie != null) {
            showCalorie.toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
        // Without isClick the divisor is the item's quantity. With isClick it is showBasicSport,
        // the same number the ruler starts at.
        var movementTimeNum = definitionCommonList?.quantity ?: 0.0
        if (isClick) {
            movementTimeNum = (movementTime ?: 0).toDouble()
        }
        // Rate per unit of duration, e.g. showCalorie "120" over 30 gives 4.0. A zero divisor
        // gives a rate of 0, so later calorie figures show 0.
        priUnitCalorie = if (movementTimeNum != 0.0) calorieNum / movementTimeNum else 0.0
    }

    /**
     * Multiplies the ruler value by priUnitCalorie and rounds half-up to two decimals. For
     * example, a rate of 120/35 ≈ 3.428571 at 20 gives 68.571…, which rounds to 68.57. tvKcal is
     * force-unwrapped, so this must only run after initData has bound it.
     */
    fun setKcal(values: Double, kcals: String) {
        cakcalValue =
            BigDecimal(values * priUnitCalorie).setScale(2, RoundingMode.HALF_UP).toDouble()
        LogCommon.d(">>>>>>>>>", "cakcalValue:$cakcalValue")
        tvKcal!!.text = "${cakcalValue}kcal"
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim) //添加动画
        tvFoodName = view.findViewById(R.id.tvFoodName)
        reRuler = view.findViewById(R.id.ruler_weight)
        tvValue = view.findViewById(R.id.tvValue)
        tvUnit = view.findViewById(R.id.tvUnit)
        tv_saves = view.findViewById(R.id.tv_saves)
        imgFood = view.findViewById(R.id.imgFood)
        tvTime = view.findViewById(R.id.tvTime)
        tvDp = view.findViewById(R.id.tvDp)
        tvKcal = view.findViewById(R.id.tvKcal)
        tvDetails = view.findViewById(R.id.tvDetails)
        timeGroup = view.findViewById(R.id.timeGroup)
        tv_saves?.setOnClickListener(this)
        tvDetails?.setOnClickListener(this)
        if (isShowTimeGroup) {
            timeGroup?.visibility = View.VISIBLE
            tvTime?.setOnClickListener(this)
        } else {
            timeGroup?.visibility = View.GONE
        }
        imgFood?.let {
            Glide.with(it).load(definitionCommonList?.imgSmallUrl)
                .centerCrop().into(it)
        }

        // A missing showBasicSport starts the ruler at 0. The label shows the float form, such as
        // 30.0, until the listener writes a whole number.
        mWeight = definitionCommonList?.showBasicSport?.toFloat() ?: 0.0f
        value = mWeight.toLong()
        tvFoodName?.text = definitionCommonList?.name
        tvValue?.text = "" + mWeight
        // Until the ruler moves, saving stores the item's own calorie total rather than a
        // rate-based figure.
        cakcalValue = definitionCommonList?.showCalorie?.toDoubleOrNull() ?: 0.0
        tvKcal?.text = "${definitionCommonList?.showCalorie}kcal"
        //标尺
        reRuler?.setParam(
            Tools.dip2px(30f),
            Tools.dip2px(96f),
            Tools.dip2px(72f),
            Tools.dip2px(42f),
            Tools.dip2px(27f),
            Tools.dip2px(36f)
        )
        // The ruler spans 0 to maxNum, or 0 when maxNum is absent. The coefficient, or 0, is
        // multiplied by 10 before it is passed.
        val maxWeight = definitionCommonList?.maxNum?.toFloat() ?: 0.0f
        reRuler?.initViewParam(
            mWeight,
            0f,
            maxWeight,
            (definitionCommonList?.coefficient ?: 0) * 10
        )
        reRuler?.setValueChangeListener() { values ->

            value = values.toLong()
            tvValue?.text = "" + values.toLong()
            // value and the label are truncated to whole units, but setKcal gets the untruncated
            // value. The calorie figure can therefore include a fractional part of a unit that the
            // saved quantity drops.
            setKcal(values.toDouble(), definitionCommonList?.showCalorie ?: "0")
        }
        tvDp?.text =
            definitionCommonList?.showQuantity + "/" + definitionCommonList?.showCalorie + "kcal"
        val nowTime = Date(System.currentTimeMillis())
        // recordTime is parsed from the time string through Tools. tvTime shows that raw string
        // until a picked date replaces it.
        recordTime = Tools.getStringDateMm(time)
        val currentTimeMillis = System.currentTimeMillis()
        tvTime?.text = time

    }

    //保证跟 当前时间的  时分秒一致
    fun setReplaceDate(): Long {
        // Joins the date held in time with the current clock time from Tools, then parses the
        // combined string back to millis.
        val millionTime = System.currentTimeMillis()
        val timeByMillionTime = Tools.getTimeByMillionTime(millionTime)
        return Tools.getStringDate("$time $timeByMillionTime")
    }

    override fun onClick(v: View) {
        // Save fills quantity, calorie and recordTime on the same instance passed in and sets
        // isCheck. It then calls onclickSave, which is force-unwrapped and must be set, and closes
        // the dialog.
        if (v.id == R.id.tv_saves) {
            definitionCommonList?.quantity = value.toDouble()
            definitionCommonList?.calorie = cakcalValue
            definitionCommonList?.recordTime = recordTime.toString()
            if (definitionCommonList?.isCheck != true) {
                definitionCommonList?.isCheck = true
            }
            LogCommon.d(">>>>>>>>>", "cakcalValue: json:" + Gson().toJson(definitionCommonList))
            onclickSave!!.setOnclick(definitionCommonList, recordTime)
            dismiss() //关闭
        } else if (v.id == R.id.tvTime) {
            // The picker opens only when isClick is true. Otherwise tapping the time does nothing.
            if (isClick) {
                showTimePicker()
            }
        } else if (v.id == R.id.tvDetails) {
            //跳转详情
            DietExerciseDetailsActivity.start(context, definitionCommonList, true)
        }
    }

    /**
     * The picker covers ten years ago up to now. A date later than the moment of confirmation gets
     * a toast and leaves recordTime and the label unchanged.
     */
    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -10) //开始时间
        val build = TimePickerBuilderUtils(mContext) { date, _ ->
            //比较两个日期的大小
            val instance = Calendar.getInstance()
            val instance2 = Calendar.getInstance()
            instance.time = date
            if (instance.timeInMillis > instance2.timeInMillis) {
                toast("不能选择未来时间")
            } else {
                recordTime = date.time
                tvTime?.text = Tools.getTime(date)
            }
        }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .isDialog(true) //是否显示为对话框样式
            .build()
        build.show()
        val mDialog: Dialog? = build.dialog
        // After show(), the picker container and its window are reset to full width, bottom
        // gravity and a 0.3 dim.
        val dialogWindow: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        dialogWindow.leftMargin = 0 //设置对话框的左右边距
        dialogWindow.rightMargin = 0
        build.dialogContainerLayout.layoutParams = dialogWindow
        if (mDialog != null) {
            val window = mDialog.window
            if (window != null) {
                val wlp = window.attributes
                wlp.dimAmount = 0.3f //设置背景阴影
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT //设置高
                wlp.gravity = Gravity.BOTTOM //设置底部展示
                window.attributes = wlp
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //添加动画
            }
        }
    }

    /**
     * Receives the item and record time on save. It is null until setOnclickSave is called.
     */
    private var onclickSave: OnclickSave? = null

    fun setOnclickSave(onclickSave: OnclickSave) {
        this.onclickSave = onclickSave
    }

    override fun dialogType(): Int {
        return 1
    }

    /**
     * Gets the same item instance the dialog updated, plus the chosen time in epoch millis.
     */
    fun interface OnclickSave {
        fun setOnclick(definitionCommonList: DefinitionCommonList?, recordTime: Long)
    }
}
