// Stand-in for the IM SDK's voice message (io.rong.message.HQVoiceMessage): a recorded audio file
// on this device, its uploaded address (fileUrl) and its length in seconds.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class HQVoiceMessage extends MediaMessageContent {

    private int duration;

    private HQVoiceMessage() {
    }

    public HQVoiceMessage(byte[] data) {
        JSONObject json = ContentFields.read(this, data);
        if (json != null) {
            ContentFields.readMedia(json, this);
            duration = json.optInt("duration");
        }
    }

    public static HQVoiceMessage obtain(Uri localPath, int duration) {
        HQVoiceMessage message = new HQVoiceMessage();
        message.setLocalPath(localPath);
        message.duration = duration;
        return message;
    }

    public int getDuration() {
        return duration;
    }

    /** The uploaded audio's address. */
    public Uri getFileUrl() {
        return getMediaUrl();
    }

    public void setFileUrl(Uri fileUrl) {
        setMediaUrl(fileUrl);
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = ContentFields.write(this);
            ContentFields.writeMedia(json, this);
            json.put("duration", duration);
            return ContentFields.bytes(json);
        } catch (JSONException e) {
            RLog.e("HQVoiceMessage", "JSONException " + e.getMessage());
            return new byte[0];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ContentFields.writeMediaParcel(dest, this);
        ParcelUtils.writeToParcel(dest, duration);
    }

    public static final Creator<HQVoiceMessage> CREATOR = new Creator<HQVoiceMessage>() {
        @Override
        public HQVoiceMessage createFromParcel(Parcel source) {
            HQVoiceMessage message = new HQVoiceMessage();
            ContentFields.readMediaParcel(source, message);
            message.duration = ParcelUtils.readIntFromParcel(source);
            return message;
        }

        @Override
        public HQVoiceMessage[] newArray(int size) {
            return new HQVoiceMessage[size];
        }
    };
}
