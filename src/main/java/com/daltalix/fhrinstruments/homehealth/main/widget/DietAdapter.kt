/*
 * Renders each diet/sport group as a row with its name and total, plus a nested SportRecyclerView
 * listing its entries. One sport click listener is kept here and handed to each nested list when
 * its row is bound.
 */
package com.daltalix.fhrinstruments.homehealth.main.widget

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.DietSportDTO

class DietAdapter : BaseQuickAdapter<DietSportDTO, BaseViewHolder>(R.layout.item_diet) {

    /**
     * Shared by all rows, but a row only picks up a new value when it is bound again.
     */
    private var listener: OnItemClickListener<DefinitionCommonList>? = null

    override fun convert(holder: BaseViewHolder, item: DietSportDTO) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvCalorie = holder.getView<TextView>(R.id.tv_calorie)
        val sportRecyclerView = holder.getView<SportRecyclerView>(R.id.sport_recycler_view)
        tvName.text = item.timeTypeName
        tvCalorie.text = item.consumeNum.toString()
        // toMutableList gives the nested adapter its own copy of the entries, and a null list
        // passes null.
        sportRecyclerView.setData(item.list?.toMutableList())
        sportRecyclerView.setOnItemClickListener(listener)
    }

    fun setOnSportItemClickListener(listener: OnItemClickListener<DefinitionCommonList>?) {
        this.listener = listener
    }

}
