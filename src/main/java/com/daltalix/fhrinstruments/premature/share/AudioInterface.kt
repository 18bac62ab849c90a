/*
 * Backs the page's play, pause and stop calls with one MediaPlayer for the path that prepare
 * stores. play builds the player on first use and starts it once asynchronous preparation ends,
 * and a later play resumes the existing player. stop, the end of playback and a setup error all
 * release the player and set the field to null.
 */
package com.daltalix.fhrinstruments.premature.share

import android.content.Context
import android.media.MediaPlayer
import android.webkit.JavascriptInterface
import com.daltalix.common.utils.log.LogCommon

/**
 * The share page's audio bridge ("AndAud"): plays the local recording of the fetal heart sound
 * that the page shows.
 */
class AudioInterface(@Suppress("unused") private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    private var filePath: String? = null

    /** Keeps the recording's path; the player is built on the first play. */
    fun prepare(filePath: String?) {
        this.filePath = filePath
    }

    @JavascriptInterface
    fun playHorseShoeSound() {
        val path = filePath
        // A null or empty path makes play do nothing.
        if (path.isNullOrEmpty()) return
        val player = mediaPlayer
        if (player == null) {
            try {
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(path)
                    setOnPreparedListener { it.start() }
                    // Because completion releases the player, the next play builds a new one and
                    // starts the file from the beginning.
                    setOnCompletionListener { stopHorseShoeSound() }
                    prepareAsync()
                }
            } catch (e: Exception) {
                LogCommon.e("AudioInterface", "play $path: ${e.message}")
                stopHorseShoeSound()
            }
        } else {
            player.start()
        }
    }

    @JavascriptInterface
    fun pauseHorseShoeSound() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    @JavascriptInterface
    fun stopHorseShoeSound() {
        // release() is allowed in every player state, also while it is still preparing.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
