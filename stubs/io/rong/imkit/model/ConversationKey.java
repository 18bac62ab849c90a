// Stand-in for the IM SDK kit's conversation key (io.rong.imkit.model.ConversationKey): one string
// for a target id with its conversation type.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class ConversationKey {

    private final String key;

    private ConversationKey(String key) {
        this.key = key;
    }

    public static ConversationKey obtain(String targetId, Conversation.ConversationType type) {
        return new ConversationKey(targetId + "|" + type.getName());
    }

    public String getKey() {
        return key;
    }
}
