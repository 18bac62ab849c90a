/*
 * A pager adapter whose pages are themselves RecyclerView adapters. Each page inflates
 * recycler_view_layout, and convert attaches the adapter stored at that page's layout position to
 * the page's RecyclerView through RvUtils.
 */
package com.daltalix.common.base

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R
import com.daltalix.common.utils.RvUtils

class BaseRecyclerViewPagerAdapter(var list: MutableList<RecyclerView.Adapter<*>> = ArrayList()) : BaseQuickAdapter<RecyclerView.Adapter<*>, BaseViewHolder>
    (R.layout.recycler_view_layout, list) {

   override fun getItemCount(): Int {
      return list.size
   }

   override fun convert(holder: BaseViewHolder, item: RecyclerView.Adapter<*>) {
      val item = holder.itemView as RecyclerView

      RvUtils.with(context).adapter(list[holder.layoutPosition]).into(item)
   }
}
