// Stand-in for the IM SDK kit's long-click action (io.rong.imkit.MessageItemLongClickAction): one
// entry of a message's long-click menu: its title, its place (higher priority first) and what it does.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.model.UiMessage;

public class MessageItemLongClickAction {

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UiMessage message);
    }

    private final int titleRes;
    public int priority;
    public MessageItemLongClickListener listener;

    public MessageItemLongClickAction(int titleRes, int priority, MessageItemLongClickListener listener) {
        this.titleRes = titleRes;
        this.priority = priority;
        this.listener = listener;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }
}
