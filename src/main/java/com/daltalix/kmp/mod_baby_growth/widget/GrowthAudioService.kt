/*
 * Runs background audio playback for one URL at a time and shows a media notification with player
 * controls. Callers use the companion functions: `playAudio` sends an intent that `onStartCommand`
 * turns into `playInternal`, while pause, stop and seek go straight to the live service through
 * `instance`. The ExoPlayer listener and a polling coroutine write into the shared `_state` flow,
 * which the UI reads through `state`. `PlayerNotificationManager` draws the notification and moves
 * the service in and out of the foreground as the notification becomes ongoing or not.
 * `stopInternal` and `onDestroy` both reset that flow to an empty `GrowthAudioPlaybackState`.
 */
package com.daltalix.kmp.mod_baby_growth.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommands
import androidx.media3.ui.PlayerNotificationManager
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The companion's state and `instance` outlive any one service object, so every path that ends
 * playback must reset them.
 */
class GrowthAudioService : MediaSessionService() {

    companion object {
        private const val SESSION_ID = "growth_audio_session"
        private const val NOTIFICATION_CHANNEL_ID = "audio_playback_channel"
        private const val NOTIFICATION_ID = 1001
        private const val ACTION_PLAY_URL = "com.daltalix.kmp.mod_baby_growth.ACTION_PLAY_URL"
        private const val ACTION_PAUSE = "com.daltalix.kmp.mod_baby_growth.ACTION_PAUSE"
        private const val ACTION_STOP = "com.daltalix.kmp.mod_baby_growth.ACTION_STOP"
        private const val EXTRA_AUDIO_URL = "extra_audio_url"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_ARTIST = "extra_artist"
        private const val EXTRA_COVER_URL = "extra_cover_url"
        private const val EXTRA_ACTIVITY_CLASS = "extra_activity_class"

        /**
         * Lives in the companion so the UI can collect it before the service exists and after it
         * is destroyed; each reset writes a fresh default `GrowthAudioPlaybackState`.
         */
        private val _state = MutableStateFlow(GrowthAudioPlaybackState())
        val state: StateFlow<GrowthAudioPlaybackState> = _state.asStateFlow()

        /**
         * Set in `onCreate` and cleared in `onDestroy`; while it is null, the pause, stop, seek
         * and refresh calls do nothing.
         */
        private var instance: GrowthAudioService? = null

        fun playAudio(
            context: Context,
            audioUrl: String,
            title: String,
            artist: String,
            coverUrl: String?,
            activityClassName: String?,
        ) {
            val appContext = context.applicationContext
            // The state is set to loading at once only for a new URL, so the UI reacts before the
            // service handles the intent; replaying the same URL keeps the known position and
            // duration.
            if (_state.value.audioUrl != audioUrl) {
                _state.value = GrowthAudioPlaybackState(
                    audioUrl = audioUrl,
                    isPlaying = false,
                    isLoading = true,
                )
            }
            val intent = Intent(appContext, GrowthAudioService::class.java).apply {
                action = ACTION_PLAY_URL
                putExtra(EXTRA_AUDIO_URL, audioUrl)
                // Blank titles and artists are swapped for fixed fallback labels here, and
                // `onStartCommand` applies the same labels if the extras are missing.
                putExtra(EXTRA_TITLE, title.ifBlank { "音频" })
                putExtra(EXTRA_ARTIST, artist.ifBlank { "未知艺术家" })
                coverUrl?.let { putExtra(EXTRA_COVER_URL, it) }
                activityClassName?.let { putExtra(EXTRA_ACTIVITY_CLASS, it) }
            }
            // `startService` can throw instead of returning, so `runCatching` turns a refusal into
            // `started = false`.
            val started = runCatching { appContext.startService(intent) }.isSuccess
            // A plain start can be refused while the app is in the background; retry as a foreground service.
            if (!started && NotificationManagerCompat.from(appContext).areNotificationsEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    runCatching { appContext.startForegroundService(intent) }
                }
            }
        }

        fun pauseAudio(
            context: Context,
            expectedUrl: String? = null,
        ) {
            // Guard against stale callers: if the state holds URL "b" and the caller passes "a",
            // the call returns and "b" keeps playing. Null skips the check.
            if (expectedUrl != null && _state.value.audioUrl != expectedUrl) return
            instance?.pauseInternal()
        }

        fun stopAudio(
            context: Context,
            expectedUrl: String? = null,
        ) {
            if (expectedUrl != null && _state.value.audioUrl != expectedUrl) return
            instance?.stopInternal()
        }

        fun seekTo(positionMs: Long) {
            // Reaches the player directly, without an intent, so it works only while the service
            // is alive.
            instance?.mediaSession?.player?.seekTo(positionMs)
        }

        fun refreshNotificationVisibility(context: Context) {
            // Re-runs the notification check, so a change to the notification setting takes effect
            // without a new play request.
            instance?.updateNotificationBinding(context)
        }
    }

    private var mediaSession: MediaSession? = null
    private var notificationManager: PlayerNotificationManager? = null
    /**
     * `SupervisorJob` keeps a failing artwork download from cancelling the progress loop. Both run
     * in this scope, which `onDestroy` cancels.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var progressJob: Job? = null
    /**
     * An empty string means nothing is loaded. `playInternal` compares against it to decide
     * whether to resume, and `updateNotificationBinding` hides the notification while it is blank.
     */
    private var currentAudioUrl: String = ""
    /**
     * Set only from play intents that carry the extra, so a later request without it keeps the
     * earlier target.
     */
    private var targetActivityClassName: String? = null
    /**
     * Concurrent map because the IO coroutine in `getCurrentLargeIcon` writes it while the
     * notification code reads it on the main thread.
     */
    private val bitmapCache = ConcurrentHashMap<String, Bitmap>()
    /**
     * Built lazily on first use and then reused. Stays null if rendering the app icon fails.
     */
    private val defaultAppBitmap: Bitmap? by lazy { createDefaultAppBitmap() }

    override fun onCreate() {
        super.onCreate()
        // `instance` is set before the session and notification manager exist; a companion call
        // arriving in that gap finds a null session and does nothing.
        instance = this
        initializeMediaSession()
        initNotificationManager()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // With `START_STICKY` the system may restart the service with a null intent; that case
        // only keeps the service alive and plays nothing.
        intent ?: return START_STICKY
        when (intent.action) {
            ACTION_STOP -> stopInternal()
            ACTION_PAUSE -> pauseInternal()
            ACTION_PLAY_URL -> {
                val audioUrl = intent.getStringExtra(EXTRA_AUDIO_URL).orEmpty()
                // A missing URL extra becomes "" through `orEmpty`, so no playback starts for it.
                if (audioUrl.isBlank()) return START_STICKY
                val title = intent.getStringExtra(EXTRA_TITLE) ?: "音频"
                val artist = intent.getStringExtra(EXTRA_ARTIST) ?: "未知艺术家"
                val coverUrl = intent.getStringExtra(EXTRA_COVER_URL)
                intent.getStringExtra(EXTRA_ACTIVITY_CLASS)?.let { targetActivityClassName = it }
                playInternal(
                    audioUrl = audioUrl,
                    title = title,
                    artist = artist,
                    coverUrl = coverUrl,
                )
            }
        }
        return START_STICKY
    }

    private fun initializeMediaSession() {
        // The `true` flag makes ExoPlayer manage audio focus itself. Noisy handling pauses when
        // the audio route drops, and the network wake mode keeps CPU and Wi-Fi awake while a
        // remote stream plays.
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                true,
            )
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .build()

        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        stopProgressUpdates()
                        // Going idle, after a stop or an error, detaches the notification so no
                        // controls remain for an unloaded player.
                        notificationManager?.setPlayer(null)
                        _state.update { it.copy(isPlaying = false, isLoading = false) }
                    }

                    Player.STATE_BUFFERING -> {
                        _state.update { it.copy(isLoading = true) }
                    }

                    Player.STATE_READY -> {
                        // An unknown duration is a negative constant in Media3; clamping stores it
                        // as 0.
                        val mediaDuration = player.duration.coerceAtLeast(0L)
                        _state.update {
                            it.copy(
                                isLoading = false,
                                isPlaying = player.isPlaying,
                                durationMs = mediaDuration,
                                currentPositionMs = player.currentPosition.coerceAtLeast(0L),
                            )
                        }
                    }

                    Player.STATE_ENDED -> {
                        stopProgressUpdates()
                        _state.update { it.copy(isPlaying = false, isLoading = false, currentPositionMs = 0L) }
                        // `stopInternal` then replaces the whole state with the default and stops
                        // the service, so a finished track leaves no session behind.
                        stopInternal()
                    }
                }
            }

            // Play and pause transitions also snapshot position and duration, so the UI is current
            // even between 500 ms polling ticks.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _state.update {
                    it.copy(
                        isPlaying = isPlaying,
                        currentPositionMs = player.currentPosition.coerceAtLeast(0L),
                        durationMs = player.duration.coerceAtLeast(0L),
                    )
                }
                if (isPlaying) {
                    startProgressUpdates()
                } else {
                    stopProgressUpdates()
                }
            }
        })

        mediaSession = MediaSession.Builder(this, player)
            .setId(SESSION_ID)
            .setCallback(object : MediaSession.Callback {
                override fun onConnect(
                    session: MediaSession,
                    controller: MediaSession.ControllerInfo,
                ): MediaSession.ConnectionResult {
                    // Every controller is accepted with all player commands and no custom session
                    // commands, so system surfaces can drive the player directly.
                    return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                        .setAvailableSessionCommands(
                            SessionCommands.Builder().build(),
                        )
                        .setAvailablePlayerCommands(
                            Player.Commands.Builder().addAllCommands().build(),
                        )
                        .build()
                }
            })
            .build()
    }

    private fun initNotificationManager() {
        createNotificationChannel()
        // Uses the app's own icon, or the platform play icon when the manifest declares none
        // (value 0).
        val smallIconRes = applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_media_play
        notificationManager = PlayerNotificationManager.Builder(this, NOTIFICATION_ID, NOTIFICATION_CHANNEL_ID)
            .setMediaDescriptionAdapter(DescriptionAdapter())
            .setSmallIconResourceId(smallIconRes)
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean,
                ) {
                    // Ongoing (playing) promotes the service to the foreground with this
                    // notification. A non-ongoing post, such as after a pause, leaves the
                    // foreground but keeps the notification visible through the detach flag.
                    if (ongoing) {
                        runCatching { startForeground(notificationId, notification) }
                    } else {
                        runCatching { stopForeground(STOP_FOREGROUND_DETACH) }
                    }
                }

                override fun onNotificationCancelled(
                    notificationId: Int,
                    dismissedByUser: Boolean,
                ) {
                    // Only a swipe by the user pauses playback; cancellations done by code, such
                    // as `setPlayer(null)`, leave the player alone.
                    if (dismissedByUser) {
                        mediaSession?.player?.pause()
                        runCatching { stopForeground(STOP_FOREGROUND_REMOVE) }
                    }
                }
            })
            .build()
            .apply {
                // Hides the skip and seek buttons, so the notification shows only the manager's
                // remaining controls.
                setUseNextAction(false)
                setUsePreviousAction(false)
                setUseRewindAction(false)
                setUseFastForwardAction(false)
                // The session already exists here because `onCreate` runs `initializeMediaSession`
                // first.
                mediaSession?.let { setMediaSessionToken(it.platformToken) }
            }
    }

    private fun playInternal(
        audioUrl: String,
        title: String,
        artist: String,
        coverUrl: String?,
    ) {
        // Returns silently if no session exists.
        val player = mediaSession?.player ?: return
        // Same URL with an item loaded means resume instead of reload. An ended item is rewound
        // first, and an idle one (after an error) prepared again, otherwise play() would not
        // restart it.
        if (currentAudioUrl == audioUrl && player.mediaItemCount > 0) {
            if (player.playbackState == Player.STATE_ENDED) {
                player.seekTo(0L)
            }
            if (player.playbackState == Player.STATE_IDLE) {
                player.prepare()
            }
            player.play()
            updateNotificationBinding(this)
            return
        }
        // A different URL replaces the loaded item, and the state is reset so the old position and
        // duration are not shown for the new track.
        currentAudioUrl = audioUrl
        _state.value = GrowthAudioPlaybackState(
            audioUrl = audioUrl,
            isPlaying = false,
            isLoading = true,
        )

        val mediaItem = MediaItem.Builder()
            .setUri(audioUrl)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setArtist(artist)
                    .apply {
                        // Artwork is set only for a non-blank cover URL; otherwise the
                        // notification falls back to the default app bitmap.
                        if (!coverUrl.isNullOrBlank()) {
                            setArtworkUri(Uri.parse(coverUrl))
                        }
                    }
                    .build(),
            )
            .build()
        // `prepare` must come before `play` for the new item to start loading.
        // `updateNotificationBinding` runs after `currentAudioUrl` is set, because it hides the
        // notification while that field is blank.
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
        updateNotificationBinding(this)
    }

    private fun pauseInternal() {
        mediaSession?.player?.pause()
    }

    private fun stopInternal() {
        stopProgressUpdates()
        // The notification is detached before the foreground is dropped, so the manager does not
        // re-post it with a new `startForeground`.
        notificationManager?.setPlayer(null)
        runCatching { stopForeground(STOP_FOREGROUND_REMOVE) }
        mediaSession?.let {
            // Stopping moves the player to idle, which also fires the listener's idle branch.
            it.player.stop()
        }
        // Clearing the URL makes the next play of the same address reload it instead of taking the
        // resume path.
        currentAudioUrl = ""
        _state.value = GrowthAudioPlaybackState()
        stopSelf()
    }

    private fun updateNotificationBinding(context: Context) {
        val notificationsEnabled = NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
        // Without notification permission, or with nothing loaded, the service stays a plain
        // background service with no notification.
        if (!notificationsEnabled || currentAudioUrl.isBlank()) {
            notificationManager?.setPlayer(null)
            runCatching { stopForeground(STOP_FOREGROUND_REMOVE) }
            return
        }
        mediaSession?.let {
            // The token is set again on each bind so the notification stays linked to the live
            // session.
            notificationManager?.setMediaSessionToken(it.platformToken)
            notificationManager?.setPlayer(it.player)
        }
    }

    // Publishes the playback position every 500 ms while the player is playing.
    private fun startProgressUpdates() {
        // Cancels any earlier loop first, so repeated play events never leave two loops polling at
        // once.
        progressJob?.cancel()
        progressJob = serviceScope.launch {
            while (isActive) {
                val player = mediaSession?.player
                // The loop keeps ticking while paused but writes only while playing, so a paused
                // position stays fixed.
                if (player != null && player.isPlaying) {
                    _state.update {
                        it.copy(
                            currentPositionMs = player.currentPosition.coerceAtLeast(0L),
                            durationMs = player.duration.coerceAtLeast(0L),
                        )
                    }
                }
                delay(500)
            }
        }
    }

    private fun stopProgressUpdates() {
        progressJob?.cancel()
        progressJob = null
    }

    private fun createNotificationChannel() {
        // Below Android O there are no notification channels, and the channel ID passed to the
        // manager is simply ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            "后台语音播放",
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            setShowBadge(false)
            // Low importance with sound and vibration off keeps the playback notification silent.
            // Public visibility shows it in full on the lock screen.
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setSound(null, null)
            enableVibration(false)
        }
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loop is stopped and the scope cancelled before release, so no coroutine reads a
        // released player.
        stopProgressUpdates()
        serviceScope.cancel()
        notificationManager?.setPlayer(null)
        mediaSession?.run {
            // The player is released before the session that wraps it, and the session is nulled
            // so later companion calls find nothing.
            player.release()
            release()
        }
        mediaSession = null
        currentAudioUrl = ""
        _state.value = GrowthAudioPlaybackState()
        // Clearing `instance` last turns later companion calls into no-ops until a new service is
        // created.
        instance = null
    }

    private fun createDefaultAppBitmap(): Bitmap? {
        return runCatching {
            val drawable = packageManager.getApplicationIcon(packageName)
            // The icon is drawn into a fixed 256×256 ARGB bitmap scaled to fill the canvas. Any
            // exception yields null.
            val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }.getOrNull()
    }

    private inner class DescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun getCurrentContentTitle(player: Player): CharSequence {
            return player.mediaMetadata.title?.toString() ?: "未知标题"
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            // The target activity named in the play intent is loaded by reflection; an unknown
            // class name falls through to the app's launch intent.
            val targetClass = targetActivityClassName?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (targetClass != null) {
                val intent = Intent(this@GrowthAudioService, targetClass).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                // Request code 0 with `FLAG_UPDATE_CURRENT` means both branches reuse one
                // PendingIntent slot, refreshed with the latest intent.
                return PendingIntent.getActivity(
                    this@GrowthAudioService,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            }
            // Returns null, giving no tap action, when the package has no launcher activity.
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return null
            launchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return PendingIntent.getActivity(
                this@GrowthAudioService,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }

        override fun getCurrentContentText(player: Player): CharSequence {
            return player.mediaMetadata.artist?.toString() ?: "未知艺术家"
        }

        override fun getCurrentSubText(player: Player): CharSequence? {
            val duration = player.duration
            // Unknown or zero duration gives no subtext instead of a formatted time.
            return if (duration > 0L) formatMillis(duration) else null
        }

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback,
        ): Bitmap? {
            val artworkUri = player.mediaMetadata.artworkUri?.toString()
            if (artworkUri.isNullOrBlank()) return defaultAppBitmap
            // A cached bitmap is returned synchronously, so the network load happens only on the
            // first request for each URL.
            bitmapCache[artworkUri]?.let { return it }

            // The download runs on IO; on success it fills the cache and hands the bitmap to the
            // manager through the callback. On failure nothing is called, and the default icon
            // stays.
            serviceScope.launch(Dispatchers.IO) {
                val bitmap = runCatching {
                    URL(artworkUri).openStream().use(BitmapFactory::decodeStream)
                }.getOrNull()
                if (bitmap != null) {
                    bitmapCache[artworkUri] = bitmap
                    callback.onBitmap(bitmap)
                }
            }
            // The default is returned right away so the notification can post while the artwork is
            // still loading.
            return defaultAppBitmap
        }
    }
}
