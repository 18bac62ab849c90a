// Stand-in for the IM SDK kit's item look settings
// (io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig): which parts around a
// message's content its item shows.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {

    /** The sender's portrait beside the content. */
    public boolean showPortrait = true;
    /** A bubble behind the content. */
    public boolean showContentBubble = true;
    /** A spinner while the message is being sent. */
    public boolean showProgress = true;
    /** Read receipts (the stand-in has no receipts to show). */
    public boolean showReadState = false;
}
