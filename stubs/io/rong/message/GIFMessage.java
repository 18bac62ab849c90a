// Stand-in for the IM SDK's animated image message (io.rong.message.GIFMessage): the GIF file on
// this device and its uploaded address.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;

/**
 * Keeps only the file and its address, while the SDK's GIF message also carries the picture's
 * width, height and data size, which this stub neither reads nor writes.
 */
@MessageTag(value = "RC:GIFMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GIFMessage extends MediaMessageContent {

    private GIFMessage() {
    }

    public GIFMessage(byte[] data) {
        JSONObject json = ContentFields.read(this, data);
        if (json != null) {
            ContentFields.readMedia(json, this);
        }
    }

    public static GIFMessage obtain(Uri localUri) {
        GIFMessage message = new GIFMessage();
        message.setLocalPath(localUri);
        return message;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = ContentFields.write(this);
            ContentFields.writeMedia(json, this);
            return ContentFields.bytes(json);
        } catch (JSONException e) {
            RLog.e("GIFMessage", "JSONException " + e.getMessage());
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
    }

    public static final Creator<GIFMessage> CREATOR = new Creator<GIFMessage>() {
        @Override
        public GIFMessage createFromParcel(Parcel source) {
            GIFMessage message = new GIFMessage();
            ContentFields.readMediaParcel(source, message);
            return message;
        }

        @Override
        public GIFMessage[] newArray(int size) {
            return new GIFMessage[size];
        }
    };
}
