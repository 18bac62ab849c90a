// Stand-in for the IM SDK's per-message push settings (io.rong.imlib.model.MessagePushConfig): the
// push title and text, whether the text shows even when the user hides push details, and the
// Android notification id.
package io.rong.imlib.model;

public class MessagePushConfig {

    /** The Android part of the push settings. */
    public static class AndroidConfig {
        private String notificationId;

        public String getNotificationId() {
            return notificationId;
        }
    }

    /**
     * Unlike the SDK, nothing sets these, so every getter gives null or false.
     */
    private String pushTitle;
    private String pushContent;
    private boolean forceShowDetailContent;
    private AndroidConfig androidConfig;

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public boolean isForceShowDetailContent() {
        return forceShowDetailContent;
    }

    public AndroidConfig getAndroidConfig() {
        return androidConfig;
    }
}
