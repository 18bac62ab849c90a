// Stand-in for ComposeMediaPlayer (io.github.kdroidfilter.composemediaplayer), whose Android build is
// not served: the player state over media3's ExoPlayer, which is.
package io.github.kdroidfilter.composemediaplayer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.delay

/** How a newly opened media starts: playing, or paused on its first frame. */
enum class InitialPlayerState { PLAY_NO_LOOP, PAUSE }

/** Why playback failed, from the player's error code. */
sealed class VideoPlayerError {
    abstract val message: String?

    data class CodecError(override val message: String?) : VideoPlayerError()
    data class NetworkError(override val message: String?) : VideoPlayerError()
    data class SourceError(override val message: String?) : VideoPlayerError()
    data class UnknownError(override val message: String?) : VideoPlayerError()
}

/** What the player knows of the media: [duration] in milliseconds, the picture's size in pixels. */
data class VideoMetadata(
    val duration: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
)

@Composable
fun rememberVideoPlayerState(): VideoPlayerState {
    val context = LocalContext.current
    val state = remember { VideoPlayerState(context.applicationContext) }
    DisposableEffect(state) { onDispose { state.dispose() } }
    // The position is read from the player while it plays.
    LaunchedEffect(state) {
        snapshotFlow { state.isPlaying }.collect { playing ->
            while (playing) {
                state.updatePosition()
                delay(200)
            }
            state.updatePosition()
        }
    }
    return state
}

@Stable
class VideoPlayerState internal constructor(context: Context) {
    internal val player: ExoPlayer = ExoPlayer.Builder(context).build()

    var isPlaying: Boolean by mutableStateOf(false)
        private set

    var isLoading: Boolean by mutableStateOf(false)
        private set

    /** The position on a 0..1000 scale; the user's drag sets it while [userDragging]. */
    var sliderPos: Float by mutableFloatStateOf(0f)

    /** While true, the position the player reports does not move [sliderPos]. */
    var userDragging: Boolean by mutableStateOf(false)

    /** The position in seconds. */
    var currentTime: Double by mutableDoubleStateOf(0.0)
        private set

    var positionText: String by mutableStateOf(formatTime(0))
        private set

    var durationText: String by mutableStateOf(formatTime(0))
        private set

    var metadata: VideoMetadata by mutableStateOf(VideoMetadata())
        private set

    var error: VideoPlayerError? by mutableStateOf(null)
        private set

    private var speed by mutableFloatStateOf(1f)

    var playbackSpeed: Float
        get() = speed
        set(value) {
            speed = value
            player.setPlaybackSpeed(value)
        }

    var isFullscreen: Boolean by mutableStateOf(false)

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying = playing
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            isLoading = playbackState == Player.STATE_BUFFERING
            if (playbackState == Player.STATE_READY) updateDuration()
            updatePosition()
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            if (videoSize.width > 0 && videoSize.height > 0) {
                metadata = metadata.copy(width = videoSize.width, height = videoSize.height)
            }
        }

        override fun onPlayerError(e: PlaybackException) {
            isLoading = false
            error = e.toVideoPlayerError()
        }
    }

    init {
        player.addListener(listener)
    }

    fun openUri(uri: String, initialState: InitialPlayerState = InitialPlayerState.PLAY_NO_LOOP) {
        open(MediaItem.fromUri(uri), initialState)
    }

    fun openFile(file: PlatformFile, initialState: InitialPlayerState = InitialPlayerState.PLAY_NO_LOOP) {
        open(MediaItem.fromUri(file.toUri()), initialState)
    }

    private fun open(item: MediaItem, initialState: InitialPlayerState) {
        error = null
        metadata = VideoMetadata()
        sliderPos = 0f
        player.setMediaItem(item)
        player.playWhenReady = initialState == InitialPlayerState.PLAY_NO_LOOP
        player.prepare()
        isLoading = true
    }

    fun play() {
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
        player.play()
    }

    fun pause() = player.pause()

    /** Seeks to [value] on the 0..1000 scale of [sliderPos]. */
    fun seekTo(value: Float) {
        val duration = player.duration
        if (duration == C.TIME_UNSET || duration <= 0) return
        player.seekTo((value.coerceIn(0f, 1000f) / 1000f * duration).toLong())
        sliderPos = value.coerceIn(0f, 1000f)
        updatePosition()
    }

    /** Plays the media over again from the start when it ends. */
    fun setLoop(loop: Boolean) {
        player.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    @JvmName("changeUserDragging")
    fun setUserDragging(dragging: Boolean) {
        userDragging = dragging
    }

    fun toggleFullscreen() {
        isFullscreen = !isFullscreen
    }

    fun clearError() {
        error = null
    }

    internal fun updatePosition() {
        val position = player.currentPosition.coerceAtLeast(0)
        currentTime = position / 1000.0
        positionText = formatTime(position)
        val duration = player.duration
        if (!userDragging && duration != C.TIME_UNSET && duration > 0) {
            sliderPos = (position.toFloat() / duration * 1000f).coerceIn(0f, 1000f)
        }
    }

    private fun updateDuration() {
        val duration = player.duration
        if (duration != C.TIME_UNSET && duration > 0) {
            metadata = metadata.copy(duration = duration)
            durationText = formatTime(duration)
        }
    }

    internal fun dispose() {
        player.removeListener(listener)
        player.release()
    }
}

private fun PlaybackException.toVideoPlayerError(): VideoPlayerError = when (errorCode) {
    in 2000..2999 -> if (errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND ||
        errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS ||
        errorCode == PlaybackException.ERROR_CODE_IO_NO_PERMISSION
    ) {
        VideoPlayerError.SourceError(message)
    } else {
        VideoPlayerError.NetworkError(message)
    }
    in 3000..3999 -> VideoPlayerError.SourceError(message)
    in 4000..4999 -> VideoPlayerError.CodecError(message)
    else -> VideoPlayerError.UnknownError(message)
}

/** m:ss, or h:mm:ss from an hour on. */
private fun formatTime(millis: Long): String {
    val total = millis / 1000
    val hours = total / 3600
    val minutes = total % 3600 / 60
    val seconds = total % 60
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%02d:%02d".format(minutes, seconds)
}
