// Part of the IM SDK stand-in (io.rong.*): the message store that the SDK keeps on the device,
// held in memory for the life of the process. Each message is kept with its content encoded
// (MessageContent.encode()) and is read back as a new Message whose content is decoded again by the
// content class's byte[] constructor, as it is after a database or the network.
package io.rong.imlib;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class MessageStore {

    private static final String TAG = "MessageStore";
    private static final MessageStore INSTANCE = new MessageStore();

    /** One stored message. */
    private static final class Record {
        int messageId;
        String uId;
        Conversation.ConversationType type;
        String targetId;
        String senderUserId;
        Message.MessageDirection direction;
        Message.SentStatus sentStatus;
        boolean read;
        long sentTime;
        long receivedTime;
        String objectName;
        byte[] content;
        MessageContent original;
        String extra;
        HashMap<String, String> expansion;
        boolean canIncludeExpansion;
    }

    private final Map<String, List<Record>> conversations = new LinkedHashMap<>();
    private final Map<String, Class<? extends MessageContent>> contentTypes = new HashMap<>();
    private int nextMessageId = 1;
    private long lastTime;

    private MessageStore() {
    }

    public static MessageStore getInstance() {
        return INSTANCE;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "|" + targetId;
    }

    /** A time in ms that is never earlier than, nor equal to, the one before, so order is kept. */
    private long now() {
        long time = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = time;
        return time;
    }

    public synchronized void registerContentType(Class<? extends MessageContent> cls) {
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        if (tag != null) {
            contentTypes.put(tag.value(), cls);
        }
    }

    /** Whether messages with this content are kept and counted as unread (see MessageTag). */
    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED : tag.flag();
    }

    public static boolean isPersisted(MessageContent content) {
        return (flagOf(content) & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0;
    }

    /**
     * Stores a new message and gives it its id, unique id and time. A message whose content is not
     * kept (MessageTag) only gets those values.
     */
    public synchronized void insert(Message message) {
        MessageContent content = message.getContent();
        if (content != null) {
            registerContentType(content.getClass());
        }
        message.setMessageId(nextMessageId++);
        // In the SDK a message's unique id comes from the server once the message is sent; here
        // every inserted message gets a random one at once, whether or not it is ever sent.
        if (TextUtils.isEmpty(message.getUId())) {
            message.setUId(UUID.randomUUID().toString());
        }
        long time = now();
        // In the SDK a sent message's time is the server's; here it is this device's clock, pushed
        // forward by now() so that no two messages share a time.
        if (message.getSentTime() == 0) {
            message.setSentTime(time);
        }
        if (message.getReceivedTime() == 0) {
            message.setReceivedTime(time);
        }
        if (!isPersisted(content)) {
            return;
        }
        Record record = new Record();
        record.messageId = message.getMessageId();
        record.type = message.getConversationType();
        record.targetId = message.getTargetId();
        List<Record> list = conversations.get(key(record.type, record.targetId));
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(key(record.type, record.targetId), list);
        }
        list.add(record);
        write(record, message);
    }

    /** Writes the message's present state (status, times, content, extra, expansion) over the stored one. */
    public synchronized void update(Message message) {
        Record record = find(message.getMessageId());
        if (record != null) {
            write(record, message);
        }
    }

    private void write(Record record, Message message) {
        record.uId = message.getUId();
        record.senderUserId = message.getSenderUserId();
        record.direction = message.getMessageDirection();
        record.sentStatus = message.getSentStatus();
        record.read = message.getReceivedStatus() != null && message.getReceivedStatus().isRead();
        record.sentTime = message.getSentTime();
        record.receivedTime = message.getReceivedTime();
        record.objectName = message.getObjectName();
        record.original = message.getContent();
        record.content = message.getContent() == null ? null : message.getContent().encode();
        record.extra = message.getExtra();
        record.expansion = message.getExpansion() == null ? null : new HashMap<>(message.getExpansion());
        record.canIncludeExpansion = message.isCanIncludeExpansion();
    }

    private Record find(int messageId) {
        for (List<Record> list : conversations.values()) {
            for (Record record : list) {
                if (record.messageId == messageId) {
                    return record;
                }
            }
        }
        return null;
    }

    private Record findByUId(String uId) {
        for (List<Record> list : conversations.values()) {
            for (Record record : list) {
                if (uId != null && uId.equals(record.uId)) {
                    return record;
                }
            }
        }
        return null;
    }

    private Message read(Record record) {
        Message message = new Message();
        message.setMessageId(record.messageId);
        message.setUId(record.uId);
        message.setConversationType(record.type);
        message.setTargetId(record.targetId);
        message.setSenderUserId(record.senderUserId);
        message.setMessageDirection(record.direction);
        message.setSentStatus(record.sentStatus);
        message.setReceivedStatus(new Message.ReceivedStatus(record.read));
        message.setSentTime(record.sentTime);
        message.setReceivedTime(record.receivedTime);
        message.setContent(decode(record));
        message.setObjectName(record.objectName);
        message.setExtra(record.extra);
        message.setExpansion(record.expansion == null ? null : new HashMap<>(record.expansion));
        message.setCanIncludeExpansion(record.canIncludeExpansion);
        return message;
    }

    private MessageContent decode(Record record) {
        Class<? extends MessageContent> cls = contentTypes.get(record.objectName);
        if (cls != null && record.content != null) {
            try {
                Constructor<? extends MessageContent> constructor = cls.getConstructor(byte[].class);
                return constructor.newInstance((Object) record.content);
            } catch (ReflectiveOperationException | RuntimeException e) {
                RLog.e(TAG, "cannot decode " + record.objectName + ": " + e);
            }
        }
        return record.original;
    }

    public synchronized Message getMessage(int messageId) {
        Record record = find(messageId);
        return record == null ? null : read(record);
    }

    public synchronized Message getMessageByUId(String uId) {
        Record record = findByUId(uId);
        return record == null ? null : read(record);
    }

    /** Sets the expansion of the message with this unique id; false when there is no such message. */
    public synchronized boolean putExpansion(String uId, Map<String, String> values) {
        Record record = findByUId(uId);
        if (record == null) {
            return false;
        }
        if (record.expansion == null) {
            record.expansion = new HashMap<>();
        }
        record.expansion.putAll(values);
        record.canIncludeExpansion = true;
        return true;
    }

    public synchronized boolean delete(Conversation.ConversationType type, String targetId, int[] messageIds) {
        List<Record> list = conversations.get(key(type, targetId));
        if (list == null) {
            return false;
        }
        boolean removed = false;
        for (int id : messageIds) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).messageId == id) {
                    list.remove(i);
                    removed = true;
                }
            }
        }
        return removed;
    }

    /**
     * Messages of a conversation, in time order (oldest first); objectNames null means every type.
     */
    public synchronized List<Message> messages(Conversation.ConversationType type, String targetId,
                                               List<String> objectNames) {
        List<Message> result = new ArrayList<>();
        List<Record> list = conversations.get(key(type, targetId));
        if (list == null) {
            return result;
        }
        List<Record> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> a.sentTime != b.sentTime
                ? Long.compare(a.sentTime, b.sentTime) : Integer.compare(a.messageId, b.messageId));
        for (Record record : sorted) {
            if (objectNames == null || objectNames.contains(record.objectName)) {
                result.add(read(record));
            }
        }
        return result;
    }

    /** The conversations that hold messages, the latest first. */
    public synchronized List<Conversation> conversations() {
        List<Conversation> result = new ArrayList<>();
        for (List<Record> list : conversations.values()) {
            if (list.isEmpty()) {
                continue;
            }
            Record first = list.get(0);
            List<Message> messages = messages(first.type, first.targetId, null);
            Message latest = messages.get(messages.size() - 1);
            int unread = 0;
            int mentioned = 0;
            for (Message message : messages) {
                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                        && !message.getReceivedStatus().isRead()
                        && (flagOf(message.getContent()) & MessageTag.ISCOUNTED) != 0) {
                    unread++;
                    if (mentionsMe(message)) {
                        mentioned++;
                    }
                }
            }
            Conversation conversation = new Conversation();
            conversation.setConversationType(first.type);
            conversation.setTargetId(first.targetId);
            conversation.setUnreadMessageCount(unread);
            conversation.setMentionedCount(mentioned);
            conversation.setSenderUserId(latest.getSenderUserId());
            conversation.setSentTime(latest.getSentTime());
            conversation.setLatestMessage(latest.getContent());
            conversation.setMessage(latest);
            result.add(conversation);
        }
        // Conversations are ordered by their latest message's time only; the SDK also puts pinned
        // (top) conversations first.
        Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    /** Marks the received messages of a conversation read; false when none was unread. */
    public synchronized boolean markRead(Conversation.ConversationType type, String targetId) {
        List<Record> list = conversations.get(key(type, targetId));
        boolean changed = false;
        if (list != null) {
            for (Record record : list) {
                if (record.direction == Message.MessageDirection.RECEIVE && !record.read) {
                    record.read = true;
                    changed = true;
                }
            }
        }
        return changed;
    }

    /** Whether a message @-mentions the connected user (or everybody). */
    public static boolean mentionsMe(Message message) {
        MentionedInfo info = message.getContent() == null ? null : message.getContent().getMentionedInfo();
        if (info == null) {
            return false;
        }
        if (info.getType() == MentionedInfo.MentionedType.ALL) {
            return true;
        }
        String me = RongIMClient.getInstance().getCurrentUserId();
        return info.getType() == MentionedInfo.MentionedType.PART && info.getMentionedUserIdList() != null
                && me != null && info.getMentionedUserIdList().contains(me);
    }
}
