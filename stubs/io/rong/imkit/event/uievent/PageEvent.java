// Stand-in for the IM SDK kit's conversation page events (io.rong.imkit.event.uievent.PageEvent):
// what the message list model asks its page to do.
package io.rong.imkit.event.uievent;

public interface PageEvent {
}
