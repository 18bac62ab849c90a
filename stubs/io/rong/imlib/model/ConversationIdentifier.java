// Stand-in for the IM SDK's conversation key (io.rong.imlib.model.ConversationIdentifier): a
// conversation type with its target id.
package io.rong.imlib.model;

public class ConversationIdentifier {

    private final Conversation.ConversationType type;
    private final String targetId;

    public ConversationIdentifier(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }
}
