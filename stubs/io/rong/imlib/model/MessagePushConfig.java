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

        public void setNotificationId(String notificationId) {
            this.notificationId = notificationId;
        }
    }

    private String pushTitle;
    private String pushContent;
    private boolean forceShowDetailContent;
    private AndroidConfig androidConfig;

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public boolean isForceShowDetailContent() {
        return forceShowDetailContent;
    }

    public void setForceShowDetailContent(boolean forceShowDetailContent) {
        this.forceShowDetailContent = forceShowDetailContent;
    }

    public AndroidConfig getAndroidConfig() {
        return androidConfig;
    }

    public void setAndroidConfig(AndroidConfig androidConfig) {
        this.androidConfig = androidConfig;
    }
}
