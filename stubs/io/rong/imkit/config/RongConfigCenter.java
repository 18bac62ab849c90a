// Stand-in for the IM SDK kit's settings (io.rong.imkit.config.RongConfigCenter): the conversation
// page settings with the message item providers, and the feature settings.
package io.rong.imkit.config;

public final class RongConfigCenter {

    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();
    private static final FeatureConfig FEATURE_CONFIG = new FeatureConfig();

    private RongConfigCenter() {
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }

    public static FeatureConfig featureConfig() {
        return FEATURE_CONFIG;
    }
}
