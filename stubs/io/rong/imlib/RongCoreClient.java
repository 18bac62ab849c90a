// Stand-in for the IM SDK's core client (io.rong.imlib.RongCoreClient): history pages, search and
// unread @-mentions over the messages kept on this device (MessageStore). Callbacks run on the
// caller's thread before the call returns.
package io.rong.imlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongCoreClient {

    private static final RongCoreClient INSTANCE = new RongCoreClient();

    private RongCoreClient() {
    }

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /**
     * Up to option.count messages sent before option.dataTime (DESCEND, newest first) or after it
     * (ASCEND, oldest first).
     */
    public void getMessages(Conversation.ConversationType type, String targetId, HistoryMessageOption option,
                            IRongCoreCallback.IGetMessageCallback callback) {
        if (type == null || TextUtils.isEmpty(targetId) || option == null) {
            callback.onComplete(null, IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
            return;
        }
        callback.onComplete(RongIMClient.page(MessageStore.getInstance().messages(type, targetId, null),
                option.getDataTime(), option.getCount(), option.getOrder() == HistoryMessageOption.PullOrder.DESCEND),
                IRongCoreEnum.CoreErrorCode.SUCCESS);
    }

    /**
     * Text messages whose text holds the keyword (any case), sent within [startTime, endTime];
     * newest first, skipping offset matches and giving at most count.
     */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, long startTime,
                               long endTime, int offset, int count,
                               IRongCoreCallback.ResultCallback<List<Message>> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || TextUtils.isEmpty(keyword)) {
            callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
            return;
        }
        String needle = keyword.toLowerCase(Locale.ROOT);
        List<Message> all = MessageStore.getInstance().messages(type, targetId, null);
        List<Message> result = new ArrayList<>();
        int skipped = 0;
        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
            Message message = all.get(i);
            // Only TextMessage content is searched here; the SDK matches any content type by the
            // words its getSearchableWord() returns, so file and custom messages can match too.
            if (message.getSentTime() < startTime || message.getSentTime() > endTime
                    || !(message.getContent() instanceof TextMessage)) {
                continue;
            }
            String text = ((TextMessage) message.getContent()).getContent();
            if (text != null && text.toLowerCase(Locale.ROOT).contains(needle)) {
                if (skipped < offset) {
                    skipped++;
                } else {
                    result.add(message);
                }
            }
        }
        callback.onSuccess(result);
    }

    /** Received, unread messages that @-mention the connected user; at most count, oldest or newest first. */
    public void getUnreadMentionedMessages(Conversation.ConversationType type, String targetId, int count,
                                           boolean desc, IRongCoreCallback.ResultCallback<List<Message>> callback) {
        List<Message> all = MessageStore.getInstance().messages(type, targetId, null);
        List<Message> result = new ArrayList<>();
        for (int n = 0; n < all.size() && result.size() < count; n++) {
            Message message = all.get(desc ? all.size() - 1 - n : n);
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && !message.getReceivedStatus().isRead() && MessageStore.mentionsMe(message)) {
                result.add(message);
            }
        }
        callback.onSuccess(result);
    }
}
