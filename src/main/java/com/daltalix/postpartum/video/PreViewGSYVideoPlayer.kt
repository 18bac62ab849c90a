/*
 * Subclasses StandardGSYVideoPlayer with its three constructors passed straight through, adding
 * only backView, which returns the player's backButton at each read.
 */
package com.daltalix.postpartum.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 方案视频预览播放器
 */
class PreViewGSYVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 播放器默认的返回按钮
     */
    val backView: View
        get() = backButton
}
