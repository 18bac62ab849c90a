// Stand-in for the IM SDK's message (io.rong.imlib.model.Message): a content with the conversation
// it belongs to, its sender, direction, state, times, unique id and key/value expansion; parcelable
// (with its content) so that it can be handed to another screen.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

public class Message implements Parcelable {

    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SentStatus {
        SENDING, FAILED, SENT, RECEIVED, READ, CANCELED
    }

    /** What the receiver has done with a message: read or not. */
    public static class ReceivedStatus {
        private boolean read;

        public ReceivedStatus(boolean read) {
            this.read = read;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead() {
            read = true;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(false);
    private SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;
    private HashMap<String, String> expansion;
    private boolean canIncludeExpansion;
    /**
     * Neither this nor the push config below is ever set in this stub, which has no setters for
     * them, so both getters always give null; the SDK's Message has setters for both.
     */
    private MessageConfig messageConfig;
    private MessagePushConfig messagePushConfig;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.setTargetId(targetId);
        message.setConversationType(type);
        message.setContent(content);
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    /** The type name of the content: the value of its class's MessageTag. */
    public String getObjectName() {
        if (objectName == null && content != null) {
            MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
            if (tag != null) {
                objectName = tag.value();
            }
        }
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
        if (content != null) {
            MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
            if (tag != null) {
                objectName = tag.value();
            }
        }
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public HashMap<String, String> getExpansion() {
        return expansion;
    }

    public void setExpansion(HashMap<String, String> expansion) {
        this.expansion = expansion;
    }

    public boolean isCanIncludeExpansion() {
        return canIncludeExpansion;
    }

    public void setCanIncludeExpansion(boolean canIncludeExpansion) {
        this.canIncludeExpansion = canIncludeExpansion;
    }

    public MessageConfig getMessageConfig() {
        return messageConfig;
    }

    public MessagePushConfig getMessagePushConfig() {
        return messagePushConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, conversationType == null ? null : conversationType.name());
        ParcelUtils.writeToParcel(dest, targetId);
        dest.writeInt(messageId);
        ParcelUtils.writeToParcel(dest, messageDirection == null ? null : messageDirection.name());
        ParcelUtils.writeToParcel(dest, senderUserId);
        dest.writeInt(receivedStatus != null && receivedStatus.isRead() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, sentStatus == null ? null : sentStatus.name());
        dest.writeLong(receivedTime);
        dest.writeLong(sentTime);
        ParcelUtils.writeToParcel(dest, getObjectName());
        dest.writeParcelable(content, flags);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, uId);
        dest.writeSerializable(expansion);
        dest.writeInt(canIncludeExpansion ? 1 : 0);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            Message message = new Message();
            String type = ParcelUtils.readFromParcel(source);
            message.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            message.targetId = ParcelUtils.readFromParcel(source);
            message.messageId = source.readInt();
            String direction = ParcelUtils.readFromParcel(source);
            message.messageDirection = direction == null ? null : MessageDirection.valueOf(direction);
            message.senderUserId = ParcelUtils.readFromParcel(source);
            message.receivedStatus = new ReceivedStatus(source.readInt() == 1);
            String status = ParcelUtils.readFromParcel(source);
            message.sentStatus = status == null ? null : SentStatus.valueOf(status);
            message.receivedTime = source.readLong();
            message.sentTime = source.readLong();
            message.objectName = ParcelUtils.readFromParcel(source);
            message.content = source.readParcelable(Message.class.getClassLoader());
            message.extra = ParcelUtils.readFromParcel(source);
            message.uId = ParcelUtils.readFromParcel(source);
            message.expansion = (HashMap<String, String>) source.readSerializable();
            message.canIncludeExpansion = source.readInt() == 1;
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
