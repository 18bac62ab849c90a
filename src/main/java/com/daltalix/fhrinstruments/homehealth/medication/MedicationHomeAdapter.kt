/*
 * Shows DefinitionCommonList items by name in a load-more-enabled list, and marks which ones are
 * selected. Selection is matched by id against a separately supplied list, so any item whose id
 * appears there shows the check view.
 */
package com.daltalix.fhrinstruments.homehealth.medication

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import java.util.ArrayList

class MedicationHomeAdapter (private val layoutIds:Int): BaseQuickAdapter<DefinitionCommonList, BaseViewHolder>(layoutIds),
    LoadMoreModule{
    private var selectedList: List<DefinitionCommonList>  =  ArrayList()
    init {
        loadMoreModule.isEnableLoadMore = true
    }
    override fun convert(holder: BaseViewHolder, item: DefinitionCommonList) {
        holder.setText(R.id.medicationName,item.name)
        // If no selected entry shares this item's id, data is null and the check view is hidden.
        var data= selectedList.firstOrNull { it.id == item.id }
        holder.setGone(R.id.check,data==null)
    }
    /**
     * Replaces the selection reference, then redraws every row so the check marks match the new
     * list.
     */
    fun setSelectedList(list: List<DefinitionCommonList>){
        this.selectedList=list
        notifyDataSetChanged()
    }
}
