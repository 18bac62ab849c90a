package com.daltalix.fhrinstruments.main.grow.playertype

import android.content.Context
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * The video manager of the growth screens, keyed in GSY's samples by player; here every key
 * shares GSY's single manager, so the calls act on whichever video plays.
 */
object CustomManager {
    fun clearAllVideo() = GSYVideoManager.releaseAllVideos()

    /** Leaves full screen; true when a full-screen video was showing. */
    fun backFromWindowFull(context: Context, @Suppress("UNUSED_PARAMETER") key: String?): Boolean =
        GSYVideoManager.backFromWindowFull(context)

    fun onPauseAll() = GSYVideoManager.onPause()

    fun onResumeAll() = GSYVideoManager.onResume()
}
