// Part of the IM SDK kit stand-in (io.rong.imkit.*): the click types the kit's item views report to
// the page's IViewProviderListener (the app's own items report codes from 10000 up).
package io.rong.imkit.conversation.messgelist.provider;

public final class MessageClickType {

    public static final int CONTENT_CLICK = 1;
    public static final int CONTENT_LONG_CLICK = 2;
    public static final int WARNING_CLICK = 3;

    private MessageClickType() {
    }
}
