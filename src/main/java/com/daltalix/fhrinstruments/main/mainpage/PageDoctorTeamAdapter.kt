/*
 * Binds a doctor card with name, title and department, photo, and a line of the doctor's open
 * services, and hides the divider under the last row.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.PageDoctorTeam

class PageDoctorTeamAdapter : BaseQuickAdapter<PageDoctorTeam, BaseViewHolder>(R.layout.home_my_doctor_item) {

    override fun convert(holder: BaseViewHolder, item: PageDoctorTeam) {
        // Both branches are needed because holders are recycled: a divider hidden on the last row
        // must be shown again when the holder binds an earlier row.
        if (holder.position == data.size - 1) {
            holder.setGone(R.id.view, true)
        } else {
            holder.setVisible(R.id.view, true)
        }
        val chineseName = item.chineseName
        val openServices = item.openServices
        val departmentName = item.departmentName
        val position = item.position
        val imgUrl = item.imageUrl
        // setVisible(false) makes the view invisible, so it still takes up its layout space.
        holder.setVisible(R.id.doctorConsultingService,false)
        holder.setText(R.id.doctorName, chineseName)
        holder.setText(R.id.doctorDp, "$position | $departmentName")
        Glide.with(context)
            .load(imgUrl)
            .placeholder(com.daltalix.common.R.mipmap.icon_base_doctor_pic)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.superImg))

        // Service names are joined with an enumeration comma after a fixed prefix, so names A and
        // B give the prefix then "A、B". Null names become empty entries, and a null openServices
        // leaves only the prefix.
        val strList = openServices?.mapTo(arrayListOf()) { it.serviceName ?: "" }
        val tvOpenDevice = holder.getView<TextView>(R.id.tvOpenDevice)
        val builder = StringBuffer("擅长：")
        strList?.forEachIndexed { index, s ->
            if (index != 0) {
                builder.append("、")
            }
            builder.append(s)
        }
        tvOpenDevice.text = builder
    }

}
