/*
 * Shows the picture grid for a new post. An item whose position field is 0 is the add-photo tile,
 * and every other item shows a picture. isResult decides whether url is loaded as given with its
 * close button hidden, or loaded as a local File with the close button shown. Taps on the add tile
 * and on close buttons go to one OnItemClickListener, and nothing is called when none is set.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.SelectPicture

import java.io.File

class ImageAdapter(var isResult: Boolean = false) :
    BaseQuickAdapter<SelectPicture, BaseViewHolder>(R.layout.topic_dynamic_item, null) {

    /*
   设置长按点击和点击按钮监听
    */
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * onItemLongClick is raised by a tap on a close button, not by a long press.
     */
    interface OnItemClickListener {
        fun onTakePhotoClick()
        fun onItemLongClick(view: View, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: SelectPicture) {
        val ivImg = holder.getView<ImageView>(R.id.superImg)
        val closeImg = holder.getView<ImageView>(R.id.closeImg)

        // The add tile is chosen by the item's own position field, not its adapter index. An item
        // with position 0 at index 3 still shows as the add tile.
        if (item.position == 0) {
            Glide.with(context).load(com.daltalix.common.R.mipmap.add_topic_picture).centerCrop()
                .placeholder(com.daltalix.common.R.mipmap.add_topic_picture)
                .into(ivImg)
            // The add tile never shows a close button.
            holder.setGone(R.id.closeImg, true)
            ivImg.setOnClickListener {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onTakePhotoClick()
                }
            }
        } else {
            // Holders are recycled, so a view that once held the add tile would still start a
            // photo request unless its listener is cleared here.
            ivImg.setOnClickListener(null)
            ivImg.isClickable = false
            // When isResult is true, url is passed to Glide unchanged and the close button stays
            // hidden.
            if (isResult) {
                Glide.with(context).load(item.url).centerCrop()
                    .placeholder(com.daltalix.common.R.mipmap.topic_img_default).into(ivImg)
                holder.setVisible(R.id.closeImg, false)
            } else {
                // When isResult is false, url is read as a file path on the device.
                val file = File(item.url)
                Glide.with(context).load(file).centerCrop()
                    .placeholder(com.daltalix.common.R.mipmap.topic_img_default).into(ivImg)
                holder.setVisible(R.id.closeImg, true)
            }
        }

        /*
        位置从0开始 图片下标0时，是点击按钮，所以从1开始
         */
        closeImg.setOnClickListener {
            // The index is read at tap time, so it counts the add tile if that tile sits in the
            // list before this item.
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemLongClick(
                    it,
                    holder.adapterPosition
                )
            }
        }
    }
}
