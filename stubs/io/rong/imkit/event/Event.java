// Stand-in for the IM SDK kit's events (io.rong.imkit.event.Event).
package io.rong.imkit.event;

import io.rong.imkit.event.uievent.PageEvent;
import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {

    /** A page of older (RefreshFinish) or newer (LoadFinish) messages has been loaded. */
    public static class RefreshEvent implements PageEvent {
        public RefreshState state;

        public RefreshEvent(RefreshState state) {
            this.state = state;
        }
    }
}
