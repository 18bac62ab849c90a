// Stand-in for the IM SDK kit's page event (io.rong.imkit.event.uievent.ToastEvent): Show this text briefly.
package io.rong.imkit.event.uievent;

public class ToastEvent implements PageEvent {
    public String message;

    public ToastEvent(String message) {
        this.message = message;
    }
}
