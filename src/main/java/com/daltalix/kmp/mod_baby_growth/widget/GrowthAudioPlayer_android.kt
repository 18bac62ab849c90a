/*
 * Builds a remembered AudioPlayerLib that sends every control call to GrowthAudioService and
 * exposes the service's shared state as Compose derived states. Each derived value reads that
 * state through stateForUrl, so a player whose url is not the service's current audioUrl reports
 * idle defaults. Audio for the url is stopped when pageActive turns false, and again when the url
 * changes or the composable leaves composition. If notifications are disabled, play asks for
 * notification permission first and starts playback once the request returns.
 */
package com.daltalix.kmp.mod_baby_growth.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.daltalix.kmp.overseas.lib.AudioPlayerLib
import com.daltalix.kmp.overseas.rememberPermissionRequester
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.notifications.REMOTE_NOTIFICATION
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Follows the baseContext chain through ContextWrapper layers and returns the first Activity.
 * Returns null if the chain ends at a context that is not a wrapper.
 */
private fun findActivity(context: Context): Activity? {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

@Composable
fun rememberGrowthAudioPlayer(
    url: String,
    title: String,
    artist: String,
    coverUrl: String?,
    pageActive: Boolean
): AudioPlayerLib {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val permissionRequester = rememberPermissionRequester(Permission.REMOTE_NOTIFICATION)
    val audioState by GrowthAudioService.state.collectAsState()

    // Refreshes notification visibility on every resume. Pause and dispose do nothing.
    LifecycleResumeEffect(context) {
        GrowthAudioService.refreshNotificationVisibility(context)
        onPauseOrDispose {
        }
    }

    // This effect runs again whenever pageActive or url changes. It only stops audio; turning the
    // page active again does not restart playback.
    LaunchedEffect(pageActive, url) {
        if (!pageActive) {
            GrowthAudioService.stopAudio(context, url)
        }
    }

    // When the url changes, onDispose runs with the old url it captured, so the previous track is
    // stopped.
    DisposableEffect(url) {
        onDispose {
            GrowthAudioService.stopAudio(context, url)
        }
    }

    // audioState is not a key here. The object reads the delegated State on each access, so the
    // derived values follow service updates without being rebuilt.
    return remember(url, title, artist, coverUrl, context) {
        object : AudioPlayerLib {
            // Service state, only when it belongs to this player's url
            private val stateForUrl
                get() = audioState.takeIf { it.audioUrl == url && url.isNotBlank() }

            override val isPlaying: State<Boolean> = derivedStateOf { stateForUrl?.isPlaying == true }
            override val isLoading: State<Boolean> = derivedStateOf { stateForUrl?.isLoading == true }
            override val currentTime: State<Long> = derivedStateOf { stateForUrl?.currentPositionMs ?: 0L }
            /**
             * Maps progress onto 0..1000. For example, 30000 ms into a 120000 ms track gives 250.
             * If the duration is unknown (zero or less), the result is 0.
             */
            override val sliderPos: State<Float> = derivedStateOf {
                val state = stateForUrl ?: return@derivedStateOf 0f
                if (state.durationMs <= 0L) 0f else (state.currentPositionMs.toFloat() / state.durationMs.toFloat() * 1000f).coerceIn(0f, 1000f)
            }
            override val positionText: State<String> = derivedStateOf { if (stateForUrl != null) formatMillis(stateForUrl!!.currentPositionMs) else "00:00" }
            override val durationText: State<String> = derivedStateOf { if (stateForUrl != null && stateForUrl!!.durationMs > 0L) formatMillis(stateForUrl!!.durationMs) else "00:00" }

            override fun play() {
                if (url.isBlank()) return
                // The activity class name, or null, is handed to the service.
                val activityClassName = findActivity(context)?.javaClass?.name
                val notificationsEnabled = NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
                if (notificationsEnabled) {
                    GrowthAudioService.playAudio(context, url, title, artist, coverUrl, activityClassName)
                } else {
                    scope.launch {
                        permissionRequester.request()
                        GrowthAudioService.playAudio(context, url, title, artist, coverUrl, activityClassName)
                    }
                }
            }

            override fun pause() { GrowthAudioService.pauseAudio(context, url) }
            override fun release() { GrowthAudioService.stopAudio(context, url) }
            override fun seekTo(position: Long) {
                // The service's seekTo takes no url, so a seek is only forwarded while the service
                // is on this player's url.
                if (stateForUrl != null) GrowthAudioService.seekTo(position)
            }
        }
    }
}

internal fun formatMillis(millis: Long): String {
    // Negative input clamps to 00:00. Minutes are not capped, so 3725000 ms becomes "62:05".
    val total = (millis / 1000L).coerceAtLeast(0L)
    val minutes = total / 60
    val seconds = total % 60
    return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
}
