/*
 * A bottom-anchored dialog for picking a jaundice value on a decimal scale ruler, starting from
 * mWeight. Each ruler change updates the value label and mWeight and is forwarded to the optional
 * JaundiceSelect callback. Save closes the dialog and reports the last value. The ruler range and
 * unit label are read only in initData, so setUnit has to be called before the view is built.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.view.DecimalScaleRulerView

/** 黄疸数值选择弹框 */
class JaundiceSelectDialog(var mWeight: Float = 0f) : BaseDialog(R.layout.dialog_jaundice_select   ) {
    var tvSave: TextView? = null
    var ruler_weight: DecimalScaleRulerView? = null
    var tvValue:TextView?=null
    var tvUnitde:TextView?=null

    /**
     * When this is null, ruler changes only update the label and Save only closes the dialog.
     */
    var jaundiceSelect: JaundiceSelect? = null

    interface JaundiceSelect {
        fun OnClickListener(mWeight: Float)
        fun setValueChangeListener(mWeight :Float)
    }

    fun setJaundiceSelects(jaundiceSelect: JaundiceSelect) {
        this.jaundiceSelect = jaundiceSelect
    }

    public override fun dialogType(): Int {
        return 1
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        tvSave = view.findViewById<TextView>(R.id.tvSave)
        ruler_weight = view.findViewById(R.id.ruler_weight)
        tvValue = view.findViewById(R.id.tvValue)
        tvUnitde = view.findViewById(R.id.tvUnitde)//单位
        tvValue?.text = mWeight.toString()


        ruler_weight?.setParam(
            Tools.dip2px(30f),
            Tools.dip2px(96f),
            Tools.dip2px(72f),
            Tools.dip2px(42f),
            Tools.dip2px(27f),
            Tools.dip2px(36f)
        )

        ruler_weight?.initViewParam(mWeight, 0f, 700f, 1)

        ruler_weight?.setValueChangeListener {
            tvValue?.text = "$it"
            jaundiceSelect?.setValueChangeListener(it)
             // Save reads this field, so it always reports the most recent ruler value.
             mWeight = it
        }

        tvSave?.setOnClickListener {
            dismiss()
            jaundiceSelect?.OnClickListener(mWeight)
        }

        // 按单位类型设置标尺范围
        if (intUnits == 1) {
            // This call comes after the one above, so its range is the one the ruler keeps: 0–700
            // when intUnits is 1, and 0–40 for any other value.
            ruler_weight?.initViewParam(mWeight, 0f, 700f, 1)
        } else {
            ruler_weight?.initViewParam(mWeight, 0f, 40f, 1)
        }
        tvUnitde?.text = unitString
    }

    var intUnits = 1// 单位类型
    var unitString: String = "μmol/L"

    /**
     * Changes made after initData has run do not affect the ruler or the unit label that are
     * already shown.
     */
    fun setUnit(intUnits: Int,unitString: String){
        this.intUnits = intUnits
        this.unitString = unitString
    }

}
