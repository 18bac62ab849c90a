/*
 * Shows blood-sugar types as a four-column grid backed by SugarTypeAdapter, where each entry's
 * checked field, not view state, holds the selection. addTag hands the list to the adapter and
 * returns the checked entry. A tap, or setSelectedLabel, goes through clearAllSelect, which marks
 * the entry with the matching id and unmarks the others, notifying only rows that change. Taps
 * update the selection only after setOnItemClickListener has been called.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.ext.getDp
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.main.widget.OnItemClickListener
import com.daltalix.fhrinstruments.main.mainpage.GridSpaceItemDecoration
import java.util.Locale

@Deprecated("废弃")
class SugarTypeRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Although lazy, it is first touched by init, so it exists as soon as construction ends.
     */
    private val sugarTypeAdapter by lazy {
        SugarTypeAdapter()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        initView()
    }

    private fun initView() {
        // The span count of 4 matches the column count given to GridSpaceItemDecoration.
        layoutManager = GridLayoutManager(context, 4)
        adapter = sugarTypeAdapter
        addItemDecoration(GridSpaceItemDecoration(4, 12.getDp(), 11.getDp()))
    }

    fun setOnItemClickListener(listener: OnItemClickListener<SugarTypes>?) {
        sugarTypeAdapter.setOnItemClickListener { _, view, position ->
            val sugarType = sugarTypeAdapter.getItem(position)
            // The checked flags are updated before the caller's listener runs, so the listener
            // sees the new selection.
            clearAllSelect(sugarType.id)
            listener?.onItemClick(sugarType, position, view)
        }
    }

    fun addTag(list: List<SugarTypes>): SugarTypes? {
        // The adapter gets a copied list but the same SugarTypes objects, so later checked changes
        // are visible to the caller's entries.
        sugarTypeAdapter.setNewInstance(list.toMutableList())
        var selectTypes: SugarTypes? = null
        // If several entries are checked, the last one is returned.
        list.forEach {
            if (it.checked == 1) {
                selectTypes = it
            }
        }
        return selectTypes
    }

    /**
     * Example: entries A (checked 1) and B (checked 0) with id B: A becomes 0, B becomes 1, and
     * both rows are notified. Unchanged rows are not redrawn.
     */
    fun clearAllSelect(id: String? = "") {
        sugarTypeAdapter.data.forEachIndexed { index, sugarTypes ->
            if (sugarTypes.id == id) {
                sugarTypes.checked = 1
                sugarTypeAdapter.notifyItemChanged(index)
            } else {
                if (sugarTypes.checked == 1) {
                    sugarTypes.checked = 0
                    sugarTypeAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    fun setSelectedLabel(typeName: String?): SugarTypes? {
        if (typeName.isNullOrEmpty()) {
            return null
        }
        sugarTypeAdapter.data.forEach { label ->
            if (typeName?.uppercase(Locale.ROOT) == label.name.uppercase(Locale.ROOT) + "血糖") {
                clearAllSelect(label.id)
                return label
            }
        }
        return null
    }

}
