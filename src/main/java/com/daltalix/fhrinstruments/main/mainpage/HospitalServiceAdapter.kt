/*
 * Binds each HospitalService row by setting serviceName and loading imgUrl center-cropped with
 * Glide; it shares the fragment_hospital_service_item layout with HospitalServiceInfoAdapter.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.HospitalService

class HospitalServiceAdapter :
    BaseQuickAdapter<HospitalService, BaseViewHolder>(R.layout.fragment_hospital_service_item) {
    override fun convert(holder: BaseViewHolder, item: HospitalService) {
        holder.setText(R.id.serviceName, item.serviceName)
        // The Glide request is tied to the adapter's context.
        Glide.with(context)
            .load(item.imgUrl)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.img))
    }
}
