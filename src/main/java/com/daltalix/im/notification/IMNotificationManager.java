/*
 * Decides whether and how to alert the user about incoming and recalled IM messages, then composes
 * and posts the system notification. init wires SDK listeners for conversation status, received
 * messages, recalls and user-info updates. A received message must pass shouldNotify and then
 * either skips the per-conversation mute lookup (high priority) or waits for it. preToNotify then
 * chooses between a full notification and a throttled vibrate and sound, and
 * prepareToSendNotification builds title, content and target intent before handing off to
 * IMNotificationUtil. The listeners share quiet-hours fields, a status cache, a map of messages
 * waiting for user info and the id counters, so init must run before any other call.
 */
package com.daltalix.im.notification;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.ext.CommExtKt;
import com.daltalix.common.utils.ActivityManager;
import com.daltalix.common.utils.Utils;
import com.daltalix.common.utils.log.LogCommon;
import com.daltalix.common.widget.FetalHeartBindDialog;
import com.daltalix.im.IMConfig;
import com.daltalix.im.R;
import com.daltalix.im.message.SystemMessage;

import io.rong.common.RLog;
import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.utils.StringUtils;
import io.rong.imkit.widget.cache.RongCache;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageConfig;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessagePushConfig;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;
import io.rong.push.common.PushCacheHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Process-wide singleton obtained through getInstance; its fields are created in init, not in the
 * constructor.
 */
public class IMNotificationManager {
    private final String TAG = ">>>>push onNotification>>";
    /**
     * Capacity of mNotificationCache, so at most 128 conversation statuses are kept.
     */
    private final int MAX_NOTIFICATION_STATUS_CACHE = 128;
    /**
     * True only after a successful quiet-hours fetch. While false, shouldNotify and
     * isRecallFiltered suppress ordinary notifications and start another fetch.
     */
    private boolean isQuietSettingSynced = false;
    /**
     * Quiet-hours start as "HH:mm:ss"; isInQuietTime needs all three parts to be numeric or it
     * treats quiet hours as off.
     */
    private String mQuietStartTime;
    /**
     * Length of the quiet window in minutes, counted from mQuietStartTime.
     */
    private int mQuietSpanTime;
    private Application mApplication;
    /**
     * Next notification id. It is incremented after every posted notification, so unrelated
     * messages get separate entries in the tray.
     */
    private int mNotificationId = 10000;
    /**
     * PendingIntent request code, bumped with each notification. FLAG_UPDATE_CURRENT would
     * otherwise overwrite the extras of earlier, still-visible notifications.
     */
    private int requestCode = 1000;

    private RongCache<String, Conversation.ConversationNotificationStatus> mNotificationCache;
    /**
     * Minimum gap in milliseconds between foreground vibrate/sound alerts in preToNotify.
     */
    private static final int SOUND_INTERVAL = 3 * 1000;
    private long mLastSoundTime = 0;
    /**
     * Player for the foreground alert sound; released before a new one is created and nulled when
     * playback completes.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Messages posted while the sender or target user info was missing, keyed by ConversationKey.
     * A later message for the same key overwrites the earlier one, and onUserUpdate re-posts and
     * removes them.
     */
    private ConcurrentHashMap<String, Message> messageMap = new ConcurrentHashMap();

    /**
     * Maps message id to the notification id used for it. A re-post of the same message, such as a
     * recall or the retry after user info arrives, replaces the existing tray entry instead of
     * adding one.
     */
    private HashMap<Integer, Integer> notificationCache;

    private IMNotificationManager() {

    }

    public static IMNotificationManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Clears pending messages, creates the id cache, then registers every listener; mApplication
     * must be set first because later callbacks read it.
     */
    public void init(Application application) {
        messageMap.clear();
        mApplication = application;
        notificationCache = new HashMap();
        IMCenter.getInstance().addConversationStatusListener(new RongIMClient.ConversationStatusListener() {
            @Override
            public void onStatusChanged(ConversationStatus[] conversationStatuses) {
                // Statuses pushed by the SDK go straight into the cache, so
                // getConversationNotificationStatus can answer later lookups without a round trip.
                if (conversationStatuses != null && conversationStatuses.length > 0) {
                    for(ConversationStatus status : conversationStatuses) {
                        String key = StringUtils.getKey(status.getConversationType().getName(), status.getTargetId());
                        mNotificationCache.put(key, status.getNotifyStatus());
                    }
                }
            }
        });
        mNotificationCache = new RongCache<>(MAX_NOTIFICATION_STATUS_CACHE);
        // Starts the asynchronous quiet-hours sync with no callback; isQuietSettingSynced stays
        // false until it succeeds.
        getNotificationQuietHours(null);
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(final Message message, int left, boolean hasPackage, boolean offline) {
                // Every path of this listener returns false after deciding whether to notify.
                LogCommon.INSTANCE.d(TAG,"onReceived. uid:" + message.getUId() + "; offline:" + offline);
                if (!shouldNotify(message, left, hasPackage, offline)) {
                    return false;
                }
                // Mentions and other high-priority messages skip the per-conversation mute lookup,
                // so they alert even in a muted conversation.
                if (isHighPriorityMessage(message)) {
                    preToNotify(message);
                    return false;
                }
                // The lookup may answer synchronously from the cache or later from the SDK; errors
                // produce no notification.
                getConversationNotificationStatus(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        if (conversationNotificationStatus.equals(Conversation.ConversationNotificationStatus.NOTIFY)) {
                            // Signals other parts of the app through the "action_sync.message"
                            // event that a notifiable message arrived.
                            LiveEventBus.get("action_sync.message").post(true);
                            preToNotify(message);
                            //extra 中 type 为 realTime 时弹出提示对话框
                            String contentStr = message.getContent().getExtra();

                            // The extra is read as a JSON object. For example
                            // {"type":"realTime","status":{"content":"..."}} replaces any open
                            // dialog with one showing that content.
                            if(contentStr!=null&&Utils.validate(contentStr)){
                                Gson gson=new Gson();
                                Map<String,Object> messageMap = gson.fromJson(contentStr, new TypeToken<Map<String,Object>>() {}.getType());
                                if(messageMap!=null){
                                    Object typeObject=messageMap.get("type");
                                    if(typeObject instanceof String){
                                        try{
                                            String type=(String) messageMap.get("type");
                                            if(type!=null&&type.equals("realTime")){
                                                // Gson turns nested JSON objects in an Object-typed
                                                // map into LinkedTreeMap. A missing "status" or a
                                                // wrong type throws and is swallowed by the
                                                // surrounding catch.
                                                LinkedTreeMap map=(LinkedTreeMap) messageMap.get("status");
                                                String content=(String)map.get("content");
                                                // Dismissing the previous dialog first keeps at most
                                                // one of these dialogs open.
                                                if(fetalheartBindDialog!=null){
                                                    fetalheartBindDialog.dismiss();
                                                }
                                                fetalheartBindDialog=new FetalHeartBindDialog("温馨提示",content,"知道了","");
                                                fetalheartBindDialog.setFetalHeartBinds(new FetalHeartBindDialog.FetalHeartBind() {
                                                    @Override
                                                    public void onCancel() {

                                                    }

                                                    @Override
                                                    public void onSubmit() {

                                                    }
                                                });
                                                // The top activity must be a FragmentActivity;
                                                // otherwise the cast throws and the dialog is
                                                // silently skipped.
                                                fetalheartBindDialog.show(((FragmentActivity) ActivityManager.INSTANCE.getTopActivity()).getSupportFragmentManager(),"fetalheartDialog");
                                            }
                                        }catch (Exception e){
                                        }
                                    }else if(typeObject instanceof Double){
                                        // Gson reads JSON numbers in an Object-typed map as
                                        // Double, so a numeric "type" arrives here and is compared
                                        // by its string form.
                                        try{
                                            String typeStr=typeObject.toString();
                                            if(typeStr!=null&&typeStr.equals("realTime")){
                                                LinkedTreeMap map=(LinkedTreeMap) messageMap.get("status");
                                                String content=(String)map.get("content");
                                                if(fetalheartBindDialog!=null){
                                                    fetalheartBindDialog.dismiss();
                                                }
                                                fetalheartBindDialog=new FetalHeartBindDialog("温馨提示",content,"知道了","");
                                                fetalheartBindDialog.setFetalHeartBinds(new FetalHeartBindDialog.FetalHeartBind() {
                                                    @Override
                                                    public void onCancel() {

                                                    }

                                                    @Override
                                                    public void onSubmit() {

                                                    }
                                                });
                                                fetalheartBindDialog.show(((FragmentActivity) ActivityManager.INSTANCE.getTopActivity()).getSupportFragmentManager(),"fetalheartDialog");
                                            }
                                        }catch (Exception e){
                                        }
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
                return false;
            }
        });
        // Recalls follow the same mute check as new messages. Because notificationCache is keyed
        // by message id, the recall text replaces the original notification.
        IMCenter.getInstance().addOnRecallMessageListener(new RongIMClient.OnRecallMessageListener() {
            @Override
            public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
                if (!isRecallFiltered(message)) {
                    getConversationNotificationStatus(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            if (conversationNotificationStatus.equals(Conversation.ConversationNotificationStatus.NOTIFY)) {
                                preToNotify(message);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }
                return false;
            }
        });
        registerActivityLifecycleCallback();
        RongUserInfoManager.getInstance().addUserDataObserver(new RongUserInfoManager.UserDataObserver() {
            /**
             * 用户信息有更新时会通知到此函数
             * @param info 本次信息更新的用户
             */
            @Override
            public void onUserUpdate(UserInfo info) {
                if (info != null) {
                    // The pending-message key includes the conversation type, so every listed type
                    // is probed with the updated user id.
                    Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,Conversation.ConversationType.GROUP,Conversation.ConversationType.DISCUSSION,Conversation.ConversationType.CUSTOMER_SERVICE,Conversation.ConversationType.CHATROOM,Conversation.ConversationType.SYSTEM};
                    for (Conversation.ConversationType type : conversationTypes) {
                        String key = ConversationKey.obtain(info.getUserId(), type).getKey();
                        if (messageMap.containsKey(key)) {
                            Message message = messageMap.get(key);
                            // The entry is removed before re-posting; prepareToSendNotification
                            // adds it back only if the user-info lookup still returns null.
                            messageMap.remove(key);
                            prepareToSendNotification(message);
                        }
                    }
                }
            }

            /**
             * 群组信息有更新时会通知到此函数
             * @param group 本次信息更新的群组
             */
            @Override
            public void onGroupUpdate(Group group) {

            }

            /**
             * 用户在群组里面的群名片有更新时会通知到此函数
             * @param info 本次信息更新的群成员
             */
            @Override
            public void onGroupUserInfoUpdate(GroupUserInfo info) {

            }
        });
    }
    /**
     * Dialog currently shown for a realTime extra, kept so the next one can dismiss it.
     */
    FetalHeartBindDialog fetalheartBindDialog;
    /**
     * Picks the alert form: background means a notification; foreground on a chat page means
     * nothing; foreground elsewhere follows the configured ForegroundOtherPageAction.
     */
    private void preToNotify(Message message) {
        RLog.d(TAG, "preToNotify.");
        if (!BaseApplication.instance.getMIsInForeground()) {
            prepareToSendNotification(message);
        } else if (!isInConversationPage()){
            IMNotificationConfig.ForegroundOtherPageAction action = IMConfig.INSTANCE.getImNotificationConfig().getForegroundOtherPageAction();
            if (action.equals(IMNotificationConfig.ForegroundOtherPageAction.Notification)) {
                prepareToSendNotification(message);
            } else if (action.equals(IMNotificationConfig.ForegroundOtherPageAction.Sound) && (System.currentTimeMillis() - mLastSoundTime > SOUND_INTERVAL)) {
                AudioManager am = (AudioManager) mApplication.getSystemService(Context.AUDIO_SERVICE);
                // A silent ringer gets neither vibration nor sound.
                if (am != null && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                    boolean isSoundEnable = RongConfigCenter.featureConfig().soundInForeground;
                    if (isSoundEnable) {
                        // The timestamp is taken before playback, so a failing sound still starts
                        // a new throttle window.
                        mLastSoundTime = System.currentTimeMillis();
                        vibrate();
                        // In vibrate mode only the vibration runs.
                        if (am.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE) {
                            sound();
                        }
                    }
                }
            }
        }
    }

    /**
     * Internal callers always pass isDisturb false, so the new-group interceptor check applies.
     */
    private void prepareToSendNotification(Message message) {
        prepareToSendNotification(message,false);
    }

    /**
     * Builds title, content and click intent, applies push-config overrides and posts. isDisturb
     * true skips the interceptor check for unknown groups.
     */
    public void prepareToSendNotification(Message message,boolean isDisturb) {
        RLog.d(TAG, "prepareToSendNotification.");
        int notificationId = mNotificationId;
        // A message already shown keeps its old notification id, so the new post replaces it.
        if(notificationCache.get(message.getMessageId())!=null){
            notificationId = notificationCache.get(message.getMessageId());
        }
        Conversation.ConversationType conversationType = message.getConversationType();
        String targetId = message.getTargetId();
        ConversationKey targetKey = ConversationKey.obtain(message.getTargetId(), message.getConversationType());
        // A null key is only logged; the later uses of targetKey check for null themselves.
        if (targetKey == null) {
            RLog.e(TAG, "onReceiveMessageFromApp targetKey is null");
        }
        String nTitle, nContent;
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (!isDisturb) {
                // For a group not yet known locally, the interceptor's newGroupMessage returning
                // true drops the notification entirely.
                if (groupInfo == null && IMConfig.INSTANCE.getImNotificationConfig().getInterceptor() != null && IMConfig.INSTANCE.getImNotificationConfig().getInterceptor().newGroupMessage(message, targetId)) {
                    return;
                }
            }
            // Without group info the raw target id serves as the title, and likewise the sender id
            // serves as content when the sender is unknown.
            nTitle = groupInfo == null ? targetId : groupInfo.getName();
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            if (message.getContent() instanceof RecallNotificationMessage) {
                if (userInfo == null) {
                    nContent = message.getSenderUserId();
                } else {
                    nContent = userInfo.getName() + IMCenter.getInstance().getContext().getString(R.string.rc_recalled_message);
                }
            } else {
                if (userInfo == null && targetKey != null) {
                    // Kept so the user-info observer can re-post it with a proper name once the
                    // sender's info arrives.
                    messageMap.put(targetKey.getKey(), message);
                }
                if (userInfo == null) {
                    nContent = message.getSenderUserId();
                } else {
                    // Content takes the form "name:summary", for example "Ann:Hello"; the
                    // interceptor may rewrite it next.
                    nContent = userInfo.getName() + ":" + RongConfigCenter.conversationConfig().getMessageSummary(mApplication.getApplicationContext(), message.getContent());
                }
                if (IMConfig.INSTANCE.getImNotificationConfig().getInterceptor() != null) {
                    nContent = IMConfig.INSTANCE.getImNotificationConfig().getInterceptor().onNotificationContent(message, targetId, nContent, userInfo);
                }
            }
        } else if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            nTitle = groupInfo == null ? targetId : groupInfo.getName();
            // System conversations use the plain summary with no sender prefix and no interceptor
            // rewrite.
            nContent = RongConfigCenter.conversationConfig().getMessageSummary(mApplication.getApplicationContext(), message.getContent()).toString();
        } else {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            // Private and other conversation types are titled with the target user's name and fall
            // back to the target id.
            nTitle = userInfo == null ? targetId : userInfo.getName();
            if (userInfo == null && targetKey != null) {
                messageMap.put(targetKey.getKey(), message);
            }
            if (message.getContent() instanceof RecallNotificationMessage) {
                nContent = IMCenter.getInstance().getContext().getString(R.string.rc_recalled_message);
            } else {
                nContent = RongConfigCenter.conversationConfig().getMessageSummary(mApplication.getApplicationContext(), message.getContent()).toString();
                if (IMConfig.INSTANCE.getImNotificationConfig().getInterceptor() != null) {
                    nContent = IMConfig.INSTANCE.getImNotificationConfig().getInterceptor().onNotificationContent(message, targetId, nContent, userInfo);
                }
            }
        }
        // The APP_NAME title type replaces any conversation title with the application label; a
        // push-config title further below can still override it.
        if (IMConfig.INSTANCE.getImNotificationConfig().getTitleType().equals(IMNotificationConfig.TitleType.APP_NAME)) {
            nTitle = mApplication.getPackageManager().getApplicationLabel(mApplication.getApplicationInfo()).toString();
        }
        Intent intent = null;
        MessageContent messageContent = message.getContent();
        Gson gson = new Gson();
        // Logs the full serialized message at error level.
        LogCommon.INSTANCE.e("prepareToSend", gson.toJson(message));
        String extra = null;
        if (messageContent != null) {
            extra = messageContent.getExtra();
        }

        // The click target depends on an exact extra value, two fixed target ids, or a
        // SystemMessage urlKey. Activities are loaded by class name from the app class loader, so
        // this module needs no compile-time reference to them.
        if (messageContent!=null && extra != null && message.getContent().getExtra().equals("MARKETING_APPRAISE_COMMON")) {
            try {
                LogCommon.INSTANCE.d(">>>>push"," local MyCommonActivity intent");
                Class<?> claz = mApplication.getClassLoader().loadClass("com.daltalix.fhrinstruments.main.me.MyCommonActivity");
                intent = new Intent(mApplication, claz);
            } catch (ClassNotFoundException e) {
                // If the class is missing, the exception is printed and intent stays null.
                e.printStackTrace();
            }
        } else if("1400623607935275012".equals(targetId)){
            // 去消息框
            try {
                LogCommon.INSTANCE.d(">>>>push"," local ReceivedLikesActivity intent");
                //此类不可删除，不可混淆
                Class<?> claz = mApplication.getClassLoader().loadClass("com.daltalix.fhrinstruments.contentcommunity.activity.ReceivedLikesActivity");
                intent = new Intent(mApplication, claz);
                LogCommon.INSTANCE.w("MyCommonActivity",targetId);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else if("1400623607935275013".equals(targetId)){
            // 去消息框
            LogCommon.INSTANCE.w("MyCommonActivity",targetId);
            try {
                LogCommon.INSTANCE.d(">>>>push"," local CommentsReceivedActivity intent");
                //此类不可删除，不可混淆
                Class<?> claz = mApplication.getClassLoader().loadClass("com.daltalix.fhrinstruments.contentcommunity.activity.CommentsReceivedActivity");
                intent = new Intent(mApplication, claz);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        else if(message != null && message.getContent() != null && message.getContent() instanceof SystemMessage){
            SystemMessage systemMessage = (SystemMessage) message.getContent();
            // The urlKey comparison ignores case.
            if("AngelDoctor://shutaidong".equalsIgnoreCase(systemMessage.getUrlKey())){
                try {
                    //此类不可删除，不可混淆
                    Class<?> claz = mApplication.getClassLoader().loadClass("com.daltalix.fhrinstruments.main.MainActivity");
                    intent = new Intent(mApplication, claz);
                    HashMap<String,String >map=new HashMap<>();
                    // pushData becomes {"type":"fetalMovement"} along with ispush=true for
                    // MainActivity to read.
                    map.put("type","fetalMovement");
                    String json=gson.toJson(map);
                    intent.putExtra("ispush", true);
                    intent.putExtra("pushData", json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if("AngelDoctor://xuetangPlus".equalsIgnoreCase(systemMessage.getUrlKey())){
                try {
                    //此类不可删除，不可混淆
                    Class<?> claz = mApplication.getClassLoader().loadClass("com.daltalix.fhrinstruments.main.MainActivity");
                    intent = new Intent(mApplication, claz);

                    // businessData must be a JSON object with a "taskName" string. The intent
                    // already exists at this point, so a parse failure still opens MainActivity,
                    // only without push extras.
                    JSONObject obj = new JSONObject(systemMessage.getBusinessData());
                    String taskName = obj.getString("taskName");
                    HashMap<String,String >map=new HashMap<>();
                    map.put("taskName",taskName);
                    map.put("type","bloodSugar");
                    String json=gson.toJson(map);
                    intent.putExtra("ispush", true);
                    intent.putExtra("pushData", json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    //此类不可删除，不可混淆
                    Class<?> claz = mApplication.getClassLoader().loadClass("com.daltalix.fhrinstruments.main.MainActivity");
                    // Other system messages open MainActivity with the conversation id and a
                    // lower-cased type name such as "private".
                    intent = new Intent(mApplication, claz);
                    intent.putExtra("ispush", true);
                    intent.putExtra("pushData", "");
                    intent.putExtra("targetId", message.getTargetId());
                    intent.putExtra("conversationType", conversationType.getName().toLowerCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            try {
                //此类不可删除，不可混淆
                Class<?> claz = mApplication.getClassLoader().loadClass("com.daltalix.fhrinstruments.main.MainActivity");
                // Same default intent as the SystemMessage fallback, for every message not matched
                // above.
                intent = new Intent(mApplication, claz);
                intent.putExtra("ispush", true);
                intent.putExtra("pushData", "");
                intent.putExtra("targetId", message.getTargetId());
                intent.putExtra("conversationType", conversationType.getName().toLowerCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // FLAG_IMMUTABLE is combined with FLAG_UPDATE_CURRENT; each call uses a fresh requestCode.
        PendingIntent defaultPendingIntent = PendingIntent.getActivity(mApplication, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = null;
        if (IMConfig.INSTANCE.getImNotificationConfig().getInterceptor() == null) {
            pendingIntent = defaultPendingIntent;
        } else {
            // The interceptor receives both the default PendingIntent and the raw intent and may
            // return a replacement.
            pendingIntent = IMConfig.INSTANCE.getImNotificationConfig().getInterceptor().onPendingIntent(defaultPendingIntent, intent);
        }

        MessagePushConfig config = message.getMessagePushConfig();
        if (config != null) {
            if (config.getAndroidConfig() != null) {
                // A numeric id from the push config, for example "42", overrides the chosen id. A
                // non-numeric one is logged and the previous id is kept.
                String id = config.getAndroidConfig().getNotificationId();
                if (!TextUtils.isEmpty(id)) {
                    try {
                        notificationId = Integer.parseInt(id);
                    } catch (Exception e) {
                        io.rong.push.common.RLog.d(TAG, "parse notificationId exception:" + e.toString());
                    }
                }
            }
            if (!TextUtils.isEmpty(config.getPushTitle())) {
                nTitle = config.getPushTitle();
            }
            // Unless the message forces details, the user's setting to hide push content replaces
            // the text with a generic line and blanks the title.
            if (!config.isForceShowDetailContent() &&
                    !PushCacheHelper.getInstance().getPushContentShowStatus(IMCenter.getInstance().getContext())) {
                nContent = IMCenter.getInstance().getContext().getString(R.string.rc_receive_new_message);
                nTitle = "";
            } else if (!TextUtils.isEmpty(config.getPushContent())) {
                nContent = config.getPushContent();
                if (IMConfig.INSTANCE.getImNotificationConfig().getInterceptor() != null) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                    // A push-config content still passes through the interceptor, with the
                    // sender's user info looked up here because the branch above may not have done
                    // so.
                    nContent = IMConfig.INSTANCE.getImNotificationConfig().getInterceptor().onNotificationContent(message, targetId, nContent, userInfo);
                }
            }
        }
        // The two fixed target ids always get fixed texts, overriding every earlier content
        // choice.
        if("1400623607935275012".equals(targetId)){
            nContent = "你有一条动态被收藏点赞";
        }else if("1400623607935275013".equals(targetId)){
            nContent = "你有一条动态被评论";
        }
        Bundle bundle = new Bundle();
        // Extras attached to the notification: the target id and the lower-cased conversation type
        // name.
        bundle.putString("groupId", targetId);
        bundle.putString("groupType", conversationType.getName().toLowerCase());

        IMNotificationUtil.Companion.getInstance().showNotification(mApplication.getApplicationContext(), nTitle, nContent, pendingIntent, notificationId, bundle);
        // Records the id actually used. The counters advance even when a cached or push-config id
        // was reused.
        notificationCache.put(message.getMessageId(),notificationId);
        mNotificationId++;
        requestCode++;
    }

    /**
     * Checks run in order: disabled in the message config, offline or not counted, interceptor
     * veto, chatroom, chat page open, high priority, quiet hours unsynced, inside quiet time.
     */
    private boolean shouldNotify(Message message, int left, boolean hasPackage, boolean offline) {
        RLog.d(TAG, "shouldNotify.");
        MessageConfig config = message.getMessageConfig();
        if (config != null && config.isDisableNotification()) {
            LogCommon.INSTANCE.d(TAG, "shouldNotify.  DisableNotification");
            return false;
        }
        // Content classes without a MessageTag annotation are treated as counted, so they can
        // notify.
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);

        // Offline messages delivered in bulk never notify here.
        if (!offline && (tag == null || (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED)) {
            //拦截通知
            if (IMConfig.INSTANCE.getImNotificationConfig().getInterceptor() != null && IMConfig.INSTANCE.getImNotificationConfig().getInterceptor().isNotificationIntercepted(message)) {
                LogCommon.INSTANCE.d(TAG, "shouldNotify.  通知被拦截");
                return false;
            } else if (message.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
                LogCommon.INSTANCE.d(TAG, "shouldNotify.  在聊天界面");
                return false;
            } else if (!isInConversationPage()) {
                if (isHighPriorityMessage(message)) {
                    return true;
                }
                // Until quiet hours are known, ordinary messages are suppressed and another fetch
                // is started; high-priority ones returned true above.
                if (!isQuietSettingSynced) {
                    getNotificationQuietHours(null);
                    LogCommon.INSTANCE.d(TAG, "shouldNotify.  全局免打扰设置没有同步成功");
                    return false;
                }
                return !isInQuietTime();
            } else {
                LogCommon.INSTANCE.d(TAG, "shouldNotify.  在聊天界面");
                return false;
            }
        } else {
            LogCommon.INSTANCE.d(TAG, "shouldNotify.  " + (tag == null ? "no tag" : tag.flag()));
            return false;
        }
    }

    /**
     * Returns true when the recall must not notify: in chatrooms, while a chat page is open, when
     * notifications are disabled, when quiet hours are unsynced, or inside quiet time.
     */
    private boolean isRecallFiltered(Message message) {
        //recall message in chatroom should not show notification.
        if (message.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
            return true;
        } else if (!isInConversationPage()) {
            MessageConfig config = message.getMessageConfig();
            if (config != null && config.isDisableNotification()) {
                return true;
            }
            if (!isQuietSettingSynced) {
                getNotificationQuietHours(null);
                return true;
            }
            return isInQuietTime();
        }
        return true;
    }

    /**
     * True only when the top foreground activity is exactly the configured conversation or
     * conversation-list activity class; subclasses do not match.
     */
    private boolean isInConversationPage() {
        return BaseApplication.instance.getMTopForegroundActivity() != null && (BaseApplication.instance.getMTopForegroundActivity().getClass().equals(RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationActivity)) || BaseApplication.instance.getMTopForegroundActivity().getClass().equals(RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationListActivity)));
    }

    /**
     * An interceptor, when set, decides alone. Otherwise a mention of everyone, or a partial
     * mention listing the current user id, counts as high priority.
     */
    private boolean isHighPriorityMessage(Message message) {
        LogCommon.INSTANCE.d(TAG, "isHighPriorityMessage.");
        IMNotificationConfig.Interceptor interceptor = IMConfig.INSTANCE.getImNotificationConfig().getInterceptor();
        if (interceptor != null) {
            return interceptor.isHighPriorityMessage(message);
        } else if (message.getContent().getMentionedInfo() != null) {
            MentionedInfo info = message.getContent().getMentionedInfo();
            return info.getType().equals(MentionedInfo.MentionedType.ALL) || (info.getType().equals(MentionedInfo.MentionedType.PART) && info.getMentionedUserIdList() != null && info.getMentionedUserIdList().contains(RongIMClient.getInstance().getCurrentUserId()));
        }
        return false;
    }

    /**
     * The local copies change only after the server confirms, so a failure leaves the previous
     * window in effect.
     */
    public void setNotificationQuietHours(final String startTime, final int spanMinutes, final RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().setNotificationQuietHours(startTime, spanMinutes, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                mQuietStartTime = startTime;
                mQuietSpanTime = spanMinutes;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * On success mQuietStartTime becomes null, so isInQuietTime returns false from then on.
     */
    public void removeNotificationQuietHours(final RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                mQuietStartTime = null;
                mQuietSpanTime = 0;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Answers from memory only when already synced and a callback exists. A null callback always
     * fetches, which is how init and the notify checks retry the sync.
     */
    public void getNotificationQuietHours(final RongIMClient.GetNotificationQuietHoursCallback callback) {
        if (isQuietSettingSynced && callback != null) {
            callback.onSuccess(mQuietStartTime, mQuietSpanTime);
            return;
        }
        RongIMClient.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String startTime, int spanMinutes) {
                mQuietStartTime = startTime;
                mQuietSpanTime = spanMinutes;
                isQuietSettingSynced = true;
                if (callback != null) {
                    callback.onSuccess(startTime, spanMinutes);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // A failed fetch also clears a previous sync, so ordinary notifications stay
                // suppressed until a later fetch succeeds.
                isQuietSettingSynced = false;
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Cache-first status lookup keyed by conversation type name and target id. On a miss the SDK
     * answer is cached before the callback runs; errors are not cached.
     */
    private void getConversationNotificationStatus(final Conversation.ConversationType conversationType, final String targetId, final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        final String key = StringUtils.getKey(conversationType.getName(), targetId);
        if (mNotificationCache.get(key) != null && callback != null) {
            callback.onSuccess(mNotificationCache.get(key));
        } else {
            RongIMClient.getInstance().getConversationNotificationStatus(conversationType, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    mNotificationCache.put(key, conversationNotificationStatus);
                    if (callback != null) {
                        callback.onSuccess(conversationNotificationStatus);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            });
        }
    }

    /**
     * Plays the default notification sound, or on Android 8.0 and later the sound of the channel
     * the interceptor returns.
     */
    private void sound() {

        Uri defaultUriRingTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On Android 8.0 and above, use the sound of the channel returned by the interceptor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (IMConfig.INSTANCE.getImNotificationConfig().getInterceptor() != null) {
                defaultUriRingTone = IMConfig.INSTANCE.getImNotificationConfig().getInterceptor().onRegisterChannel(IMNotificationUtil.Companion.getInstance().getDefaultChannel(mApplication)).getSound();
            }
        }

        try {
            // Any previous player is stopped and released first, so overlapping alerts never keep
            // two players alive.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            // On completion the player frees itself and the field is cleared, so the next call
            // does not touch a released player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (player != null) {
                        try {
                            player.stop();
                            player.reset();
                            player.release();
                        } catch (Exception e) {
                            LogCommon.INSTANCE.e(TAG, "sound");
                        }
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer = null;
                    }
                }
            });
            // Routed to the ring stream, so ring volume rather than media volume controls it.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setDataSource(mApplication, defaultUriRingTone);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Any setup or playback failure is logged and the field is cleared.
            LogCommon.INSTANCE.e(TAG, "sound");
            if (mediaPlayer != null) {
                mediaPlayer = null;
            }
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) mApplication.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Pattern: start at once, buzz 200 ms, pause 250 ms, buzz 200 ms; -1 means no repeat.
            long[] pattern = new long[]{0, 200, 250, 200};
            vibrator.vibrate(pattern, -1);
        }
    }

    private void registerActivityLifecycleCallback() {
    }

    /**
     * Returns true when now lies in the quiet window starting today at mQuietStartTime and lasting
     * mQuietSpanTime minutes. A missing or unparsable start time always gives false.
     */
    private boolean isInQuietTime() {
        int hour = -1;
        int min = -1;
        int sec = -1;
        if (!TextUtils.isEmpty(mQuietStartTime) && mQuietStartTime.contains(":")) {
            String times[] = mQuietStartTime.split(":");
            if (times.length >= 3) {
                try {
                    hour = Integer.parseInt(times[0]);
                    min = Integer.parseInt(times[1]);
                    sec = Integer.parseInt(times[2]);
                } catch (NumberFormatException e) {
                    LogCommon.INSTANCE.e(TAG, "getConversationNotificationStatus NumberFormatException");
                }
            }
        }
        if (hour != -1 && min != -1 && sec != -1) {
            Calendar calNow = Calendar.getInstance();

            Calendar calStart = Calendar.getInstance();
            calStart.set(Calendar.HOUR_OF_DAY, hour);
            calStart.set(Calendar.MINUTE, min);
            calStart.set(Calendar.SECOND, sec);
            long startTimeInMillis = calStart.getTimeInMillis();

            Calendar calEnd = Calendar.getInstance();
            // The window end is start plus the span in milliseconds. For example, 22:00:00 with
            // 480 minutes ends at 06:00 the next day.
            calEnd.setTimeInMillis(startTimeInMillis + mQuietSpanTime * 60 * 1000);

            // A window within one day needs now strictly between start and end. With 22:00 start
            // and 480 minutes, 23:00 falls to the last branch and returns true.
            if (calNow.get(Calendar.DAY_OF_MONTH) == calEnd.get(Calendar.DAY_OF_MONTH)) {
                return calNow.after(calStart) && calNow.before(calEnd);
            } else if (calNow.before(calStart)) {
                // calEnd itself moves back one day; it is not used afterwards.
                calEnd.add(Calendar.DAY_OF_MONTH, -1);
                // A window that wraps midnight, checked at 03:00: the end shifts back to 06:00
                // today and 03:00 is before it, so true. At 07:00 or 21:00 the result is false.
                return calNow.before(calEnd);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels every notification of the application. notificationCache keeps its entries, so a
     * later re-post of an old message reuses its earlier id.
     */
    public void clearAllNotification() {
        NotificationManager mNotificationManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }

    /**
     * Holder idiom: the JVM creates the instance once, when SingletonHolder is first loaded on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        static IMNotificationManager sInstance = new IMNotificationManager();
    }

}
