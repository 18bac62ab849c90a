// Stand-in for the IM SDK's text message (io.rong.message.TextMessage): the text with the shared
// content fields, as JSON and as a parcel.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {

    private String content;

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        JSONObject json = ContentFields.read(this, data);
        if (json != null) {
            content = json.optString("content", null);
        }
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = ContentFields.write(this);
            if (content != null) {
                json.put("content", content);
            }
            return ContentFields.bytes(json);
        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
            return new byte[0];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ContentFields.writeParcel(dest, this);
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            TextMessage message = new TextMessage();
            ContentFields.readParcel(source, message);
            message.content = ParcelUtils.readFromParcel(source);
            return message;
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
