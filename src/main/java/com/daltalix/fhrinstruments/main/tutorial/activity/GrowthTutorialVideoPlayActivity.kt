/*
 * Plays a tutorial video, either from a path passed in the launching intent or, when that path is
 * empty, from the first course of a topic that the view model fetches. initData reads the extras
 * and either starts the player at once or requests topic details, which the observer in observe
 * later turns into a player setup. A player callback registered in initHistory records when
 * playback is prepared and when it completes. On preparation it seeks to the offset stored for the
 * topic, and each pause writes the current position, or the full duration after completion, back
 * through the watch history DAO.
 */
package com.daltalix.fhrinstruments.main.tutorial.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.common.databinding.ActivityVideoPlayerBinding
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class GrowthTutorialVideoPlayActivity :
    BaseVMActivity<ActivityVideoPlayerBinding, HomePageViewModel>(ActivityVideoPlayerBinding::inflate) {

    @JvmField
    var topicId: String? = null

    var videoPathURi: String? = null

    var topicCourseDetail: TopicCourseDetail? = null

    companion object {
        @JvmStatic
        fun start(context: Context?, topicId: String?, videoPath: String? = "", des: String? = "") {
            val intent =
                Intent(context, GrowthTutorialVideoPlayActivity::class.java)
            intent.putExtra("topicId", topicId)
            intent.putExtra("videoPath", videoPath)
            intent.putExtra("des", des)

            context?.startActivity(intent)
        }
    }

    override fun initData() {
        setTopviewGone()
        topicId = intent.getStringExtra("topicId")

        videoPathURi = intent.getStringExtra("videoPath")

        val des = intent.getStringExtra("des")
        // The description is replaced only for a non-empty extra; otherwise the layout's own text
        // stays.
        if (des?.isNotEmpty() == true) {
            binding.tvDes.text = des
        }

        // With no direct path, playback waits until selectTopicDetailsLiveData delivers the topic,
        // and the topic's student count is updated too.
        if (TextUtils.isEmpty(videoPathURi)) {
            mViewModel.getSelectTopicDetailsList(topicId)
            mViewModel.updateTopicStudentNum(topicId)
        } else {
            videoPathURi?.let {
                initPlayer(it, "")
            }
        }

        StatusBarUtils.setTranslucentBar(window)
        StatusBarUtils.replaceStatusBar(binding.statusBar)

        val thumbImageView = ImageView(this)
        thumbImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.player.thumbImageView = thumbImageView

        binding.player.backButton.visibility = View.VISIBLE

        binding.player.fullscreenButton.visibility = View.GONE
        //是否可以滑动界面改变进度，声音等
        binding.player.setIsTouchWiget(true)

        binding.player.backButton.setOnClickListener {
            onBackPressed()
        }

        // Registers the callback whose flags decide whether and what updateHistory saves.
        initHistory()
    }

    override fun observe() {
        super.observe()
        mViewModel.selectTopicDetailsLiveData.observe(
            this,
            Observer {
                topicCourseDetail = it
                // The detail is stored even when it has no courses, but the player is then never
                // set up.
                if (it?.courses.isNullOrEmpty()) {
                    return@Observer
                }

                //取第一节课程的播放地址
                val url = topicCourseDetail?.courses?.get(0)?.contentUrl

                if (url.isNullOrBlank()) {
                    toast("播放地址错误")
                    return@Observer
                }

                initPlayer(url, "")
            }
        )
    }

    /**
     * Sets up the player with caching off and starts playback. A thumbnail is loaded only when
     * imagePath is non-empty.
     */
    private fun initPlayer(videoPath: String, imagePath: String) {
        binding.player.setUp(videoPath, false, "")

        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(this).load(imagePath)

                .into(binding.player.thumbImageView as ImageView)
        }
        binding.player.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        binding.player.onVideoPause()
        // Saving on every pause stores progress whenever the screen is left or sent to the
        // background.
        updateHistory()
    }

    override fun onResume() {
        super.onResume()
        binding.player.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        //移除播放回调
        binding.player.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    var watchHistoryDao: WatchHistoryDataDao? = null
    /**
     * isPrepared stops anything from being saved before the player has loaded, and isAutoComplete
     * makes the saved value the duration rather than the position.
     */
    var isPrepared = false
    var isAutoComplete = false
    fun initHistory() {
        watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(this@GrowthTutorialVideoPlayActivity)
        binding.player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                isPrepared = true
                // Preparing again, for example on a replay, clears any earlier completion.
                isAutoComplete = false
                initFindData()
                LogCommon.d(">>>>", "-----------onPrepared()")
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                isAutoComplete = true
                LogCommon.d(">>>>", "-----------onAutoComplete()")
            }
        })
    }

    fun initFindData() {
        var item : WatchHistoryData? =null
        if (topicId?.isNotEmpty()==true) {
            // The topic id is parsed as a Long, so "42" looks up item 42. With no stored record
            // the player seeks to 0.
            item = watchHistoryDao?.findItem(topicId?.toLong()?:0L)
            binding.player.seekTo(item?.process?:0L)
        }
    }
    fun updateHistory() {
        if (topicId?.isNotEmpty()==true && isPrepared) {
            // After completion the full duration is stored, so the next preparation seeks to the
            // end instead of to the last pause point.
            if (isAutoComplete) {
                watchHistoryDao?.updateOffset(binding.player.duration, topicId?.toLong()?:0L)
            } else watchHistoryDao?.updateOffset(binding.player.currentPositionWhenPlaying, topicId?.toLong()?:0L)
        }
    }
}
