/*
 * Binds one doctor video row in a list: it records the video in the local watch history, sets up
 * the GSY player for the item's URL and keeps the stored playback position in step with playback.
 * onBind first inserts a history entry unless one already exists for the id. It then builds the
 * player with a progress listener that passes each current position to the DAO's updateOffset.
 * When the player is prepared, it reads that entry back and seeks to the stored position, or to
 * the start once the stored position has reached the video's length. Finishing playback stores the
 * full duration, so the next play starts over.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.grow.holder.RecyclerItemBaseHolder
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class DoctorRecyclerItemNormalHolder(context: Context, v: View) : RecyclerItemBaseHolder(v) {

    companion object {
        const val TAG = "RecyclerView2List"
    }
    /**
     * Time of the previous progress callback, so the log line can show the gap between callbacks.
     */
    var lastTime:Long=0
    protected var context: Context
    var player: SampleCoverAngelVideo

    var imageView: ImageView
    var gsyVideoOptionBuilder: GSYVideoOptionBuilder

    init {
        this.context = context
        player = v.findViewById(R.id.video_item_player)
        imageView = ImageView(this.context)
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    /**
     * Created on first use from the holder's context; every history read and write below goes
     * through it.
     */
    val watchHistoryDao by lazy {
        WatchDaoUtils.getWatchHistoryDao(this.context)
    }

    fun onBind(position: Int, item: AngelDoctorDetailVideoResult) {
        var url = item.contentUrl
        val videoId = item?.id
        // A missing id becomes 0, but a non-numeric id string makes toLong throw.
        val id=item.id?.toLong()?:0L
        val userId=AccountHelper.userId


        val videoName = item?.name
        // The frame suffix joins with '&' when the URL already has a query, so "a.mp4?x=1" becomes
        // "a.mp4?x=1&vframe/jpg/offset/0" and "a.mp4" becomes "a.mp4?vframe/jpg/offset/0".
        val complete = url.contains("?")
        val thumbnail = if (complete) {
            "$url&vframe/jpg/offset/0"
        } else {
            "$url?vframe/jpg/offset/0"
        }
        // The item duration is scaled by 1000 (90 becomes 90000), the same scale the completion
        // check in onPrepared uses.
        val videoDuration=(item.duration?.toLong()?:0L)*1000
        val time = System.currentTimeMillis()
        val hospitalId = AccountHelper.hospital?.id ?: ""
        val info = WatchHistoryData(id, userId, videoName, thumbnail, 4, videoDuration, time,hospitalId= hospitalId)
        // Skipped when an entry already exists, so rebinding keeps the saved progress instead of
        // resetting it.
        insterData(info)
        val header = HashMap<String, String>()
        header["ee"] = "33"

        //内置封面可参考SampleCoverVideo
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(url)
                .setVideoTitle("测试")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                    LogCommon.d(">>>>>>","progress:${progress} currentPosition:${currentPosition}  is:${System.currentTimeMillis()-lastTime}")
                    lastTime=System.currentTimeMillis()
                    // Runs on each progress tick; a missing id writes against id 0.
                    watchHistoryDao?.updateOffset(currentPosition, videoId?.toLong() ?: 0)
                }
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        Log.d(">>>>play", "准备好了 ")
                        // Resuming only happens for a non-empty id; otherwise playback starts
                        // wherever the player begins.
                        if (videoId != null && videoId.isNotEmpty()) {
                                val data = watchHistoryDao?.findItem(videoId?.toLong() ?: 0)
                                val process=(data?.process?:0L)
                                val duration = item.duration?.toLong()?:0

                                //已看完则从头播放，否则恢复上次观看位置
                                if (process>=(duration*1000)){
                                    player.seekTo(0)
                                }else{
                                    player.seekTo(data?.process ?: 0)
                                }

                        }
                        if (player.isIfCurrentIsFullscreen) {
                        }
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                    }

                    override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                        super.onEnterFullscreen(url, *objects)
                        // The fullscreen title comes from the first callback argument, cast to
                        // String.
                        player.currentPlayer.titleTextView.text = objects[0] as String
                    }

                    override fun onAutoComplete(url: String?, vararg objects: Any?) {
                        super.onAutoComplete(url, *objects)
                        // Storing the full length makes the next onPrepared see process >=
                        // duration and restart from 0.
                        watchHistoryDao?.updateOffset(player.duration, videoId?.toLong() ?: 0)
                    }
                }).build(player)


        player.titleTextView.visibility = View.GONE
        player.backButton.visibility = View.GONE

        player.fullscreenButton.visibility=View.GONE
        // The button is hidden, but its click still opens window fullscreen if it is ever shown.
        player.fullscreenButton.setOnClickListener{ resolveFullBtn(player) }
        // The cover uses the same frame URL as the history thumbnail, with the common icon as the
        // default image.
        player.loadCoverImage(if (complete) {
            "$url&vframe/jpg/offset/0"
        } else {
            "$url?vframe/jpg/offset/0"
        }, com.daltalix.common.R.mipmap.common_default_icon)
    }

    private fun resolveFullBtn(standardGSYVideoPlayer: StandardGSYVideoPlayer) {
        //全屏
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true)
    }

    /**
     * A missing DAO or row counts as no data.
     */
    fun isHaveData(videoId: Long): Boolean {
        val data = watchHistoryDao?.findItem(videoId)
        if (data == null) return false
        return true
    }

    fun insterData(watchHistoryData: WatchHistoryData) {
        // Inserts only when findItem returns nothing for the video id, so there is at most one
        // entry per id from this holder.
        if (!isHaveData(watchHistoryData?.videoId ?: 0)) watchHistoryDao?.insertAll(watchHistoryData)
    }
}
