/*
 * Plays one audio URL full screen. initViewVB checks the url, wires the close button, seek bar and
 * play button, registers the AudioManager listeners and starts playback at once. State callbacks
 * switch the play/pause icon and reset the bar. Position callbacks move the seek bar and the
 * elapsed label in whole seconds. A seeking flag, shared by the seek bar listener and
 * onVoicePlaying, keeps position updates from moving the thumb during a drag. Playback is paused
 * in onPause and the player is released in onDestroy.
 */
package com.daltalix.im.ui.voice

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.audioplayer.AudioManager
import com.daltalix.im.R
import com.daltalix.im.databinding.ActivityAudioBinding
import kotlinx.coroutines.launch

class VoicePlayerActivity : BaseNewVMActivity<ActivityAudioBinding, BaseViewModel>(ActivityAudioBinding::inflate) {
    /**
     * Both fields must be set before initViewVB reads them. A null or blank url shows a toast and
     * closes the screen at once. durationString only seeds the total-time label until the PREPARED
     * callback replaces it.
     */
    var url: String? = null
    var durationString: String? = "00:00"

    /**
     * Created on first use. onPause and onDestroy call it even when the url check has already
     * finished the screen, so it may be created only to be paused and released.
     */
    val audioManager by lazy {
        AudioManager()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, url: String, duration: String? = null) {
            Log.e("qqzzxx", "VoicePlayerActivity, url: $url")
            context?.startActivity(
                Intent(context, VoicePlayerActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("durationString", duration))
        }
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun userBaseLayout(): Boolean {
        return false
    }

    override fun ActivityAudioBinding.initViewVB() {
        StatusBarUtils.setTranslucentBar(window, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        close.setOnClickListener {
            finish()
        }
        seekBar1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            // While seeking is true, onVoicePlaying ignores position callbacks, so the thumb
            // follows the finger instead of jumping back.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Progress is in whole seconds and is scaled back to milliseconds; a thumb at 42
                // seeks to 42000.
                audioManager.seekTo(seekBar1.progress * 1000)
                seeking = false
            }

        })
        allTime.text = durationString ?: "00:00"
        todayTime.text = "00:00"
        if (url.isNullOrBlank()) {
            toast("无效的播放地址")
            finish()
        } else {
            player.setOnClickListener {
                // The same button toggles; prepareWithPlay picks pause, resume or re-prepare from
                // the current state.
                prepareWithPlay(url!!)
            }
            // Listeners are registered before the first prepare so state changes from that call
            // are not missed.
            initPlayer()
            prepareWithPlay(url!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops when the screen leaves the foreground and is not resumed here on return.
        audioManager.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        audioManager.release()
    }

    private var seeking = false

    fun onVoicePlaying(current: Int) {
        if (seeking) {
            return
        }
        // Updates land at one-second steps: 65,800 ms gives progress 65 and the label 01:05.
        binding.seekBar1.progress = current / 1000
        binding.todayTime.text = formatMillisToTime(current)
    }

    fun onVoicePlay() {
        binding.player.setImageResource(R.drawable.icon_pause_white)
    }

    fun onVoicePause() {
        binding.player.setImageResource(R.drawable.icon_play_white)
    }

    /**
     * Also used for COMPLETED and ERROR; the elapsed label keeps its last value.
     */
    fun onVoiceStop() {
        binding.seekBar1.progress = 0
        binding.player.setImageResource(R.drawable.icon_play_white)
    }


    private fun initPlayer() {
        audioManager.setOnPlaybackStateChangedListener(object :
            AudioManager.OnPlaybackStateChangedListener {
            override fun onStateChanged(newState: AudioManager.PlaybackState) {
                when (newState) {
                    AudioManager.PlaybackState.PLAYING -> {
                        onVoicePlay()
                    }

                    AudioManager.PlaybackState.PAUSED -> {
                        onVoicePause()
                    }

                    AudioManager.PlaybackState.STOPPED -> {
                        onVoiceStop()
                    }

                    AudioManager.PlaybackState.COMPLETED -> {
                        onVoiceStop()
                    }

                    AudioManager.PlaybackState.PREPARED -> {
                        // The max is in seconds to match onVoicePlaying; a 95,400 ms clip gives
                        // max 95 and the label 01:35.
                        binding.allTime.text = formatMillisToTime(audioManager.getDuration())
                        binding.seekBar1.max = audioManager.getDuration() / 1000
                    }

                    AudioManager.PlaybackState.ERROR -> {
                        onVoiceStop()
                    }

                    else -> {}
                }
            }
        })

        audioManager.setOnPlaybackPositionChangedListener(object :
            AudioManager.OnPlaybackPositionChangedListener {
            override fun onPositionChanged(currentPosition: Int, duration: Int) {
                // lifecycleScope runs the update on the main dispatcher and drops it once the
                // activity is destroyed.
                lifecycleScope.launch {
                    onVoicePlaying(currentPosition)
                }
            } // 此处可添加限制更新频率的逻辑
        })
    }


    /**
     * 准备并播放，否则暂停
     */
    fun prepareWithPlay(audioPath: String) {
        // PLAYING pauses and PAUSED resumes. STOPPED, COMPLETED, ERROR and IDLE reload the path
        // with prepare(audioPath, true). PREPARED and any other state do nothing.
        when(audioManager.currentState){
            AudioManager.PlaybackState.PLAYING -> {
                audioManager.pause()
            }
            AudioManager.PlaybackState.PAUSED -> {
                audioManager.play()
            }
            AudioManager.PlaybackState.STOPPED -> {
                audioManager.prepare(audioPath, true)
            }
            AudioManager.PlaybackState.COMPLETED -> {
                audioManager.prepare(audioPath, true)
            }
            AudioManager.PlaybackState.ERROR -> {
                audioManager.prepare(audioPath, true)
            }
            AudioManager.PlaybackState.IDLE -> {
                audioManager.prepare(audioPath, true)
            }

            else -> {

            }
        }
    }

    /**
     * Hours are not shown because minutes wrap at 60, so 3,700,000 ms (61 min 40 s) prints 01:40.
     */
    private fun formatMillisToTime(millis: Int): String {
        val seconds = millis / 1000 % 60
        val minutes = millis / 1000 / 60 % 60
        return String.format("%02d:%02d", minutes, seconds)
    }


    override fun ActivityAudioBinding.initDataVB() {

    }
}
