package com.daltalix.im.ui.voice

import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.R
import java.util.concurrent.Executors

/**
 * Plays the voice of a doctor's reply card inside the chat row: one voice at a time, with play /
 * pause on the card's button, progress on its seek bar and the duration on its label. Rows are
 * recycled, so each bind re-attaches the row's views and the player follows the message id stored
 * on the row (R.id.tag_voice_message_id).
 */
object InlineVoicePlayer {

    private const val TAG = "InlineVoicePlayer"

    class VoiceCardViews(
        val messageId: String,
        val url: String,
        val root: View,
        val playButton: ImageView,
        val progressBar: SeekBar,
        val durationLabel: TextView,
        /** hide the progress bar while this voice is not playing */
        val autoHideWhenStopped: Boolean = false,
        /** progress scale until the player knows the real duration */
        val fallbackProgressDurationMs: Int = 0,
    )

    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    private val knownDurations = HashMap<String, Int>()
    private val autoPlayed = HashSet<String>()

    private var player: MediaPlayer? = null
    private var playingMessageId: String? = null
    private var prepared = false
    private var views: VoiceCardViews? = null

    private val progressTask = object : Runnable {
        override fun run() {
            val p = player ?: return
            val v = views ?: return
            if (prepared && v.root.getTag(R.id.tag_voice_message_id) == playingMessageId) {
                v.progressBar.max = p.duration.takeIf { it > 0 } ?: v.fallbackProgressDurationMs
                v.progressBar.progress = p.currentPosition
            }
            if (p.isPlaying) handler.postDelayed(this, 200)
        }
    }

    /**
     * Binds a row. autoPlayOnFirstBind plays the voice the first time its message is bound;
     * preferDeferredUrlReveal reads the duration from the file in the background when it is not
     * known yet, and shows it once read.
     */
    fun attach(views: VoiceCardViews, autoPlayOnFirstBind: Boolean = false, preferDeferredUrlReveal: Boolean = false) {
        views.root.setTag(R.id.tag_voice_message_id, views.messageId)
        val playing = views.messageId == playingMessageId
        if (playing) this.views = views
        render(views, playing && player?.isPlaying == true)
        if (preferDeferredUrlReveal && knownDurations[views.url] == null) {
            executor.execute {
                val duration = readDuration(views.url) ?: return@execute
                handler.post {
                    knownDurations[views.url] = duration
                    if (views.root.getTag(R.id.tag_voice_message_id) == views.messageId) {
                        views.durationLabel.text = formatDuration(duration)
                    }
                }
            }
        }
        if (autoPlayOnFirstBind && autoPlayed.add(views.messageId) && !playing) {
            toggle(views, views.url)
        }
    }

    /**
     * Plays, pauses or resumes the voice of this row; another playing voice is stopped first.
     */
    fun toggle(views: VoiceCardViews, url: String) {
        val p = player
        if (p != null && views.messageId == playingMessageId) {
            this.views = views
            if (p.isPlaying) {
                p.pause()
                render(views, false)
            } else if (prepared) {
                p.start()
                render(views, true)
                handler.post(progressTask)
            }
            return
        }
        stop()
        this.views = views
        playingMessageId = views.messageId
        prepared = false
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            setOnPreparedListener {
                prepared = true
                knownDurations[url] = it.duration
                it.start()
                this@InlineVoicePlayer.views?.let { v ->
                    if (v.messageId == views.messageId) {
                        v.durationLabel.text = formatDuration(it.duration)
                        render(v, true)
                    }
                }
                handler.post(progressTask)
            }
            setOnCompletionListener { stop() }
            setOnErrorListener { _, what, extra ->
                LogCommon.e(TAG, "play error $what $extra")
                stop()
                true
            }
            try {
                setDataSource(url)
                prepareAsync()
            } catch (e: Exception) {
                LogCommon.e(TAG, "play: ${e.message}")
            }
        }
        render(views, true)
    }

    /**
     * The duration of a voice the player has already read, as m:ss, or null.
     */
    fun knownDurationText(url: String): String? = knownDurations[url]?.let { formatDuration(it) }

    private fun stop() {
        handler.removeCallbacks(progressTask)
        player?.release()
        player = null
        prepared = false
        val v = views
        val id = playingMessageId
        playingMessageId = null
        views = null
        if (v != null && v.root.getTag(R.id.tag_voice_message_id) == id) {
            v.progressBar.progress = 0
            render(v, false)
        }
    }

    private fun render(views: VoiceCardViews, playing: Boolean) {
        views.playButton.setImageResource(if (playing) R.mipmap.icon_im_voice_pause else R.mipmap.icon_im_voice_play)
        val current = views.messageId == playingMessageId
        if (!current) views.progressBar.progress = 0
        if (views.autoHideWhenStopped) {
            views.progressBar.visibility = if (current) View.VISIBLE else View.GONE
        }
    }

    private fun readDuration(url: String): Int? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(url, HashMap())
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    private fun formatDuration(ms: Int): String {
        val seconds = (ms + 500) / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
