/*
 * Binds editable form rows for a custom stimulation plan and turns them back into a
 * GPlanCustomStimulation. Each EditText keeps one text watcher in its tag, tied to a row position.
 * Typed text is written back into that row's ItemCustomInfo, and getData_2 later reads those
 * values, checks each one, and builds the plan.
 */
package com.daltalix.fhrinstruments.productive.adapter

import android.text.Editable
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.inputDecimal
import com.daltalix.common.utils.maxLength
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation
import com.daltalix.fhrinstruments.productive.entity.ItemCustomInfo

class CustomEditAdapter :
    BaseQuickAdapter<ItemCustomInfo, BaseViewHolder>(R.layout.activity_custom_edit_item) {
    override fun convert(holder: BaseViewHolder, item: ItemCustomInfo) {
        holder.setText(R.id.tvTitle, item.title)
        holder.getView<EditText>(R.id.edText).hint = item.hint
        val view = holder.getView<TextView>(R.id.edText)

        // A TextWatcher keeps working after a view is recycled, so the watcher in the tag is
        // swapped only when the row position changes. This stops one view from holding two
        // watchers or writing into another row.
        if (view is EditText) {
            val listener = view.tag
            if (listener is ItemTextChangeListener) {
                if (listener.position != holder.layoutPosition) {
                    view.removeTextChangedListener(listener)
                    val newListener = ItemTextChangeListener(holder.layoutPosition, this)
                    view.addTextChangedListener(newListener)
                    view.tag = newListener
                }
            } else {
                val newListener = ItemTextChangeListener(holder.layoutPosition, this)
                view.addTextChangedListener(newListener)
                view.tag = newListener
            }
            view.hint = item.hint
            // setText also fires the watcher, which copies the same text back into newValue and
            // value for this position.
            view.setText(item.newValue ?: item.value ?: "")
            // A null maxLength becomes 0. Its effect depends on the maxLength helper.
            view.maxLength(item.maxLength ?: 0)
            view.inputDecimal(item.decimals)
            view.inputType = item.inputType ?: InputType.TYPE_CLASS_TEXT
            view.closeEmoji()
        }
    }

    /**
     * The watcher finds its row by index into adapter.data, so it relies on the position it was
     * built with. getOrNull makes an out-of-range position a no-op.
     */
    private class ItemTextChangeListener(
        val position: Int,
        val adapter: CustomEditAdapter
    ) : TextWatcherBridge() {
        /**
         * Both newValue and value get the typed text, so later reads give the same result
         * whichever one they prefer.
         */
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            val item = adapter.data.getOrNull(position)
            item?.newValue = s.toString()
            val item1 = adapter.data.getOrNull(position)
            item1?.value = s.toString()
        }
    }

    /**
     * Checks the rows in data order and stops at the first bad one, after showing a toast and
     * returning null. An empty field shows that row's hint. Ids 2 to 7 are parsed with toInt,
     * which throws on text that is not an integer. Each parsed value is range-checked: for
     * example, a frequency of 1 fails the 2 to 200 check. Ids outside 0 to 7 are ignored, and if
     * data is empty the result is a plan with no fields set.
     */
    fun getData_2(): GPlanCustomStimulation? {
        val item = GPlanCustomStimulation()
        data.forEach {
            if ((it.newValue ?: it.value).isNullOrEmpty()) {
                toast(it.hint)
                return null
            }
            when (it.id) {
                0 -> item.name = it.newValue ?: it.value
                1 -> item.introduction = it.newValue ?: it.value
                2 -> {
                    item.riseTime = (it.newValue ?: it.value)?.toInt()
                    val value = item.riseTime ?: 0
                    if (value !in 0..20) {
                        toast("正常上升时间为0-20s")
                        return null
                    }
                }
                3 -> {
                    item.workTime = (it.newValue ?: it.value)?.toInt()
                    val value = item.workTime ?: 0
                    if (value !in 0..99) {
                        toast("正常工作时间为0-99s")
                        return null
                    }
                }
                4 -> {
                    item.descentTime = (it.newValue ?: it.value)?.toInt()
                    val value = item.descentTime ?: 0
                    if (value !in 0..20) {
                        toast("正常下降时间为0-20s")
                        return null
                    }
                }
                5 -> {
                    item.sleepTime = (it.newValue ?: it.value)?.toInt()
                    val value = item.sleepTime ?: 0
                    if (value !in 0..99) {
                        toast("正常休息时间为0-99s")
                        return null
                    }
                }
                6 -> {
                    item.stimulusFrequency = (it.newValue ?: it.value)?.toInt()
                    val value = item.stimulusFrequency ?: 0
                    if (value !in 2..200) {
                        toast("正常频率为2-200Hz")
                        return null
                    }
                }
                7 -> {
                    item.pulseWide =
                        (it.newValue?.trim() ?: it.value?.trim())?.toInt()
                    val value = item.pulseWide ?: 0
                    if (value !in 50..450) {
                        toast("正常脉宽为50-450us")
                        return null
                    }
                }
            }
        }
        return item
    }
}
