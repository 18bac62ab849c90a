// Stand-in for the IM SDK's client (io.rong.imlib.RongIMClient). There is no IM server: connecting
// accepts any non-empty token, and the token names the user it stands for (the connected user's id);
// history, conversations, expansions and recalls are those of the messages kept on this device
// (MessageStore). Callbacks run on the caller's thread before the call returns.
package io.rong.imlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.RemoteHistoryMsgOption;
import io.rong.message.RecallNotificationMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(-2, "not connected"),
        MESSAGE_NOT_FOUND(-3, "message not found"),
        MEDIA_UPLOAD_FAILED(-4, "media upload failed"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        /** startTime "HH:mm:ss" (empty when none is set) and the length in minutes. */
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface ConversationStatusListener {
        void onStatusChanged(io.rong.imlib.model.ConversationStatus[] conversationStatuses);
    }

    /** Changes that other users make to a message's expansion. */
    public interface MessageExpansionListener {
        void onMessageExpansionUpdate(Map<String, String> expansion, Message message);

        void onMessageExpansionRemove(List<String> keyArray, Message message);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final List<ConnectCallback> connectStatusListeners = new CopyOnWriteArrayList<>();
    private String currentUserId;
    private String quietStartTime = "";
    private int quietSpanMinutes;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Connects as the user the token names; an empty token is refused. */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.TOKEN_INCORRECT);
            }
            return;
        }
        INSTANCE.currentUserId = token;
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(token);
        }
        for (ConnectCallback listener : INSTANCE.connectStatusListeners) {
            listener.onSuccess(token);
        }
    }

    public void addConnectStatusListener(ConnectCallback listener) {
        connectStatusListeners.add(listener);
    }

    public void removeConnectStatusListener(ConnectCallback listener) {
        connectStatusListeners.remove(listener);
    }

    /** The connected user's id, or null before connect. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        callback.onSuccess(MessageStore.getInstance().conversations());
    }

    /** Every conversation notifies: the stand-in has no do-not-disturb setting per conversation. */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        callback.onSuccess(Conversation.ConversationNotificationStatus.NOTIFY);
    }

    /**
     * Up to count messages (of type objectName, or of every type when it is empty) older than
     * oldestMessageId, or from the newest when it is -1; newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
            int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> all = MessageStore.getInstance().messages(type, targetId,
                TextUtils.isEmpty(objectName) ? null : Collections.singletonList(objectName));
        int end = all.size();
        if (oldestMessageId != -1) {
            end = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getMessageId() == oldestMessageId) {
                    end = i;
                    break;
                }
            }
        }
        List<Message> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(all.get(i));
        }
        callback.onSuccess(result);
    }

    /**
     * Up to count messages of these types sent before (FRONT, newest first) or after (BEHIND, oldest
     * first) the time.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, List<String> objectNames,
            long timestamp, int count, RongCommonDefine.GetMessageDirection direction,
            ResultCallback<List<Message>> callback) {
        callback.onSuccess(page(MessageStore.getInstance().messages(type, targetId, objectNames), timestamp, count,
                direction == RongCommonDefine.GetMessageDirection.FRONT));
    }

    /** Messages before (newest first) or after (oldest first) a time; time 0 pages from the newest or the oldest. */
    static List<Message> page(List<Message> all, long time, int count, boolean older) {
        List<Message> result = new ArrayList<>();
        if (older) {
            for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
                if (time <= 0 || all.get(i).getSentTime() < time) {
                    result.add(all.get(i));
                }
            }
        } else {
            for (int i = 0; i < all.size() && result.size() < count; i++) {
                if (time <= 0 || all.get(i).getSentTime() > time) {
                    result.add(all.get(i));
                }
            }
        }
        return result;
    }

    /** The history kept on this device, as the server would give it. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId,
            RemoteHistoryMsgOption option, ResultCallback<List<Message>> callback) {
        callback.onSuccess(page(MessageStore.getInstance().messages(type, targetId, null), option.getDataTime(),
                option.getCount(), option.getOrder() == RemoteHistoryMsgOption.PullOrder.DESCEND));
    }

    /** Replaces the message's content with a recall notice, kept in its place. */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        Message stored = message == null ? null : MessageStore.getInstance().getMessage(message.getMessageId());
        if (stored == null) {
            callback.onError(ErrorCode.MESSAGE_NOT_FOUND);
            return;
        }
        // pushContent is ignored here; in the SDK it is the push notification text for the recall.
        RecallNotificationMessage recall = new RecallNotificationMessage(currentUserId, System.currentTimeMillis(),
                stored.getObjectName());
        stored.setContent(recall);
        MessageStore.getInstance().update(stored);
        callback.onSuccess(recall);
    }

    /**
     * The listener hears of changes that other users make; the stand-in has no other users online,
     * so it is kept and never called.
     */
    public void setMessageExpansionListener(MessageExpansionListener listener) {
    }

    /** Adds or replaces keys in the expansion of the message with this unique id. */
    public void updateMessageExpansion(Map<String, String> expansion, String messageUId, OperationCallback callback) {
        if (expansion == null || TextUtils.isEmpty(messageUId)) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
        } else if (MessageStore.getInstance().putExpansion(messageUId, new HashMap<>(expansion))) {
            callback.onSuccess();
        } else {
            callback.onError(ErrorCode.MESSAGE_NOT_FOUND);
        }
    }

    public void getNotificationQuietHours(GetNotificationQuietHoursCallback callback) {
        callback.onSuccess(quietStartTime, quietSpanMinutes);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        // Only a positive span is checked here; the SDK also refuses spans of 1440 minutes or
        // more.
        if (TextUtils.isEmpty(startTime) || spanMinutes <= 0) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        quietStartTime = startTime;
        quietSpanMinutes = spanMinutes;
        callback.onSuccess();
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        quietStartTime = "";
        quietSpanMinutes = 0;
        callback.onSuccess();
    }
}
