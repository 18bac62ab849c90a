// Stand-in for the IM SDK kit's list item (io.rong.imkit.model.UiMessage): a message as the message
// list shows it: the message, its sender's profile, its sending state and upload progress, and the
// text the item provider built for it.
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import java.util.HashMap;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UiMessage {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_CANCEL = 3;

    private Message message;
    private UserInfo userInfo;
    private int progress;
    private SpannableStringBuilder contentSpannable;
    private boolean change;

    /** The sender's profile, or one that names the sender by id until the profile is known. */
    public UiMessage(Message message) {
        setMessage(message);
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        userInfo = info != null ? info : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The name shown for the sender. */
    public String getDisplayName() {
        return userInfo == null ? message.getSenderUserId() : userInfo.getName();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public String getUId() {
        return message.getUId();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public String getObjectName() {
        return message.getObjectName();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public String getExtra() {
        return message.getExtra();
    }

    public HashMap<String, String> getExpansion() {
        return message.getExpansion();
    }

    public void setExpansion(HashMap<String, String> expansion) {
        message.setExpansion(expansion);
        change = true;
    }

    /** Whether the item is picked in a list's multi-select mode; the stand-in's lists have none. */
    public boolean isEdit() {
        return false;
    }

    /** True once the item's expansion was replaced after it was made, so a list redraws it. */
    public boolean isChange() {
        return change;
    }

    /** STATE_PROGRESS while sending, STATE_ERROR when it failed, STATE_CANCEL when cancelled. */
    public int getState() {
        Message.SentStatus status = message.getSentStatus();
        if (status == Message.SentStatus.SENDING) {
            return STATE_PROGRESS;
        } else if (status == Message.SentStatus.FAILED) {
            return STATE_ERROR;
        } else if (status == Message.SentStatus.CANCELED) {
            return STATE_CANCEL;
        }
        return STATE_NORMAL;
    }

    /** Upload progress in percent while a media message is sent. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public SpannableStringBuilder getContentSpannable() {
        return contentSpannable;
    }

    public void setContentSpannable(SpannableStringBuilder contentSpannable) {
        this.contentSpannable = contentSpannable;
    }
}
