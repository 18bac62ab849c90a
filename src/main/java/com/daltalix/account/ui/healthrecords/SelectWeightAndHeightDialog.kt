/*
 * Shows a bottom-anchored dialog with a ruler for picking either a height in cm (status 10) or a
 * weight in kg (status 9). The baby or adult ranges are chosen by isBaby. initData binds the views
 * and seeds mWeight and the label from values, or from a default when values is null. It then sets
 * the ruler's start point, bounds and scale type. Each ruler change updates both mWeight and the
 * label. Save dismisses the dialog and hands mWeight to the SaveClick callback, if one was
 * registered through saveClick beforehand.
 */
package com.daltalix.account.ui.healthrecords

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.daltalix.account.R
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.Tools
import com.daltalix.common.widget.DecimalScaleRulerView

class SelectWeightAndHeightDialog : BaseDialog {
    var tvTitle: TextView? = null
    var tvContent: TextView? = null
    var tvWeightName: TextView? = null
    var tvWeightUnit: TextView? = null
    var rulerWeight: DecimalScaleRulerView? = null
    var btnSave: Button? = null
    var imaClose: ImageView? = null
    /**
     * Holds the value that save reports. It is seeded in initData and overwritten on every ruler
     * change, so it stays 0 if status is neither 9 nor 10.
     */
    var mWeight = 0f

    //体重是9 身高是10
    var status: Int

    //是否是宝宝的信息，0不是
    var isBaby: Int?

    //选择哪个点
    var values: Float?

    //文本
    var context: String?
    var saveClick: SaveClick? = null

    constructor(status: Int, isBaby: Int? = 0, values: Float? = null, context: String? = null) : super(R.layout.dialog_select_weight_and_height) {
        this.status = status
        this.isBaby = isBaby
        this.values = values
        this.context = context
    }

    /**
     * Save calls this callback null-safely, so with no callback registered a tap only dismisses
     * the dialog.
     */
    fun saveClick(saveClick: SaveClick) {
        this.saveClick = saveClick
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        //窗口弹出动画
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        tvWeightName = view.findViewById(R.id.tvWeightName)
        tvWeightUnit = view.findViewById(R.id.tvWeightUnit)
        rulerWeight = view.findViewById(R.id.rulerWeight)
        btnSave = view.findViewById(R.id.btn_save)
        imaClose = view.findViewById(R.id.imaClose)
        // The six dp sizes are converted to pixels before the ruler receives them.
        rulerWeight?.setParam(
            Tools.dip2px(30f),
            Tools.dip2px(96f),
            Tools.dip2px(72f),
            Tools.dip2px(42f),
            Tools.dip2px(27f),
            Tools.dip2px(36f)
        )
        // A null or empty context hides the content line completely, so it takes no space.
        if (!TextUtils.isEmpty(context)) {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = context
        } else {
            tvContent?.visibility = View.GONE
        }
        //体重是9 身高是10
        if (status == 10) {
            tvTitle?.text = "身高"
            tvWeightUnit?.text = "cm"
            // A null isBaby also picks the baby ranges, since only exactly 0 selects the adult
            // ones. For example, status 10 with values null starts the ruler at 40 within 5 to 80.
            if (isBaby == null || isBaby != 0) {
                //宝宝的
                //起始点、最小值、最大值 、刻度类型
                mWeight = if (values != null) values!! else 40f
                // The label uses the same fallback as mWeight, so both agree before the first
                // drag.
                tvWeightName?.text = "${values ?: 40f}"
                rulerWeight?.initViewParam(mWeight, 5f, 80f, 10)
            } else {
                //最小值、最大值 、刻度类型
                mWeight = if (values != null) values!! else 160f
                tvWeightName?.text = "${values ?: 160f}"
                rulerWeight?.initViewParam(mWeight, 50f, 230f, 10)
            }
        } else if (status == 9) {
            tvTitle?.text = "体重"
            tvWeightUnit?.text = "kg"
            if (isBaby == null || isBaby != 0) {
                //宝宝的
                //起始点、最小值、最大值 、刻度类型
                mWeight = if (values != null) values!! else 5f
                tvWeightName?.text = "${values ?: 5f}"
                rulerWeight?.initViewParam(mWeight, 1f, 10f, 5)
            } else {
                //最小值、最大值 、刻度类型
                mWeight = if (values != null) values!! else 45f
                tvWeightName?.text = "${values ?: 45f}"
                // For example, values = 60f starts the ruler at 60 within 30 to 200, and the label
                // reads "60.0".
                rulerWeight?.initViewParam(mWeight, 30f, 200f, 5)
            }
        }
        // Any other status leaves the title, unit and ruler unset, but this listener is still
        // attached.
        rulerWeight?.setValueChangeListener { weight ->
            tvWeightName?.text = "$weight"
            mWeight = weight
        }
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing.
        btnSave?.setOnClickListener {
            dismiss()
            saveClick?.setSave(mWeight)
        }
        imaClose?.setOnClickListener {
            dismiss()
        }
    }

    override fun dialogType(): Int {
        return 1
    }

    /**
     * As a fun interface, it lets callers pass a lambda, such as saveClick { weight -> ... }.
     */
    fun interface SaveClick {
        fun setSave(weight: Float)
    }

}
