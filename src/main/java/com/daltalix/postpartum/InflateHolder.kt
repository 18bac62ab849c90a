/*
 * Sets up a grid of selectable inflation options on a layout binding and keeps the chosen option's
 * value in inflationValue. Calling init sizes the grid, restores or infers the first selection,
 * gives the adapter a copy of the list and installs the click handler. A click clears every
 * selection, marks the tapped option, updates inflationValue and stores that option's id under
 * device_inflatable_id, so the next init can restore it.
 */
package com.daltalix.postpartum

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.ext.getDp
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.recycle.DefaultDecorationCommon
import com.daltalix.common.utils.recycle.DividerOrientation
import com.daltalix.postpartum.databinding.LayoutInflatePressureArgsNewBinding

class InflateHolder {
    private val inflatableValueAdapter by lazy { InflatableValueNewAdapter() }
    /**
     * Starts at 50 and is replaced by an option's value during init and on each click.
     */
    var inflationValue = 50

    fun init(
        bind: LayoutInflatePressureArgsNewBinding,
        list: List<DictionaryChildren>?
    ) {
        bind.Init(list)
    }

    private fun LayoutInflatePressureArgsNewBinding.Init(
        dictionaryChildren: List<DictionaryChildren>?
    ) {
        recyclerView.apply {
            // A non-empty list puts every option on one row, so four options give four columns; a
            // null or empty list gives null here and falls to the three-column case.
            when (dictionaryChildren?.isNotEmpty()) {
                true -> grid(dictionaryChildren.size)
                else -> grid(3)
            }
            // Uses a transparent 10dp grid decoration, so cells are set apart by space rather than
            // by a visible line.
            divider() {
                setColor(getColorExt(com.daltalix.common.R.color.transparent))
                setDivider(getDp(10))
                setIncludeVisible(true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = inflatableValueAdapter

            // Restore the stored selection, otherwise select the option matching the current value
            val deviceInflatableId = MMKVTools.decode("device_inflatable_id", "")
            if (deviceInflatableId?.isNotBlank() == true) {
                dictionaryChildren?.forEach {
                    LogUtil.i("zzzzz" + Gson().toJson(it))
                    if (deviceInflatableId == it.id) {
                        it.isSelected = true
                        inflationValue = it.value.toInt()
                        LogUtil.i("zzzzz" + inflationValue)
                    }
                }
            } else {
                dictionaryChildren?.forEach {
                    // Every option whose value equals inflationValue is marked, so duplicate
                    // values give several selected cells, and no cell is selected if none match.
                    if (inflationValue == it.value.toInt()) {
                        it.isSelected = true
                    }
                }
            }
            // toMutableList makes a new list, but its elements are the same objects whose
            // isSelected flags were just set.
            inflatableValueAdapter.setNewInstance(dictionaryChildren?.toMutableList())
            inflatableValueAdapter.setOnItemClickListener { adapter, view, position ->

                inflatableValueAdapter.data.forEachIndexed { index, dictionaryChildren ->
                    inflatableValueAdapter.data[index].isSelected = false
                    // Every row is cleared and redrawn before the tapped one is marked, so only
                    // one option stays selected after a click.
                    inflatableValueAdapter.notifyItemChanged(index)
                    inflationValue = inflatableValueAdapter.data[index].value.toInt()
                }
                inflatableValueAdapter.data[position].isSelected = true
                inflationValue = inflatableValueAdapter.data[position].value.toInt()
                // Storing the id lets the next init restore this choice by id instead of matching
                // by value.
                MMKVTools.encode("device_inflatable_id", inflatableValueAdapter.data[position].id)
                inflatableValueAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Also marks the size as fixed and returns the same view so calls can be chained.
     */
    fun RecyclerView.grid(spanCount: Int): RecyclerView {
        layoutManager = GridLayoutManager(context, spanCount)
        setHasFixedSize(true)
        return this
    }

    /**
     * The block runs on the new decoration before it is added to the view.
     */
    fun RecyclerView.divider(block: (DefaultDecorationCommon.() -> Unit)): RecyclerView {
        val decoration = DefaultDecorationCommon(context)
        block(decoration)
        addItemDecoration(decoration)
        return this
    }

}
