/*
 * Binds each FindHospitalServiceInfoByHospitalIdResult into the same service-item layout that
 * HospitalServiceAdapter uses: the name goes into serviceName and showImage is loaded
 * center-cropped through Glide.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.FindHospitalServiceInfoByHospitalIdResult

class HospitalServiceInfoAdapter :
    BaseQuickAdapter<FindHospitalServiceInfoByHospitalIdResult, BaseViewHolder>(R.layout.fragment_hospital_service_item) {
    override fun convert(holder: BaseViewHolder, item: FindHospitalServiceInfoByHospitalIdResult) {
        holder.setText(R.id.serviceName, item.serviceName)
        // Uses showImage rather than imgUrl; otherwise the binding matches HospitalServiceAdapter
        // line for line.
        Glide.with(context)
            .load(item.showImage)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.img))
    }
}
