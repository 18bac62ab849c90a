/*
 * Loads each report image URL into a centre-cropped thumbnail, with a placeholder until it
 * arrives. Tapping a thumbnail opens the preview screen over the adapter's full image list,
 * starting at the tapped one.
 */
package com.daltalix.fhrinstruments.healthplan.check.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.preview.PreviewActivity
import com.daltalix.fhrinstruments.R
import com.luck.picture.lib.entity.LocalMedia

class ReportImageAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_report_images) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val iv_pic = holder.getView<ImageView>(R.id.iv_pic)
        Glide.with(context).load(item).placeholder(R.mipmap.icon_base_img_bg).centerCrop().into(iv_pic)

        // The position is stored at bind time, and the click listener reads it as the index where
        // the preview starts.
        iv_pic.setTag(holder.bindingAdapterPosition)
        iv_pic.setOnClickListener {
            val mediaList = data?.map {
                LocalMedia().apply {
                    path = it
                }
            }

            // All images in the adapter become preview entries marked as rotatable, not just the
            // tapped one.
            val previewList = data?.map {
                PreviewInfo().apply {
                    path = it
                    isRota = true
                }
            }

            if(previewList!=null){
                PreviewActivity.start(
                    context,
                    previewList, it.tag as Int
                )
            }


        }

    }
}
