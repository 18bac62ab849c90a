/*
 * Binds DoctorTeam entries into home_my_doctor_item rows with the doctor's name, a center-cropped
 * photo and a "擅长：" line. That line is built from the comma-separated openBusiness string, with
 * entries joined by '、'. The view with id view is made invisible on the last row only.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DoctorTeam
import com.daltalix.fhrinstruments.R

class MainMyDoctorAdapter : BaseQuickAdapter<DoctorTeam, BaseViewHolder>(R.layout.home_my_doctor_item) {
    override fun convert(holder: BaseViewHolder, item: DoctorTeam) {
        // INVISIBLE keeps the view's space on the last row. Both branches are needed because
        // recycled holders keep whatever visibility was set earlier.
        if (holder.absoluteAdapterPosition == data.size - 1) {
            holder.getView<View>(R.id.view).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(R.id.view).visibility = View.VISIBLE
        }
        holder.setText(R.id.doctorName, item.userName)
        Glide.with(context).load(item.imageUrl).centerCrop().into(holder.getView(R.id.superImg))
        // "A,B" renders as "擅长：A、B"; a null openBusiness leaves just the prefix.
        val list: List<String>? = item.openBusiness?.split(",")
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
