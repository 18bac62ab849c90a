/*
 * Wraps one MediaPlayer at a time behind a small state machine held in currentState, whose setter
 * notifies the state listener on every assignment. prepare releases any previous player, builds a
 * new one for a path and prepares it asynchronously, and its prepared, completion and error
 * callbacks move the state on. play, pause, stop and seekTo check currentState before touching the
 * player. stop and release both end in IDLE with no player, so prepare must be called again before
 * play works. While playing, a runnable posted on the main looper reports position and duration
 * once a second.
 */
package com.daltalix.common.widget.audioplayer

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.daltalix.common.utils.log.LogCommon
import java.io.IOException

class AudioManager {
    private var mediaPlayer: MediaPlayer? = null

    // 记录当前准备的音频路径，避免重复准备
    private var currentAudioPath: String? = null

    // 播放器状态
    enum class PlaybackState {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, ERROR
    }

    var currentState = PlaybackState.IDLE
        /**
         * Fires even when the value is unchanged, and once for each step, so listeners can see
         * PREPARED followed by PLAYING, or STOPPED followed by IDLE.
         */
        private set(value) {
            field = value
            // 定义状态变化时的回调
            onPlaybackStateChangedListener?.onStateChanged(value)
        }

    // 接口定义：播放进度更新
    interface OnPlaybackPositionChangedListener {
        fun onPositionChanged(currentPosition: Int, duration: Int)
    }

    // 接口定义：播放状态变化
    interface OnPlaybackStateChangedListener {
        fun onStateChanged(newState: PlaybackState)
    }

    /**
     * Both listeners are optional; a null listener just skips the callback.
     */
    private var onPlaybackPositionChangedListener: OnPlaybackPositionChangedListener? = null
    private var onPlaybackStateChangedListener: OnPlaybackStateChangedListener? = null

    fun setOnPlaybackStateChangedListener(listener: OnPlaybackStateChangedListener?) {
        onPlaybackStateChangedListener = listener
    }

    fun setOnPlaybackPositionChangedListener(listener: OnPlaybackPositionChangedListener?) {
        onPlaybackPositionChangedListener = listener
    }


    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every POSITION_UPDATE_INTERVAL_MS only while the player reports isPlaying, so
     * the loop ends by itself once playback halts; pause, completion, stop and release also remove
     * it.
     */
    private val positionUpdateRunnable = object : Runnable {
        override fun run() {
            if (currentState == PlaybackState.ERROR || currentState == PlaybackState.PREPARING || currentState == PlaybackState.IDLE) {
                return
            }
            mediaPlayer?.takeIf { it.isPlaying }?.also {
                onPlaybackPositionChangedListener?.onPositionChanged(
                    it.currentPosition,
                    it.duration
                )
                handler.postDelayed(
                    this,
                    POSITION_UPDATE_INTERVAL_MS
                )
            }
        }
    }

    companion object {
        private const val POSITION_UPDATE_INTERVAL_MS: Long = 1000
    }

    /**
     * 准备音频。
     * 如果当前没有播放器实例，或者音频路径变化，则创建新实例并异步准备。
     * 如果已经初始化并准备好，可以选择立即播放或停留在准备好状态。
     */
    fun prepare(path: String, playWhenReady: Boolean = true) {
        // 如果尝试准备的是当前已经准备或正在播放的同一个音频，且状态是准备中/播放中/暂停，则无需重复准备
        if (currentAudioPath == path && (currentState == PlaybackState.PLAYING || currentState == PlaybackState.PAUSED || currentState == PlaybackState.PREPARING)) {
            // The same path while PLAYING or PREPARING is a no-op; PREPARED and COMPLETED fall
            // through and prepare again from scratch.
            if (playWhenReady && currentState == PlaybackState.PAUSED) {
                play() // 如果是暂停状态且要求播放，则直接播放
            }
            return
        }

        // Sets state to IDLE and clears currentAudioPath, so the new path is assigned only after
        // this call.
        release() // 释放当前的MediaPlayer实例，准备新的音频

        currentAudioPath = path
        val newMediaPlayer = MediaPlayer()
        try {
            newMediaPlayer.setDataSource(path)

            // The PREPARED state is transient, because it is always followed by PLAYING or PAUSED,
            // so play accepts a player prepared with playWhenReady false.
            newMediaPlayer.setOnPreparedListener {
                currentState = PlaybackState.PREPARED

                if (playWhenReady) {
                    currentState = PlaybackState.PLAYING
                    it.start() // 直接播放
                    handler.post(positionUpdateRunnable) // 开始发布进度更新
                } else {
                    currentState = PlaybackState.PAUSED // 准备好但不立即播放
                }
                // Reports position 0 with the duration as soon as preparation ends, so a progress
                // display can show the length before playback.
                onPlaybackPositionChangedListener?.onPositionChanged(0, it.duration)
            }

            newMediaPlayer.setOnCompletionListener {
                currentState = PlaybackState.COMPLETED
                handler.removeCallbacks(positionUpdateRunnable) // 停止进度更新
                // Reports the duration as both values so progress ends at the full length.
                onPlaybackPositionChangedListener?.onPositionChanged(
                    it.duration,
                    it.duration
                ) // 确保显示最终100%
            }

            newMediaPlayer.setOnErrorListener { mp, what, extra ->
                LogCommon.e("AudioManager", "prepare error: what=$what, extra=$extra")
                currentState = PlaybackState.ERROR
                mp.release() //发生错误时释放播放器
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }

            newMediaPlayer.prepareAsync() // 异步准备
            // The state is set only after prepareAsync returns; a failure in setDataSource or
            // prepareAsync goes to a catch block and leaves ERROR instead.
            currentState = PlaybackState.PREPARING // 标记为准备中
        } catch (e: IOException) {
            LogCommon.e("AudioManager", "prepare error IOException:${e.message}")
            e.printStackTrace()
            currentState = PlaybackState.ERROR
            newMediaPlayer.release() // 清理资源
        } catch (e: IllegalStateException) {
            LogCommon.e("AudioManager", "prepare error IllegalStateException:${e.message}")
            e.printStackTrace()
            // 可能是播放器状态不对，通常原因不会
            currentState = PlaybackState.ERROR
            newMediaPlayer.release() // 清理资源
        }
        mediaPlayer = newMediaPlayer
    }

    /**
     * 开始或恢复播放。
     */
    fun play() {
        mediaPlayer?.let {
            when (currentState) {
                // From COMPLETED, start() plays again from the beginning.
                PlaybackState.PREPARED, PlaybackState.PAUSED, PlaybackState.COMPLETED -> {
                    try {
                        it.start()
                        currentState = PlaybackState.PLAYING
                        // Only reached from non-playing states, where the runnable has already
                        // been removed, so this starts a single update loop.
                        handler.post(positionUpdateRunnable) // 确保启动进度更新
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        currentState = PlaybackState.ERROR
                        // release sets the state to IDLE, so the ERROR set just before is seen
                        // only by the listener.
                        release() // 出现异常时释放，以便下次可以重新准备
                    }
                }

                else -> {
                    // 其他状态如果无法直接播放，可以尝试先prepare或者忽略
                }
            }
        }
    }

    /**
     * 暂停播放。
     */
    fun pause() {
        // The tracked state and the player must both report playing; otherwise nothing changes.
        if (currentState == PlaybackState.PLAYING) {
            mediaPlayer?.takeIf { it.isPlaying }?.also {
                try {
                    it.pause()
                    currentState = PlaybackState.PAUSED
                    handler.removeCallbacks(positionUpdateRunnable) // 停止进度更新
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    currentState = PlaybackState.ERROR
                }
            }
        }
    }

    /**
     * 停止播放。将播放器状态重置到IDLE，并释放资源。
     */
    fun stop() {
        if (currentState == PlaybackState.ERROR || currentState == PlaybackState.PREPARING || currentState == PlaybackState.IDLE) return

        mediaPlayer?.also {
            try {
                it.stop()
                currentState = PlaybackState.STOPPED
                handler.removeCallbacks(positionUpdateRunnable)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } finally {
                // Runs even when stop() succeeds, so the state ends as IDLE with no player and
                // STOPPED is only passed through.
                release() // 调用release()方法彻底清理
            }
        }
    }

    /**
     * 跳转到指定的播放进度。
     * @param msec 毫秒数
     */
    fun seekTo(msec: Int) {
        if (currentState == PlaybackState.ERROR || currentState == PlaybackState.PREPARING || currentState == PlaybackState.IDLE) return

        // The first guard already excludes three states; this one narrows the rest to PLAYING,
        // PAUSED and COMPLETED.
        mediaPlayer?.takeIf {
            currentState == PlaybackState.PLAYING || currentState == PlaybackState.PAUSED || currentState == PlaybackState.COMPLETED
        }?.also {
            try {
                it.seekTo(msec)
                // Reports the requested msec straight away, without waiting for the seek to
                // finish.
                onPlaybackPositionChangedListener?.onPositionChanged(msec, it.duration)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 释放媒体播放器资源。务必在不再需要时调用。
     */
    fun release() {
        // reset and release each have their own try, so a failure in reset does not skip release.
        mediaPlayer?.apply {
            try {
                reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mediaPlayer = null
        // Clearing the path makes the next prepare with the same path build a new player.
        currentAudioPath = null
        currentState = PlaybackState.IDLE
        handler.removeCallbacks(positionUpdateRunnable)
    }

    // 辅助方法
    fun isPlaying(): Boolean = currentState != PlaybackState.ERROR
            && currentState != PlaybackState.PREPARING
            && currentState != PlaybackState.IDLE
            && mediaPlayer?.isPlaying == true

    /**
     * True for any state in which no prepared player is available, not only ERROR.
     */
    fun isErrorStatus(): Boolean {
        return currentState == PlaybackState.ERROR
                || currentState == PlaybackState.PREPARING
                || currentState == PlaybackState.IDLE
    }

    /**
     * Returns 0 outside the listed states, where the player's duration is not read.
     */
    fun getDuration(): Int =
        if (listOf(
                PlaybackState.PREPARED, PlaybackState.PLAYING,
                PlaybackState.PAUSED, PlaybackState.COMPLETED, PlaybackState.STOPPED
            ).contains(currentState)
        ) {
            mediaPlayer?.duration ?: 0
        } else 0

    /**
     * Returns 0 before preparation finishes, after release, or on error.
     */
    fun getCurrentPosition(): Int = if (currentState == PlaybackState.ERROR
        || currentState == PlaybackState.PREPARING
        || currentState == PlaybackState.IDLE
    ) 0 else mediaPlayer?.currentPosition ?: 0
}
