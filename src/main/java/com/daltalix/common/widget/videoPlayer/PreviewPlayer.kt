/*
 * Video player for the preview screen, built on StandardGSYVideoPlayer. Callers can keep the
 * bottom control bar visible, set a cover that Glide loads into a centre-cropped ImageView, and
 * attach a long-press action.
 */
package com.daltalix.common.widget.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 图片/视频预览里的视频播放器：封面图、常显的底部控制栏、长按回调
 */
class PreviewPlayer : StandardGSYVideoPlayer {

    /**
     * 长按播放器（如保存视频）
     */
    interface OnLongClick {
        fun OnLongClick()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 底部控制栏一直显示
     */
    fun setBottomVisible() {
        // Does nothing when the player's layout has no bottom container.
        mBottomContainer?.visibility = View.VISIBLE
    }

    /**
     * 封面：加载 url，加载前和失败时显示 res
     */
    fun loadCoverImage(url: String, res: Int) {
        val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // The same res serves as the placeholder while loading and as the image when loading
        // fails.
        Glide.with(context).load(url).placeholder(res).error(res).into(cover)
        setThumbImageView(cover)
    }

    fun OnLongClicks(listener: OnLongClick) {
        setOnLongClickListener {
            listener.OnLongClick()
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
