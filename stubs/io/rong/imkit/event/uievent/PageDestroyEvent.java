// Stand-in for the IM SDK kit's page event (io.rong.imkit.event.uievent.PageDestroyEvent): Close the conversation page.
package io.rong.imkit.event.uievent;

public class PageDestroyEvent implements PageEvent {
}
