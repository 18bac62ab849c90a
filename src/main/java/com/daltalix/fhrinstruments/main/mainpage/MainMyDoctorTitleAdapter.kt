package com.daltalix.fhrinstruments.main.mainpage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R

/** The service tags of a doctor card (home_my_doctor_title_item), one name a cell. */
class MainMyDoctorTitleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_my_doctor_title_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_label1, item)
    }
}
