/*
 * Builds the record detail from a MonitorData, either passed whole in the intent or fetched by id
 * and delivered through the view model's LiveData; both paths end in builderView. builderView
 * fills in the duration, heart-rate extremes and average, fetal-movement count and chart, and
 * shows the listen row only when an audio source exists. Playback keeps one lazily created
 * MediaPlayer, and play and pause toggle it together with the progressTick runnable on the main
 * handler. Seeking follows the user's drags, and release in onDestroy stops the ticks and frees
 * the player.
 */
package com.daltalix.fhrinstruments.premature.detail

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPrematureDetailBinding
import com.daltalix.fhrinstruments.premature.detail.viewmodel.PrematureDetailViewModel

/**
 * 早孕胎心记录详情：曲线、最高/最低胎心、胎动数与录音回放。
 * A local record comes in whole as "monitorData"; a cloud record is read by its "monitorId".
 */
class PrematureDetailActivity :
    BaseVMActivity<ActivityPrematureDetailBinding, PrematureDetailViewModel>(
        ActivityPrematureDetailBinding::inflate
    ) {

    /**
     * Set by builderView and read by audioSource, so play does nothing until a record has been
     * shown.
     */
    private var monitorData: MonitorData? = null
    /**
     * Null until the first play, then reused by later plays until release.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Bound to the main looper so the ticks update views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Moves the seek bar with the player every half second while it plays.
     */
    private val progressTick = object : Runnable {
        override fun run() {
            // Stops quietly if the player was released between posts.
            val player = mediaPlayer ?: return
            binding.sbProgress.progress = player.currentPosition
            binding.tvTime.text = formatMillis(player.currentPosition)
            // Reposts only while playing, so completion ends the loop without any explicit
            // removal.
            if (player.isPlaying) handler.postDelayed(this, 500)
        }
    }

    companion object {
        private const val TAG = "PrematureDetailActivity"

        @JvmStatic
        fun start(context: Context?, monitorData: MonitorData? = null, id: String? = null) {
            // Both extras are put even when null; initData prefers monitorData and reads monitorId
            // only when monitorData is absent.
            val intent = Intent(context, PrematureDetailActivity::class.java)
                .putExtra("monitorData", monitorData)
                .putExtra("monitorId", id)
            // A null context starts nothing.
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<PrematureDetailViewModel> = PrematureDetailViewModel::class.java

    override fun observe() {
        super.observe()
        mViewModel.monitorDataDetailLiveData.observe(this) {
            builderView(it)
        }
    }

    override fun initData() {
        setTopTitle(R.string.early_heart)
        setToptitleBack(resources.getColor(R.color.white))
        val data: MonitorData? = intent.getParcelableExtra("monitorData")
        if (data != null) {
            builderView(data)
        } else {
            mViewModel.getGMonitorDataDetail(intent.getStringExtra("monitorId"))
        }
        binding.buttonFetal.setOnClickListener {
            if (mediaPlayer?.isPlaying == true) pause() else play()
        }
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek, so the tick's own progress updates never feed back into
                // seekTo. Progress is in milliseconds because max is set to the duration.
                if (fromUser) mediaPlayer?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun builderView(data: MonitorData) {
        monitorData = data
        // A missing or non-numeric beginTime leaves the date blank.
        val begin = data.beginTime?.toLongOrNull()
        binding.tvDate.text = if (begin == null) "" else Tools.getTimeByYearMontherMins(begin)
        val record = data.monitorData?.data
        // A missing record yields empty lists, so the chart, counts and duration all show zero or
        // "--".
        val fhr = ArrayList(record?.heartRateFirst ?: emptyList<Int>())
        val toco = ArrayList(record?.uterus ?: emptyList<Int>())
        // Two heart-rate samples a second, as the record list counts the duration.
        val seconds = fhr.size / 2
        // 1,530 samples give 765 seconds, which is 12 minutes and 45 seconds.
        binding.tvTotalTime.text = "${Tools.formatNumber(seconds / 60)}:${Tools.formatNumber(seconds % 60)}"
        binding.tvTime.text = formatMillis(0)
        binding.fetalMovements.text = (record?.fetalMove?.size ?: 0).toString()
        // Zero means no signal, so it counts for neither extreme.
        val valid = fhr.filter { it > 0 }
        binding.llDeviceHeader.maxHeart.text = valid.maxOrNull()?.toString() ?: "--"
        binding.llDeviceHeader.minHeart.text = valid.minOrNull()?.toString() ?: "--"
        // Samples 0, 140 and 151 leave 140 and 151, shown as max 151, min 140 and average 145,
        // since toInt drops the 0.5.
        binding.fetalHeartRate.text = if (valid.isEmpty()) "--" else valid.average().toInt().toString()
        binding.adFetalHeartPlayChart.addData(fhr, toco)
        binding.llListen.visibility = if (audioSource() == null) View.GONE else View.VISIBLE
    }

    /**
     * The phone's own recording for a local record, else the uploaded one.
     */
    private fun audioSource(): String? {
        val data = monitorData ?: return null
        // Empty strings count as missing, so an empty localFile falls through to musicUrl, and
        // when both are empty the listen row is hidden.
        return data.localFile?.takeIf { it.isNotEmpty() } ?: data.monitorData?.data?.musicUrl?.takeIf { it.isNotEmpty() }
    }

    private fun play() {
        val player = mediaPlayer
        // An existing player is resumed from where it stopped without being prepared again.
        if (player != null) {
            player.start()
            binding.buttonFetal.isSelected = true
            handler.post(progressTick)
            return
        }
        val source = audioSource() ?: return
        try {
            // Preparation is asynchronous; setting the seek bar's max, starting playback and
            // posting the first tick all wait for the prepared callback.
            mediaPlayer = MediaPlayer().apply {
                setDataSource(source)
                setOnPreparedListener {
                    binding.sbProgress.max = it.duration
                    it.start()
                    binding.buttonFetal.isSelected = true
                    handler.post(progressTick)
                }
                // The player is kept after completion, and a later play starts it again from the
                // beginning.
                setOnCompletionListener {
                    binding.buttonFetal.isSelected = false
                    binding.sbProgress.progress = 0
                    binding.tvTime.text = formatMillis(0)
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            // A bad source throws from setDataSource, and the half-built player is released so the
            // next play starts from scratch.
            LogCommon.e(TAG, "play: ${e.message}")
            release()
        }
    }

    private fun pause() {
        mediaPlayer?.pause()
        binding.buttonFetal.isSelected = false
        handler.removeCallbacks(progressTick)
    }

    private fun release() {
        handler.removeCallbacks(progressTick)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 125,000 ms gives 125 s, which is 2 minutes and 5 seconds.
     */
    private fun formatMillis(millis: Int): String {
        val seconds = millis / 1000
        return "${Tools.formatNumber(seconds / 60)}:${Tools.formatNumber(seconds % 60)}"
    }

    /**
     * Stops the ticks and frees the player when the screen goes away, so no audio keeps playing.
     */
    override fun onDestroy() {
        release()
        super.onDestroy()
    }
}
