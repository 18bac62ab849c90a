/*
 * Binds purchased-package records into a list that supports load-more, showing name, remark and
 * creation time plus a centre-cropped commodity image.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyRecordBean

class VipPregnancyRecordAdapter :
    BaseQuickAdapter<VipPregnancyRecordBean, BaseViewHolder>(R.layout.item_vip_pregnancy_record_layout), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: VipPregnancyRecordBean) {
        // Null fields become empty strings, so a recycled row never shows text left over from
        // another record.
        holder.setText(R.id.tv_name, item.commodityName ?: "")
            .setText(R.id.tv_msg, item.remark ?: "")
            .setText(R.id.tv_job_title, item.createTime ?: "")

        // A doctor placeholder image is shown while the image loads.
        Glide.with(context).load(item.commodityImageUrl)
            .placeholder(com.daltalix.common.R.mipmap.icon_base_doctor_pic)
            .centerCrop()
            .into(holder.getView(R.id.iv_pic))


    }


}
