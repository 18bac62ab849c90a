// Stand-in for the IM SDK kit's message list model
// (io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel): the messages of one
// conversation that its page shows, a page at a time from the store (older ones on refresh, newer
// ones on load-more), kept up to date with the messages sent from this device and the senders'
// profiles, and the events that tell the page to finish refreshing or to scroll.
package io.rong.imkit.conversation.messgelist.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.messgelist.provider.MessageClickType;
import io.rong.imkit.event.Event;
import io.rong.imkit.event.uievent.PageEvent;
import io.rong.imkit.event.uievent.ScrollEvent;
import io.rong.imkit.event.uievent.ScrollToEndEvent;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MessageViewModel extends AndroidViewModel
        implements IMCenter.MessageEventListener, RongUserInfoManager.UserDataObserver {

    private static final int PAGE_COUNT = 20;

    private final MutableLiveData<List<UiMessage>> uiMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<PageEvent> pageEventLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> newMessageUnreadLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> historyMessageUnreadLiveData = new MutableLiveData<>();
    private final List<UiMessage> uiMessages = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ConversationIdentifier conversation;
    private boolean remoteMessageLoadFinish;

    public MessageViewModel(@NonNull Application application) {
        super(application);
        IMCenter.getInstance().addMessageEventListener(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
    }

    public MutableLiveData<List<UiMessage>> getUiMessageLiveData() {
        return uiMessageLiveData;
    }

    public MutableLiveData<PageEvent> getPageEventLiveData() {
        return pageEventLiveData;
    }

    /** Messages received while the list was not at its end (none arrive without an IM server). */
    public MutableLiveData<Integer> getNewMessageUnreadLiveData() {
        return newMessageUnreadLiveData;
    }

    /** Messages that were unread when the conversation was opened. */
    public MutableLiveData<Integer> getHistoryMessageUnreadLiveData() {
        return historyMessageUnreadLiveData;
    }

    public Conversation.ConversationType getCurConversationType() {
        return conversation == null ? null : conversation.getType();
    }

    /** Whether the oldest message of the conversation has been loaded. */
    public boolean isRemoteMessageLoadFinish() {
        return remoteMessageLoadFinish;
    }

    /** Shows this conversation from its newest page. */
    public void bindConversation(ConversationIdentifier identifier, Bundle bundle) {
        conversation = identifier;
        uiMessages.clear();
        int unread = 0;
        for (Conversation item : MessageStore.getInstance().conversations()) {
            if (item.getConversationType() == identifier.getType() && item.getTargetId().equals(identifier.getTargetId())) {
                unread = item.getUnreadMessageCount();
            }
        }
        historyMessageUnreadLiveData.setValue(unread);
        List<Message> newest = load(0, HistoryMessageOption.PullOrder.DESCEND);
        Collections.reverse(newest);
        addAll(0, newest);
        remoteMessageLoadFinish = newest.size() < PAGE_COUNT;
        publish();
        pageEventLiveData.setValue(new ScrollToEndEvent());
    }

    private List<Message> load(long dataTime, HistoryMessageOption.PullOrder order) {
        HistoryMessageOption option = new HistoryMessageOption();
        option.setDataTime(dataTime);
        option.setCount(PAGE_COUNT);
        option.setOrder(order);
        List<Message> result = new ArrayList<>();
        RongCoreClient.getInstance().getMessages(conversation.getType(), conversation.getTargetId(), option,
                (messages, errorCode) -> {
                    if (messages != null) {
                        result.addAll(messages);
                    }
                });
        return result;
    }

    private void addAll(int index, List<Message> messages) {
        List<UiMessage> items = new ArrayList<>();
        for (Message message : messages) {
            items.add(new UiMessage(message));
        }
        uiMessages.addAll(index, items);
    }

    /** Loads the page before the first message shown and keeps that message in view. */
    public void onRefresh() {
        if (conversation == null) {
            return;
        }
        long oldest = uiMessages.isEmpty() ? 0 : uiMessages.get(0).getSentTime();
        List<Message> older = load(oldest, HistoryMessageOption.PullOrder.DESCEND);
        Collections.reverse(older);
        addAll(0, older);
        remoteMessageLoadFinish = older.size() < PAGE_COUNT;
        publish();
        pageEventLiveData.setValue(new Event.RefreshEvent(RefreshState.RefreshFinish));
        if (!older.isEmpty()) {
            pageEventLiveData.setValue(new ScrollEvent(older.size()));
        }
    }

    /** Loads the page after the last message shown. */
    public void onLoadMore() {
        if (conversation == null) {
            return;
        }
        long newest = uiMessages.isEmpty() ? 0 : uiMessages.get(uiMessages.size() - 1).getSentTime();
        List<Message> newer = load(newest, HistoryMessageOption.PullOrder.ASCEND);
        addAll(uiMessages.size(), newer);
        publish();
        pageEventLiveData.setValue(new Event.RefreshEvent(RefreshState.LoadFinish));
    }

    /** Shows just these messages (e.g. one that was searched for); refresh and load-more fill in around them. */
    public void onReloadMessage(List<Message> messages) {
        uiMessages.clear();
        if (messages != null) {
            List<Message> sorted = new ArrayList<>();
            for (Message message : messages) {
                if (message != null) {
                    sorted.add(message);
                }
            }
            Collections.sort(sorted, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
            addAll(0, sorted);
        }
        publish();
    }

    /** The conversation is on screen: its messages count as read. */
    public void onResume() {
        if (conversation != null
                && MessageStore.getInstance().markRead(conversation.getType(), conversation.getTargetId())) {
            UnReadMessageManager.getInstance().refresh();
        }
    }

    /** Nothing to keep: the stand-in keeps no drafts. */
    public void onPause() {
    }

    /** The page is gone from the screen: a voice message stops. */
    public void onStop() {
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        }
    }

    /** The page reports its scrolling for the new-message bar; without received messages there is none to clear. */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy, int headerCount, int footerCount) {
    }

    /** A tap on a failed message's mark sends it again. */
    public void onViewClick(int clickType, UiMessage data) {
        if (clickType == MessageClickType.WARNING_CLICK && data != null
                && data.getState() == UiMessage.STATE_ERROR) {
            IMCenter.getInstance().resendMessage(data.getMessage());
        }
    }

    /** The kit's own long-click menu has no actions (the app shows its own menu), so nothing is shown. */
    public boolean onViewLongClick(int clickType, UiMessage data) {
        return false;
    }

    private boolean isCurrent(Conversation.ConversationType type, String targetId) {
        return conversation != null && conversation.getType() == type
                && conversation.getTargetId().equals(targetId);
    }

    private int indexOf(int messageId) {
        for (int i = 0; i < uiMessages.size(); i++) {
            if (uiMessages.get(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    private void publish() {
        uiMessageLiveData.setValue(new ArrayList<>(uiMessages));
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    @Override
    public void onMessageAttached(Message message) {
        onMain(() -> {
            if (isCurrent(message.getConversationType(), message.getTargetId()) && indexOf(message.getMessageId()) < 0) {
                uiMessages.add(new UiMessage(message));
                publish();
                pageEventLiveData.setValue(new ScrollToEndEvent());
            }
        });
    }

    @Override
    public void onMessageChanged(Message message) {
        onMain(() -> {
            int index = indexOf(message.getMessageId());
            if (index >= 0 && isCurrent(message.getConversationType(), message.getTargetId())) {
                uiMessages.get(index).setMessage(message);
                publish();
            }
        });
    }

    @Override
    public void onMessageProgress(Message message, int progress) {
        onMain(() -> {
            int index = indexOf(message.getMessageId());
            if (index >= 0 && isCurrent(message.getConversationType(), message.getTargetId())) {
                uiMessages.get(index).setProgress(progress);
                publish();
            }
        });
    }

    @Override
    public void onMessagesDeleted(Conversation.ConversationType type, String targetId, int[] messageIds) {
        onMain(() -> {
            if (!isCurrent(type, targetId)) {
                return;
            }
            boolean removed = false;
            for (int id : messageIds) {
                int index = indexOf(id);
                if (index >= 0) {
                    uiMessages.remove(index);
                    removed = true;
                }
            }
            if (removed) {
                publish();
            }
        });
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        onMain(() -> {
            boolean updated = false;
            for (UiMessage item : uiMessages) {
                if (info.getUserId().equals(item.getSenderUserId())) {
                    item.setUserInfo(info);
                    updated = true;
                }
            }
            if (updated) {
                publish();
            }
        });
    }

    @Override
    public void onGroupUpdate(Group group) {
    }

    /**
     * This is empty here, so a changed group nickname never reaches the messages already in the
     * list. The kit's own model applies the new nickname to that member's messages and publishes
     * the list again.
     */
    @Override
    public void onGroupUserInfoUpdate(GroupUserInfo info) {
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeMessageEventListener(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
    }
}
