// Stand-in for the IM SDK kit's page event (io.rong.imkit.event.uievent.ScrollToEndEvent): Scroll the list to its last message.
package io.rong.imkit.event.uievent;

public class ScrollToEndEvent implements PageEvent {
}
