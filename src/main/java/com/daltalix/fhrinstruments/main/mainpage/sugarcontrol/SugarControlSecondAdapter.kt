/*
 * Binds each SugarControlItemBean to a home_sugar_control_second_item row; convert writes only the
 * item's name into tvTitle, so no other field of the bean appears in the row.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.SugarControlItemBean

class SugarControlSecondAdapter : BaseQuickAdapter<SugarControlItemBean, BaseViewHolder>(R.layout.home_sugar_control_second_item){

    override fun convert(holder: BaseViewHolder, item: SugarControlItemBean) {
        holder.setText(R.id.tvTitle,item.name)

    }
}
