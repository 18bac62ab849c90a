/*
 * Shows a list of IHealthPager items, each supplying its own view type, layout, binding logic and
 * clickable child ids. setNewInstance and setList rebuild the type-to-layout map and the
 * child-click id set from the incoming list before handing it to the base adapter. Holders are
 * then created from that map.
 */
package com.daltalix.account.ui.healthrecords

import android.util.SparseIntArray
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The base adapter gets layout 0 because the layout for each view type comes from the layouts map
 * instead.
 */
class HealthRecordPageAdapter: BaseQuickAdapter<IHealthPager, BaseViewHolder>(0) {


    private val layouts by lazy(LazyThreadSafetyMode.NONE) {
        SparseIntArray()
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].type()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // SparseIntArray returns 0 for a type it never stored, so every type must come from a list
        // passed through setNewInstance or setList.
        return createBaseViewHolder(parent, layouts[viewType])
    }

    override fun convert(holder: BaseViewHolder, item: IHealthPager) {
        item.onConvert(context, holder)
    }

    override fun setNewInstance(list: MutableList<IHealthPager>?) {
        refreshLayout(list)
        refreshChildClick(list)
        super.setNewInstance(list)
    }

    override fun setList(list: Collection<IHealthPager>?) {
        refreshLayout(list)
        refreshChildClick(list)
        super.setList(list)
    }

    private fun refreshLayout( list: Collection<IHealthPager>?) {
        layouts.clear()
        list?.forEach {
            // When two items share a type, the later one's layout replaces the earlier one.
            layouts.put(it.type(), it.layoutRes())
        }
        addChildClickViewIds()
    }

    private fun refreshChildClick( list: Collection<IHealthPager>?) {
        val childClickViewIds = getChildClickViewIds()
        childClickViewIds.clear()
        // Merges each item's clickChildren ids and drops duplicates. A null list leaves the set
        // empty.
        childClickViewIds.addAll(list?.flatMap { it.clickChildren() }?.distinct().orEmpty())
    }
}
