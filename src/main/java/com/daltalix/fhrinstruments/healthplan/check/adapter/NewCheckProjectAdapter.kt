/*
 * Shows check items as a title plus an optional value line. Each item's type is returned as its
 * view type, so RecyclerView keeps separate view pools per type. Every type still inflates the
 * same layout, because the base constructor gets layout 0 and onCreateDefViewHolder supplies the
 * layout.
 */
package com.daltalix.fhrinstruments.healthplan.check.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.CheckItem

class NewCheckProjectAdapter(): BaseQuickAdapter<CheckItem,BaseViewHolder>(0) {

    override fun getDefItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent,R.layout.check_plan_project_item)
    }

    override fun convert(holder: BaseViewHolder, item: CheckItem) {
            holder.setText(R.id.title,item.title?:"")
            holder.setText(R.id.inspectorInfoTitle,item.value?:"")
            // A null or empty value hides the value line with gone, so it takes no space. Any
            // other value makes it visible again, which undoes a hide left on a recycled view.
            if(item.value?.isNotEmpty()==true){
                holder.setVisible(R.id.inspectorInfoTitle,true)
            }else{
                holder.setGone(R.id.inspectorInfoTitle,true)
            }
    }
}
