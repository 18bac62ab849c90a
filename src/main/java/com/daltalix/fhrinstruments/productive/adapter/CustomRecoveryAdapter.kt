/*
 * Lists custom stimulation plans with a name, an introduction and an image loaded by Glide, and it
 * can page in more items through LoadMoreModule.
 */
package com.daltalix.fhrinstruments.productive.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation

class CustomRecoveryAdapter :
    BaseQuickAdapter<GPlanCustomStimulation, BaseViewHolder>(R.layout.adapter_custom_recovery),
    LoadMoreModule {
    /**
     * Taps on these two views go to the adapter's child-click listener instead of its item-click
     * listener.
     */
    init {
        addChildClickViewIds(R.id.image)
        addChildClickViewIds(R.id.rlImage)
    }

    override fun convert(holder: BaseViewHolder, item: GPlanCustomStimulation) {
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvTip, item.introduction)
        // Glide loads imageUrl into superImg for each bound row.
        Glide.with(context)
            .load(item.imageUrl)
            .into(holder.getView<ImageView>(R.id.superImg))
    }
}
