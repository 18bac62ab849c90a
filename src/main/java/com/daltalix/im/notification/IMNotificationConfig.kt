package com.daltalix.im.notification

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

/**
 * How IMNotificationManager notifies: what happens for a message that arrives while the app shows
 * a page other than a conversation, which title a notification takes, and the interceptor that may
 * stop or change a notification.
 */
class IMNotificationConfig {

    enum class ForegroundOtherPageAction {
        /** 不提醒 */
        Silent,
        /** 声音和震动 */
        Sound,
        /** 系统通知 */
        Notification,
    }

    enum class TitleType {
        /** 会话名称 */
        CONVERSATION_NAME,
        /** 应用名称 */
        APP_NAME,
    }

    var foregroundOtherPageAction: ForegroundOtherPageAction = ForegroundOtherPageAction.Sound
    var titleType: TitleType = TitleType.CONVERSATION_NAME
    var interceptor: Interceptor? = null

    interface Interceptor {
        /** true: no notification for this message */
        fun isNotificationIntercepted(message: Message?): Boolean

        fun onPendingIntent(pendingIntent: PendingIntent?, intent: Intent?): PendingIntent?

        /** true: notify even in a muted conversation */
        fun isHighPriorityMessage(message: Message?): Boolean

        fun onRegisterChannel(defaultChannel: NotificationChannel?): NotificationChannel?

        /** true: the interceptor posts the notification of this group message itself, later */
        fun newGroupMessage(message: Message?, targetId: String?): Boolean

        fun onNotificationContent(message: Message?, targetId: String?, content: String?, sendInfo: UserInfo?): String?
    }
}
