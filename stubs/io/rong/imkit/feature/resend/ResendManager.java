// Stand-in for the IM SDK kit's resend queue (io.rong.imkit.feature.resend.ResendManager): the ids
// of messages that failed because there was no connection; they are sent again on the next connect
// (IMCenter).
package io.rong.imkit.feature.resend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ResendManager {

    private static final ResendManager INSTANCE = new ResendManager();

    private final Set<Integer> messageIds = new LinkedHashSet<>();

    private ResendManager() {
    }

    public static ResendManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addResendMessage(int messageId) {
        messageIds.add(messageId);
    }

    public synchronized boolean needResend(int messageId) {
        return messageIds.contains(messageId);
    }

    public synchronized void removeResendMessage(int messageId) {
        messageIds.remove(messageId);
    }

    /** Empties the queue and gives the ids it held, in the order they failed. */
    public synchronized List<Integer> takeAll() {
        List<Integer> ids = new ArrayList<>(messageIds);
        messageIds.clear();
        return ids;
    }
}
