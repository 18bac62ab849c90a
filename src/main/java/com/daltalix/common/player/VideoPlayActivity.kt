/*
 * Full-screen video playback screen built on a GSYVideoPlayer view. start packs the video and
 * cover paths into the Intent. initView sets up the player's thumbnail, buttons and touch
 * handling. initData reads the extras, closes the screen when there is no video path, and starts
 * playback with the cover loaded by Glide. The lifecycle callbacks pause, resume and release the
 * player.
 */
package com.daltalix.common.player

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.databinding.ActivityVideoPlayerBinding
import com.daltalix.common.utils.StatusBarUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

class VideoPlayActivity :
    BaseBindActivity<ActivityVideoPlayerBinding>(ActivityVideoPlayerBinding::inflate) {

    companion object {

        @JvmStatic
        fun start(context: Context?, videoPath: String, imagePath: String?) {
            // With a null context, start does nothing.
            context?.apply {
                val intent = Intent(context, VideoPlayActivity::class.java)
                    .putExtra("video", videoPath)
                    .putExtra("image", imagePath)
                startActivity(intent)
            }
        }
    }


    override fun initView() {
        StatusBarUtils.setTranslucentBar(window)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.player.thumbImageView = imageView
        binding.player.setThumbImageView(imageView)
        binding.player.titleTextView.visibility = View.VISIBLE
        binding.player.backButton.visibility = View.VISIBLE
        binding.player.fullscreenButton.visibility = View.GONE
        binding.player.setIsTouchWiget(true) //是否可以滑动
        binding.player.backButton.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        val videoPath = intent.getStringExtra("video")
        val imagePath = intent.getStringExtra("image")
        // A missing or blank video path closes the screen before setUp, so the player is never
        // given an empty URL.
        if (videoPath.isNullOrBlank()) {
            finish()
            return
        }
        binding.player.setUp(videoPath, true, "") //设置视频链接
        // The cast holds because initView installed an ImageView as the thumbnail.
        Glide.with(this).load(imagePath).into(binding.player.thumbImageView as ImageView)
        binding.player.startPlayLogic() //开始播放
    }

    override fun onPause() {
        super.onPause()
        binding.player.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.player.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all videos held by the shared GSYVideoManager, not just this view's.
        GSYVideoManager.releaseAllVideos()
    }

    public override fun onBackPressed() {
        // Clears the player's callbacks before leaving, so none of them are invoked after back is
        // pressed.
        binding.player.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun userBaseLayout(): Boolean {
        return false
    }
}
