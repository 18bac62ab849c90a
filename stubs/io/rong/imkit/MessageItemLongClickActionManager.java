// Stand-in for the IM SDK kit's long-click menu state (io.rong.imkit.MessageItemLongClickActionManager):
// the menu dialog that is open and the message it is open for.
package io.rong.imkit;

import android.app.Dialog;

import io.rong.imlib.model.Message;

public final class MessageItemLongClickActionManager {

    private static final MessageItemLongClickActionManager INSTANCE = new MessageItemLongClickActionManager();

    private Dialog longClickDialog;
    private Message longClickMessage;

    private MessageItemLongClickActionManager() {
    }

    public static MessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    public void setLongClickDialog(Dialog dialog) {
        longClickDialog = dialog;
    }

    public void setLongClickMessage(Message message) {
        longClickMessage = message;
    }
}
