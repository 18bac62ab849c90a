// Stand-in for the IM SDK kit's page event (io.rong.imkit.event.uievent.ShowLongClickDialogEvent):
// offer the long-click actions of a message.
package io.rong.imkit.event.uievent;

import io.rong.imkit.conversation.messgelist.viewmodel.MessageItemLongClickBean;

public class ShowLongClickDialogEvent implements PageEvent {
    public MessageItemLongClickBean bean;

    public ShowLongClickDialogEvent(MessageItemLongClickBean bean) {
        this.bean = bean;
    }
}
