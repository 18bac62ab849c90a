/*
 * Shows a bottom sheet with one non-cyclic wheel listing items of any type, and on confirm passes
 * the selected original item, not its label, to the listener. setTitle, setData and
 * setDefaultPosition only store values and return the dialog for chaining; initView reads them, so
 * they must be set before the view is initialized.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.view.Gravity
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.fhrinstruments.databinding.DialogSingleWheelBinding

/**
 * 通用单列滚轮选择弹窗
 */
class SingleWheelDialog<T>(
    private val listener: ((T) -> Unit)? = null
) : BaseBindDialog<DialogSingleWheelBinding>(DialogSingleWheelBinding::inflate){

    /**
     * Wheel positions follow this list's order, so the wheel index maps straight back to the
     * original item.
     */
    private var dataList: List<T> = emptyList()
    private var adapter: ArrayWheelAdapter<String>? = null
    private var title: String = ""
    private var defaultPosition: Int = 0
    private var displayMapper: ((T) -> String)? = null

    fun setTitle(title: String) = apply {
        this.title = title
    }

    fun setData(list: List<T>, displayMapper: ((T) -> String)? = null) = apply {
        this.dataList = list
        this.displayMapper = displayMapper
    }

    fun setDefaultPosition(position: Int) = apply {
        this.defaultPosition = position
    }

    override fun dialogType(): Int {
        return 1
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.bottomDialogAnim)
        // 设置标题
        binding.tvTitle.text = title

        // 配置滚轮
        binding.wheelView.setCyclic(false)
        // Five rows are visible at once.
        binding.wheelView.setItemsVisibleCount(5)

        // 转换数据
        val displayList = dataList.map { item ->
            displayMapper?.invoke(item) ?: item.toString()
        }

        // 设置数据
        adapter = ArrayWheelAdapter(displayList)
        binding.wheelView.adapter = adapter
        // This index is applied to the label list; the default of 0 selects the first item.
        binding.wheelView.currentItem = defaultPosition


        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 确认按钮点击
        binding.btnConfirm.setOnClickListener {
            val currentItem = binding.wheelView.currentItem
            // Guards against an empty list: with no data, index 0 is outside the indices, so the
            // listener is skipped but the dialog still closes.
            if (currentItem in dataList.indices) {
                listener?.invoke(dataList[currentItem])
            }
            dismiss()
        }
    }
}
