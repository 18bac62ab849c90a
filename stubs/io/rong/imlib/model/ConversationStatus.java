// Stand-in for the IM SDK's conversation status change (io.rong.imlib.model.ConversationStatus): the
// notification setting of one conversation, as reported to ConversationStatusListener.
package io.rong.imlib.model;

public class ConversationStatus {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final Conversation.ConversationNotificationStatus notifyStatus;

    public ConversationStatus(Conversation.ConversationType conversationType, String targetId,
                              Conversation.ConversationNotificationStatus notifyStatus) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.notifyStatus = notifyStatus;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationNotificationStatus getNotifyStatus() {
        return notifyStatus;
    }
}
