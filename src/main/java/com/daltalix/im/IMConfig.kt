package com.daltalix.im

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.http.HttpRepo
import com.daltalix.im.itemprovider.CheckAntenatalMessageItemProvider
import com.daltalix.im.itemprovider.CheckMessageItemProvider
import com.daltalix.im.itemprovider.CommentMessageItemProvider
import com.daltalix.im.itemprovider.DynamicsSugarSummaryProvider
import com.daltalix.im.itemprovider.EfwProvider
import com.daltalix.im.itemprovider.MyFileMessageItemProvider
import com.daltalix.im.itemprovider.MyHQVoiceMessageItemProvider
import com.daltalix.im.itemprovider.MyImageMessageItemProvider
import com.daltalix.im.itemprovider.MySystemMessageItemProvider
import com.daltalix.im.itemprovider.MyTextMessageItemProvider
import com.daltalix.im.itemprovider.MyToolsItemProvider
import com.daltalix.im.itemprovider.OxygenProvider
import com.daltalix.im.itemprovider.PregnancyCheckupServerCommentMessageItemProvider
import com.daltalix.im.itemprovider.PrenatalCheckupSummaryProvider
import com.daltalix.im.itemprovider.PsychologyReservationProvider
import com.daltalix.im.itemprovider.SportReservationProvider
import com.daltalix.im.itemprovider.SysNotifySpecialProvider
import com.daltalix.im.itemprovider.WanFaConsultationCardProvider
import com.daltalix.im.itemprovider.WanFaDoctorReplyProvider
import com.daltalix.im.itemprovider.WanFaDoctorReplyV2Provider
import com.daltalix.im.itemprovider.WanFaFollowUpProvider
import com.daltalix.im.itemprovider.WeeklyReviewMessageItemProvider
import com.daltalix.im.message.WanFaDoctorReplyV2Message
import com.daltalix.im.notification.IMNotificationConfig
import com.daltalix.im.notification.IMNotificationInterceptor
import com.daltalix.im.notification.IMNotificationManager
import com.daltalix.im.ui.chat.ChatRoomActivity
import io.rong.imkit.IMCenter
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * IM set-up: init (at start-up) starts the IM SDK with the environment's key, registers the item
 * providers of the app's messages, the chat room as the page conversations open in, and the
 * notification manager; connect signs in to IM with the account the server hands out.
 */
object IMConfig {

    private const val TAG = "IMConfig"

    /**
     * true once IM is connected; stays null until the first connection succeeds.
     */
    val rongImConnectSuccess = MutableLiveData<Boolean>()

    val imNotificationConfig = IMNotificationConfig().apply {
        interceptor = IMNotificationInterceptor()
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun init(application: Application) {
        IMCenter.init(application, BaseApplication.BASE_NET_TYPE.imKey, true)
        listOf(
            MyTextMessageItemProvider(), MyImageMessageItemProvider(), MyHQVoiceMessageItemProvider(),
            MyFileMessageItemProvider(), MySystemMessageItemProvider(), MyToolsItemProvider(),
            CheckAntenatalMessageItemProvider(), CheckMessageItemProvider(), CommentMessageItemProvider(),
            DynamicsSugarSummaryProvider(), EfwProvider(), OxygenProvider(),
            PregnancyCheckupServerCommentMessageItemProvider(), PrenatalCheckupSummaryProvider(),
            PsychologyReservationProvider(), SportReservationProvider(), SysNotifySpecialProvider(),
            WanFaConsultationCardProvider(), WanFaDoctorReplyProvider(), WanFaDoctorReplyV2Provider(),
            WanFaFollowUpProvider(), WeeklyReviewMessageItemProvider(),
        ).forEach { RongConfigCenter.conversationConfig().addMessageProvider(it) }
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ChatRoomActivity::class.java)
        IMNotificationManager.getInstance().init(application)
    }

    /**
     * Fetches the IM account of the signed-in user and connects with its token. Does nothing while
     * connected.
     */
    fun connect() {
        if (RongIMClient.getInstance().currentUserId != null) {
            return
        }
        scope.launch {
            val token = try {
                HttpRepo.getIMService().getIMAccount2().data?.token
            } catch (e: Exception) {
                LogCommon.e(TAG, "getIMAccount: ${e.message}")
                null
            }
            if (token.isNullOrEmpty()) return@launch
            RongIMClient.connect(token, object : RongIMClient.ConnectCallback() {
                override fun onSuccess(userId: String?) {
                    LogCommon.d(TAG, "connect success: $userId")
                    rongImConnectSuccess.postValue(true)
                }

                override fun onError(code: RongIMClient.ConnectionErrorCode?) {
                    LogCommon.e(TAG, "connect error: $code")
                }

                override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {
                }
            })
        }
    }
}
