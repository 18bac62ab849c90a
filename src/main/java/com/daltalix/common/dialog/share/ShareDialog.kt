/*
 * Bottom-anchored share sheet that forwards taps on its wetChat, wechatMoments, copy-link and save
 * entries to an OnShareClick callback, and can show a cropped preview image. initData reads the
 * visibility flags, preBitmap and the callback when it runs, so callers must set them first for
 * them to take effect. Each target's icon and label share one handler, and cancel only dismisses.
 */
package com.daltalix.common.dialog.share

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.daltalix.common.R
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.ext.dp2px
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 分享弹窗
 */
class ShareDialog(val whScale: Float = 0.537037f) : BaseDialog(R.layout.dialog_share) {
    var showCopy: Boolean = true
    var showImageViewPre = false
    /**
     * Used only when showImageViewPre is true, and cropped to the dialog's ratio rather than shown
     * whole.
     */
    var preBitmap: Bitmap? = null
    /**
     * Both save layouts, saveRelative and ll_save_local, call onSaveImageClick, so the callback
     * cannot tell them apart.
     */
    var showSaveRelative = false
    var showSavelocal = false
    var api: IWXAPI? = null
    /**
     * If this is left null, every tap except cancel does nothing, because each listener uses a
     * safe call.
     */
    var onShareClick: OnShareClick? = null
    fun setOnShareClicks(onShareClick: OnShareClick) {
        this.onShareClick = onShareClick
    }

    var tvCancel: TextView? = null

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.dialogWindowAnim)
        tvCancel = view.findViewById(R.id.tvCancel)
        val wetChatImg = view.findViewById<ImageView>(R.id.wetChatImg)
        val wetChatTv = view.findViewById<TextView>(R.id.wetChatTv)
        wetChatImg.setOnClickListener { onShareClick?.onWetChatClick() }
        wetChatTv.setOnClickListener { onShareClick?.onWetChatClick() }
        val wechatMomentsImg = view.findViewById<ImageView>(R.id.wechatMomentsImg)
        val wechatMomentsTv = view.findViewById<TextView>(R.id.wechatMomentsTv)
        wechatMomentsImg.setOnClickListener { onShareClick?.onWechatMomentsClick() }
        wechatMomentsTv.setOnClickListener { onShareClick?.onWechatMomentsClick() }
        val copyImg = view.findViewById<ImageView>(R.id.copyImg)
        val copyTv = view.findViewById<TextView>(R.id.copyTv)
        // Hidden copy entries get no listeners.
        if (showCopy) {
            copyImg.visibility = View.VISIBLE
            copyTv.visibility = View.VISIBLE
            copyImg.setOnClickListener { onShareClick?.onCopyLinkClick() }
            copyTv.setOnClickListener { onShareClick?.onCopyLinkClick() }
        } else {
            copyImg.visibility = View.GONE
            copyTv.visibility = View.GONE
        }
        val ll_save_local = view.findViewById<LinearLayout>(R.id.ll_save_local)
        if (showSavelocal) {
            ll_save_local.visibility = View.VISIBLE
            ll_save_local.setOnClickListener {
                onShareClick?.onSaveImageClick()
            }
        } else {
            ll_save_local.visibility = View.GONE
        }
        tvCancel?.setOnClickListener { dismiss() }
        val rlSaveImg = view.findViewById<RelativeLayout>(R.id.saveRelative)
        if (showSaveRelative) {
            rlSaveImg.visibility = View.VISIBLE
            rlSaveImg.setOnClickListener {
                onShareClick?.onSaveImageClick()
            }
        } else {
            rlSaveImg.visibility = View.GONE
        }
        val createFromViewDisplay =
            view.findViewById<ImageView>(R.id.createFromViewDisplay)
        if (showImageViewPre) {
            createFromViewDisplay.visibility = View.VISIBLE
            // If preBitmap is null, the view is shown with its layout width and image unchanged.
            if (preBitmap != null) {
                // The preview width is whScale times 432dp. For example, if dp2px(432f) gives
                // 1296, the default scale yields about 696 px.
                val scaledWidth = whScale * dp2px(432f)
                val lp = createFromViewDisplay.layoutParams
                // Widths of 10 px or less keep the layout's own width.
                if (scaledWidth > 10f) {
                    lp.width = scaledWidth.toInt()
                }
                // The height is the width divided by whScale. A 1080-px-wide bitmap at the default
                // scale needs 2011 rows, capped at the bitmap height so createBitmap stays inside
                // the source.
                val w = preBitmap!!.width
                // Crop the preview from the top to the dialog's width/height ratio
                var h = (w / whScale).toInt()
                if (h > preBitmap!!.height) {
                    h = preBitmap!!.height
                }
                // Keeps the full width and the top h rows, dropping everything below.
                val finalBitmap: Bitmap = Bitmap.createBitmap(preBitmap!!, 0, 0, w, h)
                createFromViewDisplay.setImageBitmap(finalBitmap)
            }
        } else {
            createFromViewDisplay.visibility = View.GONE
        }
    }

    interface OnShareClick {
        fun onWetChatClick()
        fun onWechatMomentsClick()
        fun onCopyLinkClick()
        fun onSaveImageClick()
    }

    override fun dialogType(): Int = 1
}
