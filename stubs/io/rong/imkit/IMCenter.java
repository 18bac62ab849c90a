// Stand-in for the IM SDK kit's centre (io.rong.imkit.IMCenter): sends and stores the app's messages
// (MessageStore) and tells the kit's message lists (MessageViewModel) and unread counters of each
// change. There is no IM server: a message is sent when a user is connected (RongIMClient.connect),
// and fails otherwise, to be sent again on the next connect (ResendManager); media files are uploaded
// by the app, which reports through the uploader. Callbacks run on the caller's thread.
package io.rong.imkit;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.feature.resend.ResendManager;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.MediaMessageContent;

public class IMCenter {

    /** What the kit's message lists hear about the stored messages. */
    public interface MessageEventListener {
        /** A new outgoing message was stored. */
        void onMessageAttached(Message message);

        /** A message's state or content changed. */
        void onMessageChanged(Message message);

        /** Upload progress of a media message, in percent. */
        void onMessageProgress(Message message, int progress);

        void onMessagesDeleted(Conversation.ConversationType type, String targetId, int[] messageIds);
    }

    private static final IMCenter INSTANCE = new IMCenter();

    private final List<MessageEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private MessageInterceptor interceptor;

    private IMCenter() {
        RongIMClient.getInstance().addConnectStatusListener(new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                resendFailed();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /** Starts the kit; the app key names the app to the IM service, which the stand-in does not have. */
    public static void init(Application application, String appKey, boolean enablePush) {
        // enablePush goes unused here, while in the kit it decides whether the app registers for
        // push notifications.
        INSTANCE.context = application.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void addMessageEventListener(MessageEventListener listener) {
        eventListeners.add(listener);
    }

    public void removeMessageEventListener(MessageEventListener listener) {
        eventListeners.remove(listener);
    }

    /** The listener hears of each successful connect. */
    public void addConnectStatusListener(RongIMClient.ConnectCallback listener) {
        RongIMClient.getInstance().addConnectStatusListener(listener);
    }

    public void removeConnectStatusListener(RongIMClient.ConnectCallback listener) {
        RongIMClient.getInstance().removeConnectStatusListener(listener);
    }

    /**
     * The listener hears of notification settings changed on other devices; the stand-in has no
     * other devices, so it is never called.
     */
    public void addConversationStatusListener(RongIMClient.ConversationStatusListener listener) {
    }

    /** The listener hears of messages recalled by other users; there are none online, so it is never called. */
    public void addOnRecallMessageListener(RongIMClient.OnRecallMessageListener listener) {
    }

    /** The listener hears of messages from other users; there are none online, so it is never called. */
    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
    }

    private void outgoing(Message message, Message.SentStatus status) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        message.setSentStatus(status);
    }

    private void attached(Message message) {
        for (MessageEventListener listener : eventListeners) {
            listener.onMessageAttached(message);
        }
        UnReadMessageManager.getInstance().refresh();
    }

    private void changed(Message message) {
        for (MessageEventListener listener : eventListeners) {
            listener.onMessageChanged(message);
        }
        UnReadMessageManager.getInstance().refresh();
    }

    /** Marks a stored message sent, or failed (and queued for resending) when no user is connected. */
    private boolean deliver(Message message) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            ResendManager.getInstance().addResendMessage(message.getMessageId());
        } else {
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(userId);
            }
            message.setSentStatus(Message.SentStatus.SENT);
        }
        MessageStore.getInstance().update(message);
        changed(message);
        return userId != null;
    }

    /**
     * pushContent and pushData go unused here, while the kit hands them to the push service as the
     * notification's text and extra data.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        outgoing(message, Message.SentStatus.SENDING);
        MessageStore.getInstance().insert(message);
        attached(message);
        if (callback != null) {
            callback.onAttached(message);
        }
        if (deliver(message)) {
            if (callback != null) {
                callback.onSuccess(message);
            }
            if (interceptor != null) {
                interceptor.interceptOnSentMessage(message);
            }
        } else if (callback != null) {
            callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
        }
    }

    /**
     * Sends a media message (stored already, or stored now) once the app's upload reports the
     * file's address through the uploader.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
        // As in sendMessage, pushContent and pushData are ignored here, unlike the kit, which uses
        // them for the push notification.
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        if (message.getMessageId() > 0 && MessageStore.getInstance().getMessage(message.getMessageId()) != null) {
            message.setSentStatus(Message.SentStatus.SENDING);
            MessageStore.getInstance().update(message);
            changed(message);
        } else {
            outgoing(message, Message.SentStatus.SENDING);
            MessageStore.getInstance().insert(message);
            attached(message);
        }
        callback.onAttached(message, new IRongCallback.MediaMessageUploader() {
            @Override
            public void update(int progress) {
                for (MessageEventListener listener : eventListeners) {
                    listener.onMessageProgress(message, progress);
                }
                callback.onProgress(message, progress);
            }

            @Override
            public void success(Uri uploadedUri) {
                if (message.getContent() instanceof MediaMessageContent) {
                    ((MediaMessageContent) message.getContent()).setMediaUrl(uploadedUri);
                }
                if (deliver(message)) {
                    callback.onSuccess(message);
                    if (interceptor != null) {
                        interceptor.interceptOnSentMessage(message);
                    }
                } else {
                    callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
                }
            }

            @Override
            public void error() {
                message.setSentStatus(Message.SentStatus.FAILED);
                MessageStore.getInstance().update(message);
                changed(message);
                callback.onError(message, RongIMClient.ErrorCode.MEDIA_UPLOAD_FAILED);
            }
        });
    }

    /** Stores a message as sent by the connected user in this state, without sending it. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        long sentTime = System.currentTimeMillis();
        if (interceptor != null
                && interceptor.interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, sentTime)) {
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        outgoing(message, sentStatus);
        message.setSentTime(sentTime);
        MessageStore.getInstance().insert(message);
        attached(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        boolean deleted = MessageStore.getInstance().delete(type, targetId, messageIds);
        for (int id : messageIds) {
            ResendManager.getInstance().removeResendMessage(id);
        }
        for (MessageEventListener listener : eventListeners) {
            listener.onMessagesDeleted(type, targetId, messageIds);
        }
        UnReadMessageManager.getInstance().refresh();
        if (callback != null) {
            callback.onSuccess(deleted);
        }
    }

    /** Redraws the message wherever a message list shows it. */
    public void refreshMessage(Message message) {
        for (MessageEventListener listener : eventListeners) {
            listener.onMessageChanged(message);
        }
    }

    /** Sends a failed message again. */
    public void resendMessage(Message message) {
        ResendManager.getInstance().removeResendMessage(message.getMessageId());
        message.setSentStatus(Message.SentStatus.SENDING);
        changed(message);
        deliver(message);
    }

    private void resendFailed() {
        for (int id : ResendManager.getInstance().takeAll()) {
            Message message = MessageStore.getInstance().getMessage(id);
            if (message != null && message.getSentStatus() == Message.SentStatus.FAILED) {
                resendMessage(message);
            }
        }
    }
}
