// Stand-in for the IM SDK kit's page event (io.rong.imkit.event.uievent.ScrollEvent): Jump to the message at this position.
package io.rong.imkit.event.uievent;

public class ScrollEvent implements PageEvent {
    public int position;

    public ScrollEvent(int position) {
        this.position = position;
    }
}
