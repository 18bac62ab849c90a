package com.daltalix.im.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.daltalix.im.IMConfig

/**
 * Posts the IM notifications that IMNotificationManager prepares, on the channel that the
 * interceptor may replace (IMNotificationConfig.Interceptor.onRegisterChannel).
 */
class IMNotificationUtil private constructor() {

    companion object {
        private const val CHANNEL_ID = "rc_notification_id"
        private const val CHANNEL_NAME = "消息通知"

        private val holder by lazy { IMNotificationUtil() }

        @JvmStatic
        fun getInstance(): IMNotificationUtil = holder
    }

    fun getDefaultChannel(context: Context): NotificationChannel? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        return NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
    }

    fun showNotification(
        context: Context, title: String?, content: String?, pendingIntent: PendingIntent?,
        notificationId: Int, extras: Bundle?
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channelId = CHANNEL_ID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val default = getDefaultChannel(context)
            val channel = IMConfig.imNotificationConfig.interceptor?.onRegisterChannel(default) ?: default
            if (channel != null) {
                manager.createNotificationChannel(channel)
                channelId = channel.id
            }
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setExtras(extras)
            .build()
        manager.notify(notificationId, notification)
    }
}
