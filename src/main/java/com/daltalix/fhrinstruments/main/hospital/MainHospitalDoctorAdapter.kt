/*
 * Binds each doctor entry to a list row. It sets the name and position text, loads the photo with
 * Glide into the image view with a placeholder until it loads, and fills up to two service labels
 * from the start of the doctor's open-services list.
 */
package com.daltalix.fhrinstruments.main.hospital

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainDoctorInfo

class MainHospitalDoctorAdapter :
    BaseQuickAdapter<MainDoctorInfo, BaseViewHolder>(R.layout.item_hospital_main_doctor_layout) {

    override fun convert(holder: BaseViewHolder, item: MainDoctorInfo) {
        holder.setText(R.id.tv_name, item.chineseName)
            .setText(R.id.tv_job_name, item.position)

        Glide.with(context).load(item.imageUrl)
            .placeholder(com.daltalix.common.R.mipmap.icon_base_doctor_pic)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.iv_pic))

        val openServices = item.openServices
        // With one service, label 2 is hidden and set to empty; with three or more services, only
        // the first two are shown.
        if (!openServices.isNullOrEmpty()) {
            holder.setGone(R.id.tv_label1, false)
                .setGone(R.id.tv_label2, openServices.size < 2)
                .setText(R.id.tv_label1, openServices[0].serviceName)
                .setText(R.id.tv_label2, openServices.getOrNull(1)?.serviceName ?: "")
        } else {
            holder.setGone(R.id.tv_label1, true)
                .setGone(R.id.tv_label2, true)
        }
    }
}
