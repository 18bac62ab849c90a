/*
 * Binds one list row's video player and cover image for a grow-record item. onBind gives the
 * player a tag and position, loads the URL, and hides the title and back controls. It also sets up
 * full-screen behaviour and installs a callback. The callback mutes the player through its
 * CustomManager entry, except while it is full screen. On entering or leaving full screen it
 * updates fullKey and posts it on the "fullKey" LiveEventBus channel. builderVideoPlayer is a
 * separate helper that decodes a video's first frame into an ImageView.
 */
package com.daltalix.fhrinstruments.main.grow.holder

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.BabyGrowItemInfo
import com.daltalix.fhrinstruments.main.grow.playertype.CustomManager
import com.daltalix.fhrinstruments.main.grow.playertype.MultiSampleVideo
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RecyclerItemNormalHolder(context: Context, v: View) : RecyclerItemBaseHolder(v) {
    companion object {
        val TAG = "ListMultiNormalAdapter"
    }

    var gsyVideoPlayer: MultiSampleVideo
    var imageView: ImageView
    var gsyVideoOptionBuilder: GSYVideoOptionBuilder
    protected var context: Context
    /**
     * Key of this holder's player while it is full screen, or the literal string "null" otherwise;
     * only the full-screen callbacks in onBind change it.
     */
    var fullKey: String = "null"
        private set

    init {
        this.context = context
        gsyVideoPlayer = v.findViewById<View>(R.id.video_item_player) as MultiSampleVideo
        imageView = ImageView(context)
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    fun onBind(position: Int, videoModel: BabyGrowItemInfo) {
        val url = videoModel.content
        //设置tag
        gsyVideoPlayer.playTag = TAG
        //设置position
        gsyVideoPlayer.playPosition = position
        //保留全局播放
        gsyVideoPlayer.gsyVideoManager
        // If the player is still in a playing state when the holder is rebound, setUp is skipped,
        // so the ongoing playback keeps its source.
        if (!gsyVideoPlayer.currentPlayer.isInPlayingState()) {
            gsyVideoPlayer.setUp(url, false, null, null, "")
        }

        gsyVideoPlayer.titleTextView.visibility = View.GONE
        gsyVideoPlayer.backButton.visibility = View.GONE
        //设置全屏按键功能
        gsyVideoPlayer.fullscreenButton.setOnClickListener(View.OnClickListener {
            resolveFullBtn(gsyVideoPlayer)
        })
        //是否旋转
        gsyVideoPlayer.rotateViewAuto = true
        //是否锁屏
        gsyVideoPlayer.lockLand = true
        //音频焦点冲突时是否释放
        gsyVideoPlayer.releaseWhenLossAudio = false
        //全屏动画
        gsyVideoPlayer.showFullAnimation = true
        //小屏时不触摸滑动
        gsyVideoPlayer.isTouchWiget = false
        //全屏锁定屏幕
        gsyVideoPlayer.needLockFull = true
        gsyVideoPlayer.onPrepared()
        gsyVideoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // Playback shown in the list is muted; a player that is prepared while already
                // full screen keeps its sound.
                if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                    CustomManager.getCustomManager(gsyVideoPlayer.key).setNeedMute(true)
                }


            }


            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                fullKey = "null"
                // Listeners on "fullKey" get "null" here, meaning no player is full screen.
                LiveEventBus.get<Any?>("fullKey").post(fullKey)
                CustomManager.getCustomManager(gsyVideoPlayer.key).setNeedMute(true)
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                super.onEnterFullscreen(url, *objects)
                CustomManager.getCustomManager(gsyVideoPlayer.key).setNeedMute(false)
                // This expects the first extra callback object to be the title String; a missing
                // or non-String value throws here.
                gsyVideoPlayer.currentPlayer.getTitleTextView().setText(objects[0] as String)
                fullKey = gsyVideoPlayer.key
                LiveEventBus.get<Any?>("fullKey").post(fullKey)
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
            }
        })
        val imageUrl = videoModel.imageUrl
        // A null or empty cover URL shows the default cover and ends binding before Glide is
        // called.
        if (TextUtils.isEmpty(imageUrl)) {
            gsyVideoPlayer.coverImage.setImageResource(R.mipmap.ic_default_video_cover)
            return
        }

        // The default cover shows while loading and replaces the image if loading fails.
        Glide.with(gsyVideoPlayer.coverImage)
            .load(imageUrl)
            .placeholder(R.mipmap.ic_default_video_cover)
            .error(R.mipmap.ic_default_video_cover)
            .into(gsyVideoPlayer.coverImage)
    }

    /**
     * 全屏按钮逻辑
     */
    private fun resolveFullBtn(standardGSYVideoPlayer: StandardGSYVideoPlayer) {
        standardGSYVideoPlayer!!.startWindowFullscreen(context, false, true)
    }

    fun builderVideoPlayer(player: ImageView?, item: String?) {
        try {
            // Grab the first frame off the main thread, then show it on the main thread
            MainScope().launch(Dispatchers.IO) {
                try {
                    val mmr = MediaMetadataRetriever()
                    mmr.setDataSource(item)
                    val bitmap = mmr.getFrameAtTime(0)
                    launch(Dispatchers.Main) {
                        player?.setImageBitmap(bitmap)
                        // The retriever is released only after the bitmap is set; if decoding
                        // throws, the inner catch swallows the error, and the image view stays
                        // unchanged.
                        mmr.release()
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while launching the coroutine reach this fallback; decode
            // errors inside the coroutine never do.
            player?.setImageResource(com.daltalix.common.R.mipmap.courses_video)
        }
    }
}
