/*
 * Runs audio playback as a media session service: one ExoPlayer wrapped in a MediaSession, with a
 * PlayerNotificationManager that builds the notification through AudioNotificationAdapter. Callers
 * use the companion functions. Some send intents whose action onStartCommand dispatches to play a
 * URL, pause or stop. Others read and seek the player directly through the static instance, which
 * is set in onCreate and cleared in onDestroy. A play request first puts the service in the
 * foreground with a placeholder notification; the notification listener then keeps it there while
 * the player notification is ongoing and leaves the foreground on user dismissal or pause.
 * Reaching the end of the media stops the service.
 */
package com.daltalix.fhrinstruments.main.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.MediaStyleNotificationHelper
import androidx.media3.session.SessionCommands
import androidx.media3.ui.PlayerNotificationManager
import com.daltalix.common.R
import com.daltalix.fhrinstruments.main.MainActivity

class MyMediaService : MediaSessionService() {
    companion object {
        private const val TAG = "MyMediaService"
        /**
         * Set in onCreate and cleared in onDestroy. The status functions read the player through
         * it and return false or 0 whenever no service exists.
         */
        private var instance: MyMediaService? = null
        /**
         * The placeholder and the player notification share this id, so the foreground
         * notification is replaced rather than duplicated.
         */
        const val NOTIFICATION_ID = 1001
        const val NOTIFICATION_CHANNEL_ID = "audio_playback_channel"
        private const val ACTION_PLAY_URL = "com.example.ACTION_PLAY_URL"
        private const val ACTION_PLAY = "com.example.ACTION_PLAY"
        private const val ACTION_PAUSE = "com.example.ACTION_PAUSE"
        private const val ACTION_STOP = "com.example.ACTION_STOP"
        private const val EXTRA_AUDIO_URL = "extra_audio_url"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_ARTIST = "extra_artist"
        private const val EXTRA_COVER_URL = "extra_cover_url"

        /**
         * This is true from onCreate until onDestroy, whether or not anything is playing.
         */
        val isAlive: Boolean
            get() = instance != null

        // 对外接口方法
        fun playAudio(
            context: Context,
            audioUrl: String,
            title: String = "音频",
            artist: String = "未知艺术家",
            coverUrl: String? = null
        ) {
            // The cover extra is added only when given. onStartCommand then reads null for it, and
            // no artwork URI is set.
            val intent = Intent(context, MyMediaService::class.java).apply {
                action = ACTION_PLAY_URL
                putExtra(EXTRA_AUDIO_URL, audioUrl)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_ARTIST, artist)
                coverUrl?.let { putExtra(EXTRA_COVER_URL, it) }
            }
            // From Android O, a service started this way must call startForeground within a time
            // limit. onStartCommand does this with a temporary notification before loading the URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun pauseAudio(context: Context) {
            val intent = Intent(context, MyMediaService::class.java).apply {
                action = ACTION_PAUSE
            }
            // Pause and stop go through startService. If the service is not running, this creates
            // it and runs onCreate before the action finds an empty player.
            context.startService(intent)
        }

        fun stopAudio(context: Context) {
            val intent = Intent(context, MyMediaService::class.java).apply {
                action = ACTION_STOP
            }
            context.startService(intent)
        }

        // 状态查询方法
        fun isPlaying(): Boolean {
            // This returns false when there is no service or session.
            return instance?.mediaSession?.player?.isPlaying == true
        }

        fun getCurrentPosition(): Long {
            return instance?.mediaSession?.player?.currentPosition ?: 0
        }

        fun getDuration(): Long {
            // The player's duration is passed through unchanged, including C.TIME_UNSET while it
            // is unknown. The function returns 0 only when there is no service.
            return instance?.mediaSession?.player?.duration ?: 0
        }

        fun seekTo(context: Context, positionMs: Long) {
            // The seek goes straight to the running player and does nothing when no service
            // exists.
            instance?.mediaSession?.player?.seekTo(positionMs)
        }
    }

    private var mediaSession: MediaSession? = null
    private var notificationManager: PlayerNotificationManager? = null


    override fun onCreate() {
        super.onCreate()
        // The session must be built before setupNotification, which binds the notification manager
        // to the session's token and player only when mediaSession is non-null.
        instance = this
        initializeMediaSession()
        setupNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Only the play action enters the foreground here, pairing with the startForegroundService
        // call in the companion's playAudio. Pause and stop arrive through startService and skip
        // this step.
        if (intent?.action == ACTION_PLAY_URL) startForeground(NOTIFICATION_ID, createTempNotification())
        intent?.action?.let { action ->
            when (action) {
                // If the URL extra is missing, nothing is played and the placeholder notification
                // stays in the foreground.
                ACTION_PLAY_URL -> intent.getStringExtra(EXTRA_AUDIO_URL)?.let { url ->
                    playAudio(
                        url,
                        intent.getStringExtra(EXTRA_TITLE) ?: "音频",
                        intent.getStringExtra(EXTRA_ARTIST) ?: "未知艺术家",
                        intent.getStringExtra(EXTRA_COVER_URL))
                }
                ACTION_PAUSE -> {
                    mediaSession?.player?.pause()
                    // This removes the notification and leaves the foreground, but the service and
                    // its paused item remain. A later play request for the same URL resumes that
                    // item.
                    stopForeground(STOP_FOREGROUND_REMOVE)
                }
                ACTION_STOP -> {
                    mediaSession?.player?.stop()
                    // stopSelf leads to onDestroy, which releases the player and session.
                    stopSelf()
                }
            }
        }
        // START_STICKY lets the system recreate the service with a null intent. intent?.action is
        // then null, so no action runs.
        return START_STICKY
    }

    /**
     * Moves the service in and out of the foreground as PlayerNotificationManager posts and
     * cancels its notification.
     */
    private inner class NotificationListener: PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int, notification: Notification, ongoing: Boolean
        ) {
            Log.e(TAG, "onNotificationPosted, ongoing: $ongoing")
            // Non-ongoing notifications, such as while paused, are posted without re-entering the
            // foreground.
            if (ongoing) {
                // 播放时启动前台服务
                startForeground(notificationId, notification)
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            Log.e(TAG, "onNotificationCancelled, dismissedByUser: $dismissedByUser")
            // Cancellations not made by the user, for example after setPlayer(null), neither pause
            // playback nor leave the foreground.
            if (dismissedByUser) {
                // 用户手动关闭时暂停播放并停止前台服务
                mediaSession?.player?.pause()
                stopForeground(STOP_FOREGROUND_REMOVE)
            }
        }
    }

    private fun setupNotification() {
        createNotificationChannel()

        // 初始化通知管理器
        notificationManager = PlayerNotificationManager.Builder(
            this, NOTIFICATION_ID, NOTIFICATION_CHANNEL_ID
        )
            .setMediaDescriptionAdapter(AudioNotificationAdapter())
            .setSmallIconResourceId(R.mipmap.icon_app_round)
            .setNotificationListener(NotificationListener())
            .build()
            .apply {
                // With these four actions hidden, the notification offers just the play/pause
                // control for a single item.
                setUseNextAction(false)
                setUsePreviousAction(false)
                setUseRewindAction(false)
                setUseFastForwardAction(false)
                // 关联 MediaSession
                mediaSession?.let {
                    setMediaSessionToken(it.platformToken)
                    setPlayer(it.player)
                }
            }
    }

    private fun initializeMediaSession() {

        // 配置播放器
        val player = ExoPlayer.Builder(this).setAudioAttributes(
            AudioAttributes.Builder().setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(), true
        ).setHandleAudioBecomingNoisy(true).build().apply {
            addListener(object : Player.Listener {
                // Playing-state changes are not used; the notification reacts to them through
                // PlayerNotificationManager.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    Log.e(TAG, "onPlaybackStateChanged, playbackState: $playbackState")
                    // IDLE follows stop() or a playback error. Detaching the player removes its
                    // notification, and playAudio attaches it again.
                    if (playbackState == Player.STATE_IDLE) {
                        notificationManager?.setPlayer(null)
                    }
                    if (playbackState == Player.STATE_ENDED) {
                        // Natural end of playback shuts the whole service down, and onDestroy then
                        // releases everything.
                        stopSelf()
                    }
                }
            })
        }

        // 创建 MediaSession
        mediaSession = MediaSession.Builder(this, player).setCallback(MediaSessionCallback())
            .build()
    }

    private class MediaSessionCallback : MediaSession.Callback {
        override fun onConnect(
            session: MediaSession, controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {

            // No custom session commands are offered, and every player command is granted to any
            // controller that connects.
            val builder = SessionCommands.Builder().build()
            val plyerInfo = Player.Commands.Builder().addAllCommands().build()
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(builder)
                .setAvailablePlayerCommands(plyerInfo)
                .build()
        }
    }


    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        // Every controller receives the same single session.
        return mediaSession
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = NOTIFICATION_CHANNEL_ID
            val name = "后台语音播放"
            // LOW importance, together with the null sound and disabled vibration below, keeps
            // playback updates silent.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(id, name, importance).apply {
                setShowBadge(false) // 禁止角标
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC // 锁屏可见
                setSound(null, null) // 禁用声音
                enableVibration(false) // 禁用振动
            }
            // Creating a channel that already exists with this id does not reset the user's
            // settings for it.
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }


    private fun createTempNotification(): Notification {
        // This minimal ongoing notification lets startForeground be called before any media has
        // loaded.
        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(getString(com.daltalix.fhrinstruments.R.string.app_name))
            .setContentText("")
            .setSmallIcon(R.mipmap.icon_app_round)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
    }

    /**
     * Builds a standalone notification with a media-button play/pause action, a delete intent that
     * sends stop, and a chronometer. It throws IllegalStateException when the session has not been
     * created.
     */
    private fun buildNotification(isPlaying: Boolean): android.app.Notification {
        if (mediaSession == null) {
            throw IllegalStateException("MediaSession未初始化")
        }

        val playPauseIcon = if (isPlaying) android.R.drawable.ic_media_pause
        else android.R.drawable.ic_media_play

        val playPauseTitle = if (isPlaying) "暂停" else "播放"
        val playPauseIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
            this,
            PlaybackStateCompat.ACTION_PLAY_PAUSE // 需指定精确的 Action 类型
        )
        val pauseAction = NotificationCompat.Action(
            playPauseIcon, playPauseTitle, playPauseIntent
        )
        return NotificationCompat.Builder(
            this, NOTIFICATION_CHANNEL_ID
        ).setContentTitle(
            mediaSession?.player?.mediaMetadata?.albumTitle ?: "音频标题"
        ).setContentText(
            mediaSession?.player?.mediaMetadata?.displayTitle ?: "艺术家"
        ).setSmallIcon(android.R.drawable.ic_media_play).setStyle(
            MediaStyleNotificationHelper.MediaStyle(mediaSession!!)
                .setShowActionsInCompactView(0)
        ).addAction(pauseAction).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            .setContentIntent(createContentIntent()).setDeleteIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this,
                    PlaybackStateCompat.ACTION_STOP
                )
            ) // 用户滑动关闭后停止播放
            .setUsesChronometer(true) // 显示计时
            .setProgress(
                100, 50, true
            ) // 不确定进度
            .build()
    }

    private fun createContentIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        return PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The notification manager is detached before the player is released, so it no longer
        // reads from a released player.
        notificationManager?.setPlayer(null) // 解除通知与播放器的绑定
        mediaSession?.run {
            player.release()
            release()
        }
        // Clearing both fields makes isAlive false and the status functions fall back to their
        // defaults.
        mediaSession = null
        instance = null
    }

    private fun playAudio(
        audioUrl: String, title: String, artist: String, coverUrl: String?
    ) {
        // If the player already holds an item with the same URL, that item is resumed (prepared
        // again if idle). Otherwise a new item is built from the given URL and metadata.
        val count = mediaSession?.player?.mediaItemCount ?: 0
        // This is an exact string comparison: the same file under a differently written URL counts
        // as new and restarts from the beginning.
        val currentUrl = mediaSession?.player?.currentMediaItem?.localConfiguration?.uri?.toString()
        if (count > 0 && currentUrl == audioUrl) {
            // A player in IDLE, for example after stop(), does not start on play() alone, so it is
            // prepared again first.
            if (mediaSession?.player?.playbackState == Player.STATE_IDLE) mediaSession?.player?.prepare()
            mediaSession?.player?.play()
            // The player is attached again because the IDLE listener may have detached it.
            notificationManager?.setPlayer(mediaSession?.player)
        } else {
            val mediaItem = MediaItem.Builder().setUri(audioUrl).setMediaMetadata(
                MediaMetadata.Builder().setTitle(title).setArtist(artist).apply {
                    coverUrl?.let { setArtworkUri(Uri.parse(it)) }
                }.build()
            ).build()
            // setMediaItem replaces the whole playlist and resets the position to the start of the
            // new item.
            mediaSession?.player?.setMediaItem(mediaItem)
            mediaSession?.player?.prepare()
            mediaSession?.player?.play()
            notificationManager?.setPlayer(mediaSession?.player)
        }
    }
}
