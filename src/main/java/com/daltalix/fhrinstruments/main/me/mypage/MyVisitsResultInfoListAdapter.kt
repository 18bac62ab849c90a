/*
 * Binds each QuestDetailKV to the item_my_visits_result_list layout. The item's title goes into
 * tv_title and its value into tv_value. The rows come from MyVisitsResultFragment.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.QuestDetailKV

class MyVisitsResultInfoListAdapter :
    BaseQuickAdapter<QuestDetailKV, BaseViewHolder>(R.layout.item_my_visits_result_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: QuestDetailKV) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_value, item.value)
    }

}
