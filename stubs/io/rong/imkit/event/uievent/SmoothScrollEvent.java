// Stand-in for the IM SDK kit's page event (io.rong.imkit.event.uievent.SmoothScrollEvent): Scroll smoothly to the message at this position.
package io.rong.imkit.event.uievent;

public class SmoothScrollEvent implements PageEvent {
    public int position;

    public SmoothScrollEvent(int position) {
        this.position = position;
    }
}
