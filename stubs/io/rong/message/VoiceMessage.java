// Stand-in for the IM SDK's older voice message (io.rong.message.VoiceMessage): an audio clip's
// address and its length in seconds, as such messages arrive from other clients.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends MessageContent {

    private Uri uri;
    private int duration;

    private VoiceMessage() {
    }

    /**
     * Reads the clip's address from a uri key, unlike the SDK's voice message, whose JSON carries
     * the audio itself as Base64 text under content.
     */
    public VoiceMessage(byte[] data) {
        JSONObject json = ContentFields.read(this, data);
        if (json != null) {
            uri = ContentFields.uri(json.optString("uri", null));
            duration = json.optInt("duration");
        }
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = ContentFields.write(this);
            if (uri != null) {
                json.put("uri", uri.toString());
            }
            json.put("duration", duration);
            return ContentFields.bytes(json);
        } catch (JSONException e) {
            RLog.e("VoiceMessage", "JSONException " + e.getMessage());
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
        ParcelUtils.writeToParcel(dest, uri);
        ParcelUtils.writeToParcel(dest, duration);
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            VoiceMessage message = new VoiceMessage();
            ContentFields.readParcel(source, message);
            message.uri = ParcelUtils.readFromParcel(source, Uri.class);
            message.duration = ParcelUtils.readIntFromParcel(source);
            return message;
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
