/*
 * Binds one DoctorTeam member into a grid cell: a Glide avatar with centre crop and the name as
 * text. DoctorHouseKeeperAdapter uses it as the inner adapter of the doctor card and passes it at
 * most three members.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DoctorTeam
import com.daltalix.fhrinstruments.R

class DoctorHouseKeeperItemAdapter : BaseQuickAdapter<DoctorTeam, BaseViewHolder>(R.layout.home_member_exclusive_doctor_info_item) {
    override fun convert(holder: BaseViewHolder, item: DoctorTeam) {
        val img = holder.getView<ImageView>(R.id.superImg)
        Glide.with(context).load(item.imageUrl).centerCrop().into(img)

        holder.setText(R.id.tvName,item.userName)
    }
}
