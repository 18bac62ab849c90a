/*
 * Shows a bottom dialog for entering the amount of one food entry. A scale ruler sets the amount,
 * and the calorie text is recomputed on each change. initData fills the views from
 * definitionCommonList and wires up the ruler, and setKcal stores the rounded calorie figure in
 * quantityKcal. Saving writes the amount, timeType and calories back into the same
 * DefinitionCommonList object, marks it checked, passes it to the OnclickSave callback and
 * dismisses the dialog. The details button opens DietExerciseDetailsActivity instead.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.view.Gravity
import android.view.View
import com.bumptech.glide.Glide
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.DialogAddDietBinding
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseDetailsActivity
import com.daltalix.fhrinstruments.homehealth.view.DecimalScaleRulerView
import java.math.BigDecimal

/**
 * type chooses the formula in setKcal: 1 scales showCalorie by the entry's own quantity, and any
 * other value scales it per 100 units.
 */
class AddDietDialog(var definitionCommonList: DefinitionCommonList?, var timeType: Int?, var type: Int) : BaseDialog(R.layout.dialog_add_diet, 0), View.OnClickListener {
    override fun dialogType(): Int {
        return 1
    }
    private var mWeight = 0f
    private var onclickSave: OnclickSave? = null

    fun setOnclickSave(onclickSave: OnclickSave) {
        this.onclickSave = onclickSave
    }
    /**
     * Holds the whole-number amount that save writes back; it starts from the entry's quantity.
     */
    var value: Long = 0
    var quantityKcal=0.0


    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim)
        // When definitionCommonList is null, nothing is bound and no click listeners are set.
        definitionCommonList?.apply {
            mWeight = definitionCommonList?.quantity?.toFloat() ?: 0F
            // The quantity is truncated here: 12.7 gives value 12, while tvValue shows 12.7.
            value = mWeight.toLong()


            DialogAddDietBinding.bind(view).let {
                it.tvSaves.setOnClickListener(this@AddDietDialog)
                it.tvDetails.setOnClickListener(this@AddDietDialog)

                definitionCommonList?.apply{
                    imgSmallUrl?.apply{ Glide.with(it.imgFood).load(imgSmallUrl).centerCrop().into(it.imgFood)}
                }

                it.tvValue.text = "$mWeight"
                // The starting amount equals the entry's own quantity, so with type 1 the ratio is
                // about 1 and the text shows roughly showCalorie.
                it.setKcal(mWeight.toDouble(), definitionCommonList?.quantity ?: 0.0, definitionCommonList!!.showCalorie!!)
                it.tvFoodName.text = definitionCommonList!!.name ?: ""

                it.reRuler.rulerWeight.setParam(Tools.dip2px(30f), Tools.dip2px(96f),
                        Tools.dip2px(72f), Tools.dip2px(42f),
                        Tools.dip2px(27f), Tools.dip2px(36f))
                // When maxNum is 0, initViewParam is skipped and the ruler keeps only the sizes
                // set just above.
                if(definitionCommonList!!.maxNum!=0L) {
                    it.reRuler.rulerWeight.initViewParam(mWeight,
                        0.0f,
                        definitionCommonList?.maxNum?.toFloat() ?: 0F,
                        (definitionCommonList?.coefficient ?: 0) * 10)
                }
                //重量滑动监听
                it.reRuler.rulerWeight.setValueChangeListener(object : DecimalScaleRulerView.OnValueChangeListener {
                    override fun onValueChange(value: Float) {
                        // The amount is stored and shown truncated, while setKcal gets the
                        // unrounded value: 45.8 shows 45, but the calories are computed from 45.8.
                        val i = value.toLong()
                        this@AddDietDialog.value = i
                        it.tvValue.text = "$i"
                        it.setKcal(value.toDouble(), definitionCommonList?.quantity ?: 0.0,definitionCommonList!!.showCalorie!!)
                    }
                })
                // The unit label comes from the shared dictionary list. If the list is null or no
                // child matches the unit's string form, tvUnit keeps its layout text.
                val isList= BaseApplication.dictionaryList

                if (isList != null) {
                    for(i in isList.indices){
                        // Only the group with this fixed id is searched, and a later matching
                        // child overwrites an earlier one.
                        if(isList[i].id=="1382543953538191360"){
                            val list= isList[i].children
                            for(k in list.indices){
                                if(list[k].value==definitionCommonList!!.unit.toString()){
                                    it.tvUnit.text=list[k].name
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_saves -> {
                definitionCommonList?.apply {
                    // quantityKcal is whatever the last setKcal call stored, which comes either
                    // from initData or from the latest ruler change.
                    quantity = value.toDouble()
                    timeType = this@AddDietDialog.timeType
                    calorie = this@AddDietDialog.quantityKcal
                    if (!this.isCheck)
                        isCheck = true

                }
                onclickSave?.setOnclick(definitionCommonList)
                dismiss()
            }
            R.id.tvDetails -> {
                DietExerciseDetailsActivity.start(context, definitionCommonList, false)
            }
        }

    }

    /**
     * An extension on the binding so it can write tvKcal directly. Example with type 1: values 50,
     * quantity 100 and kcal "200" give 50 × 2 = 100.0. With another type: values 150 and kcal "52"
     * give 150 × 0.52 = 78.0.
     */
    fun DialogAddDietBinding.setKcal(values: Double, quantity: Double, kcals: String) {

        var kcal = kcals
        // Empty calorie text counts as 0.
        if (kcal.isEmpty()) {
            kcal = "0";
        }
        var quantityKcals:Double
        if(type==1)
             quantityKcals = values  * (kcal.toDouble() / quantity);
        else
             quantityKcals = values  * (kcal.toDouble() / 100);

        // With type 1 and quantity 0, kcal "200" gives Infinity and kcal "0" gives NaN; both are
        // reset to 0.0 so the text always shows a number.
        if (quantityKcals.isNaN() || quantityKcals.isInfinite()){
            quantityKcals = 0.0;
        }
        // Rounds half up to two places, e.g. 33.3333 becomes 33.33. That rounded value is both
        // what is shown and what is saved.
        quantityKcal = BigDecimal(quantityKcals).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        tvKcal.text = quantityKcal.toString() + "kcal";
    }



}
