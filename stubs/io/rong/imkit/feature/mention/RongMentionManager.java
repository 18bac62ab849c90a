// Stand-in for the IM SDK kit's @-mentions (io.rong.imkit.feature.mention.RongMentionManager): for
// the input box of each conversation it notices a typed "@" (and asks the listener to offer members),
// writes a chosen member's name after it, deletes such a "@name " at once, and on send marks the
// message with the members whose "@name" is still in the text.
package io.rong.imkit.feature.mention;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public final class RongMentionManager {

    /** Hears that "@" was typed in a conversation's input; true when it offers members. */
    public interface IMentionedInputListener {
        boolean onMentioned(Conversation.ConversationType conversationType, String targetId);
    }

    /** The input box of one conversation and the members mentioned in it (id to name). */
    private static final class Input {
        final EditText editText;
        final Map<String, String> members = new LinkedHashMap<>();

        Input(EditText editText) {
            this.editText = editText;
        }
    }

    private static final RongMentionManager INSTANCE = new RongMentionManager();

    private final Map<String, Input> inputs = new HashMap<>();
    private Input current;
    private IMentionedInputListener mentionedInputListener;

    private RongMentionManager() {
    }

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "|" + targetId;
    }

    /** Makes this input box the conversation's, and the current one. */
    public void createInstance(Conversation.ConversationType type, String targetId, EditText editText) {
        Input input = inputs.get(key(type, targetId));
        if (input == null || input.editText != editText) {
            input = new Input(editText);
            inputs.put(key(type, targetId), input);
        }
        current = input;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    /** count characters were typed at start; a single "@" asks the listener. */
    public void onTextChanged(Context context, Conversation.ConversationType type, String targetId, int start,
                              int count, String text, EditText editText) {
        if (count == 1 && start >= 0 && start < text.length() && text.charAt(start) == '@'
                && mentionedInputListener != null) {
            mentionedInputListener.onMentioned(type, targetId);
        }
    }

    /** Writes the member's name after the "@" before the cursor (or "@name" when there is none). */
    public void mentionMember(UserInfo userInfo) {
        if (current == null || userInfo == null || userInfo.getUserId() == null) {
            return;
        }
        EditText editText = current.editText;
        Editable text = editText.getText();
        int cursor = Math.max(0, editText.getSelectionStart());
        String name = userInfo.getName() == null ? userInfo.getUserId() : userInfo.getName();
        String insert = (cursor > 0 && text.charAt(cursor - 1) == '@' ? "" : "@") + name + " ";
        text.insert(cursor, insert);
        editText.setSelection(cursor + insert.length());
        current.members.put(userInfo.getUserId(), name);
    }

    /**
     * A delete with the cursor right after "@name " (or "@name") of a mentioned member removes the
     * whole mention; the last character is left to the delete key itself.
     */
    public void onDeleteClick(Conversation.ConversationType type, String targetId, EditText editText, int cursorPos) {
        Input input = inputs.get(key(type, targetId));
        if (input == null || cursorPos <= 0) {
            return;
        }
        Editable text = editText.getText();
        String before = text.subSequence(0, Math.min(cursorPos, text.length())).toString();
        Iterator<Map.Entry<String, String>> it = input.members.entrySet().iterator();
        while (it.hasNext()) {
            String mention = "@" + it.next().getValue();
            for (String block : new String[]{mention + " ", mention}) {
                if (before.endsWith(block)) {
                    text.delete(cursorPos - block.length(), cursorPos - 1);
                    it.remove();
                    return;
                }
            }
        }
    }

    /** Marks the message with the members still mentioned in the input, and forgets them. */
    public void onSendToggleClick(Message message, EditText editText) {
        if (current == null || current.editText != editText || message == null || message.getContent() == null) {
            return;
        }
        String text = editText.getText().toString();
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> member : current.members.entrySet()) {
            if (text.contains("@" + member.getValue())) {
                ids.add(member.getKey());
            }
        }
        current.members.clear();
        if (!ids.isEmpty()) {
            message.getContent().setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, ids, null));
        }
    }
}
