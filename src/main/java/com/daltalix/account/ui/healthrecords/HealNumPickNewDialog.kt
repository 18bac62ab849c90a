/*
 * Number-pick dialog that reports the selected numbers themselves rather than wheel indices. Both
 * adapters are built lazily from the configured ranges the first time initView touches them, so a
 * range set after that is not reflected and the setters belong before the dialog is shown. On
 * confirm each wheel's label is read back from its adapter and parsed to Int before the listener
 * runs.
 */
package com.daltalix.account.ui.healthrecords

import android.view.Gravity
import androidx.core.view.isVisible
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.daltalix.account.databinding.DialogHealNumPickBinding
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindDialog

class HealNumPickNewDialog(val listener: ((num1: Int, num2: Int) -> Unit)? = null) : BaseBindDialog<DialogHealNumPickBinding>(DialogHealNumPickBinding::inflate) {

    private var title1 = "孕次"
    private var title2 = "产次"
    private var single = false
    private var firstMaxNum = 10
    private var firstMinNum = 0
    private var secondMaxNum = 10
    private var secondMinNum = 0
    private var position1 = 0
    private var position2 = 0

    /**
     * Labels run from firstMinNum up to firstMaxNum minus one, so min 1 and max 6 give "1" to "5".
     */
    val mAdapter1 by lazy {
        ArrayWheelAdapter((0 until (firstMaxNum - firstMinNum)).map { (it + firstMinNum).toString() })
    }

    val mAdapter2 by lazy {
        ArrayWheelAdapter((0 until (secondMaxNum - secondMinNum)).map { (it + secondMinNum).toString() })
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.bottomDialogAnim)

        binding.apply {
            tvTitleParturition.isVisible = !single
            wheelParturition.isVisible = !single
            tvTitlePregnancy.text = title1
            tvTitleParturition.text = title2

            wheelParturition.setCyclic(false)
            wheelParturition.setItemsVisibleCount(5)
            wheelPregnancy.setCyclic(false)
            wheelPregnancy.setItemsVisibleCount(5)

            wheelPregnancy.adapter = mAdapter1
            wheelParturition.adapter = mAdapter2

            // position1 is taken as a number and shifted to its index, e.g. position1 3 with min 1
            // selects index 2, while position2 is used as an index unchanged.
            wheelPregnancy.currentItem = position1 - firstMinNum
            wheelParturition.currentItem = position2

            tvCancel.setOnClickListener {
                dismiss()
            }

            tvConfirm.setOnClickListener {
                // Parsing the label back yields the shown value with the minimum already included;
                // in single mode the hidden second wheel's value is still passed.
                val num1 = mAdapter1.getItem(binding.wheelPregnancy.currentItem).toString().toInt()
                val num2 = mAdapter2.getItem(binding.wheelParturition.currentItem).toString().toInt()
                listener?.invoke(num1, num2)
                dismiss()
            }
        }
    }

    fun setTitle(title1: String?, title2: String? = null) =
        apply {
            this.title1 = title1 ?: ""
            this.title2 = title2 ?: ""
        }

    fun setSingle(single: Boolean) = apply { this.single = single }

    fun setMaxNum(max1: Int, max2: Int = 10) =
        apply {
            firstMaxNum = max1
            secondMaxNum = max2
        }

    fun setMinNum(min1: Int, min2: Int = 0) =
        apply {
            firstMinNum = min1
            secondMinNum = min2
        }

    fun setCurrentPosition(position1: Int, position2: Int) =
        apply {
            this.position1 = position1
            this.position2 = position2
        }

    override fun dialogType() = 1
}
