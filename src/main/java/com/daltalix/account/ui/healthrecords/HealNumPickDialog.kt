/*
 * Bottom-sheet dialog with one or two number wheels whose labels run from a configured minimum up
 * to one below the maximum. Callers set titles, single mode, ranges and start positions through
 * the chainable setters before the view is built, since initView reads those fields only once.
 * Confirm passes the listener the two selected wheel indices, not the labels, then dismisses.
 */
package com.daltalix.account.ui.healthrecords

import android.view.Gravity
import androidx.core.view.isVisible
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.daltalix.account.databinding.DialogHealNumPickBinding
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindDialog

/**
 * 健康档案孕产次
 *
 * @param listener 下标从0开始
 * */
class HealNumPickDialog(val listener: ((Int, Int) -> Unit)? = null) : BaseBindDialog<DialogHealNumPickBinding>(DialogHealNumPickBinding::inflate) {

    private var title1 = "孕次"
    private var title2 = "产次"
    /**
     * When true, initView hides the second title and wheel, but confirm still reports that hidden
     * wheel's current index.
     */
    private var single = false
    private var firstMaxNum = 10
    private var firstMinNum = 0
    private var secondMaxNum = 10
    private var secondMinNum = 0
    /**
     * Start indices for the two wheels, applied directly as currentItem without subtracting any
     * minimum.
     */
    private var position1 = 0
    private var position2 = 0

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.bottomDialogAnim)

        binding.tvTitleParturition.isVisible = !single
        binding.wheelParturition.isVisible = !single
        binding.tvTitlePregnancy.text = title1
        binding.tvTitleParturition.text = title2

        binding.wheelParturition.apply {
            setCyclic(false)
            setItemsVisibleCount(5)
            currentItem = position2
            // Labels cover min until max, so max itself is excluded: min 0 and max 10 show "0" to
            // "9", and max equal to min gives an empty wheel.
            adapter = ArrayWheelAdapter((0 until (secondMaxNum - secondMinNum)).map { (it + secondMinNum).toString() })
        }

        binding.wheelPregnancy.apply {
            setCyclic(false)
            setItemsVisibleCount(5)
            currentItem = position1
            adapter = ArrayWheelAdapter((0 until (firstMaxNum - firstMinNum)).map { (it + firstMinNum).toString() })
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            // Indices start at 0, so a caller with a nonzero minimum adds it back to get the shown
            // number, e.g. index 2 with min 1 means 3.
            listener?.invoke(binding.wheelPregnancy.currentItem, binding.wheelParturition.currentItem)
            dismiss()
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
