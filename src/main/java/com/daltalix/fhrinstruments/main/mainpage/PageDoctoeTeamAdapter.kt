/*
 * Binds PageDoctorTeam entries into the same home_my_doctor_item layout used for doctor-team rows.
 * Each row shows the name, "position | department" and a placeholder-backed photo, and the
 * consulting-service view is always hidden. The "擅长：" line joins each open service's name with
 * '、'. The view with id view is removed on the last row.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.PageDoctorTeam

class PageDoctoeTeamAdapter : BaseQuickAdapter<PageDoctorTeam, BaseViewHolder>(R.layout.home_my_doctor_item) {
    override fun convert(holder: BaseViewHolder, item: PageDoctorTeam) {
        // Unlike MainMyDoctorAdapter, the last row uses setGone, so the view takes no space; other
        // rows are made visible again because holders are recycled.
        if (holder.position == data.size - 1) {
            holder.setGone(R.id.view, true)
        } else {
            holder.setVisible(R.id.view, true)
        }
        holder.setVisible(R.id.doctorConsultingService, false)
        holder.setText(R.id.doctorName, item.chineseName)
        holder.setText(R.id.doctorDp, item.position + " | " + item.departmentName)
        Glide.with(context)
            .load(item.imageUrl)
            .placeholder(R.mipmap.icon_base_doctor_pic)
            .centerCrop().into(holder.getView(R.id.superImg))
        // A null serviceName still adds an empty entry, so services named A and null render as
        // "擅长：A、".
        val list: List<String>? = item.openServices?.map { it.serviceName ?: "" }
        val sb = StringBuffer()
        sb.append("擅长：")
        var index = 0
        list?.forEach {
            if (index != 0) {
                sb.append('、')
            }
            sb.append(it)
            index ++
        }
        holder.getView<TextView>(R.id.tvOpenDevice).text = sb
    }
}
