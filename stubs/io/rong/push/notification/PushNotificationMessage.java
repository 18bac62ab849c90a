// Stand-in for the IM SDK's push notification data (io.rong.push.notification.PushNotificationMessage):
// the conversation and sender a tapped push notification came from, and its push data.
package io.rong.push.notification;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderId;
    private final String pushData;

    public PushNotificationMessage(Conversation.ConversationType conversationType, String targetId,
                                   String senderId, String pushData) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderId = senderId;
        this.pushData = pushData;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getPushData() {
        return pushData;
    }
}
