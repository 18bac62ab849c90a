// Stand-in for the IM SDK kit's unread counter (io.rong.imkit.manager.UnReadMessageManager): tells
// each observer the number of unread messages in the conversation types it watches, when it starts
// watching and whenever the messages change (IMCenter), on the main thread.
package io.rong.imkit.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;

public final class UnReadMessageManager {

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();

    private final Map<IUnReadMessageObserver, List<Conversation.ConversationType>> observers = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private UnReadMessageManager() {
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addForeverObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        observers.put(observer, Arrays.asList(types));
        notify(observer);
    }

    public void removeForeverObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }

    /** Counts again for every observer. */
    public void refresh() {
        for (IUnReadMessageObserver observer : observers.keySet()) {
            notify(observer);
        }
    }

    private void notify(IUnReadMessageObserver observer) {
        List<Conversation.ConversationType> types = observers.get(observer);
        if (types == null) {
            return;
        }
        int count = 0;
        for (Conversation conversation : MessageStore.getInstance().conversations()) {
            if (types.contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        int total = count;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observer.onCountChanged(total);
        } else {
            main.post(() -> observer.onCountChanged(total));
        }
    }
}
