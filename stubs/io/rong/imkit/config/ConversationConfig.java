// Stand-in for the IM SDK kit's conversation page settings (io.rong.imkit.config.ConversationConfig):
// the message item providers (the app's, then the kit's own for voice, recall notices and unknown
// contents), the summaries they give, and which bars and titles the page shows.
package io.rong.imkit.config;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.RecallNotificationMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.UnknownMessageItemProvider;
import io.rong.imkit.event.uievent.PageEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ConversationConfig {

    /** Sees the conversation page's events before the page; true when it handled one. */
    public interface ViewProcessor {
        boolean handlePageEvent(PageEvent event);
    }

    /** Sees taps in the conversation page; true when it handled one. */
    public interface ConversationClickListener {
        boolean onMessageLinkClick(Context context, String link, Message message);
    }

    private final List<IMessageProvider<UiMessage>> appProviders = new ArrayList<>();
    private final List<IMessageProvider<UiMessage>> kitProviders = new ArrayList<>();
    private List<IMessageProvider<UiMessage>> providers;

    ConversationConfig() {
        kitProviders.add(new HQVoiceMessageItemProvider());
        kitProviders.add(new RecallNotificationMessageItemProvider());
        kitProviders.add(new UnknownMessageItemProvider());
    }

    /** Adds an app provider; app providers come before the kit's, in the order they were added. */
    public synchronized void addMessageProvider(IMessageProvider<UiMessage> provider) {
        appProviders.add(provider);
        providers = null;
    }

    /** Every provider, in the order they are asked; the last one takes any content. */
    public synchronized List<IMessageProvider<UiMessage>> getMessageListProvider() {
        if (providers == null) {
            List<IMessageProvider<UiMessage>> all = new ArrayList<>(appProviders);
            all.addAll(kitProviders);
            providers = Collections.unmodifiableList(all);
        }
        return providers;
    }

    private IMessageProvider<UiMessage> providerOf(MessageContent content) {
        for (IMessageProvider<UiMessage> provider : getMessageListProvider()) {
            if (provider.isSummaryType(content)) {
                return provider;
            }
        }
        return null;
    }

    /** The one-line text of a content, from its provider. */
    public Spannable getMessageSummary(Context context, MessageContent content) {
        IMessageProvider<UiMessage> provider = content == null ? null : providerOf(content);
        Spannable summary = provider == null ? null : provider.getSummary(context, content);
        return summary != null ? summary : new SpannableString(context.getString(R.string.rc_message_unknown));
    }

    /** Whether the summary of a content is shown after its sender's name. */
    public boolean showSummaryWithName(MessageContent content) {
        IMessageProvider<UiMessage> provider = content == null ? null : providerOf(content);
        return provider != null && provider.showSummaryWithName(content);
    }

    /** Received messages show their sender's name in group chats. */
    public boolean isShowReceiverUserTitle(Conversation.ConversationType type) {
        return type == Conversation.ConversationType.GROUP;
    }

    public boolean isShowNewMessageBar(Conversation.ConversationType type) {
        return true;
    }

    public boolean isShowHistoryMessageBar(Conversation.ConversationType type) {
        return true;
    }

    /** The app adds none. */
    public List<ViewProcessor> getViewProcessors() {
        return Collections.emptyList();
    }

    /** The app sets none. */
    public ConversationClickListener getConversationClickListener() {
        return null;
    }
}
