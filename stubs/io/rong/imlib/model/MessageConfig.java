// Stand-in for the IM SDK's per-message settings (io.rong.imlib.model.MessageConfig): whether the
// message may raise a notification.
package io.rong.imlib.model;

public class MessageConfig {

    private boolean disableNotification;

    /**
     * Always false: unlike the SDK, the stub has no way to set it.
     */
    public boolean isDisableNotification() {
        return disableNotification;
    }
}
