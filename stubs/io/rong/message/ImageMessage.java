// Stand-in for the IM SDK's image message (io.rong.message.ImageMessage): the image file on this
// device (localUri), its uploaded address (remoteUri), a thumbnail and whether the original is sent.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MediaMessageContent {

    private Uri thumUri;
    private boolean full;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = ContentFields.read(this, data);
        if (json != null) {
            ContentFields.readMedia(json, this);
            thumUri = ContentFields.uri(json.optString("thumUri", null));
            full = json.optBoolean("isFull");
        }
    }

    /** An image to send from a local file; the file serves as its own thumbnail until it is uploaded. */
    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.setLocalPath(localUri);
        message.thumUri = localUri;
        message.full = isFull;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return getLocalPath();
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    public boolean isFull() {
        return full;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = ContentFields.write(this);
            ContentFields.writeMedia(json, this);
            // Only the thumbnail's address goes into the JSON. The SDK's ImageMessage carries the
            // thumbnail image itself as Base64 text in its encoded content.
            if (thumUri != null) {
                json.put("thumUri", thumUri.toString());
            }
            json.put("isFull", full);
            return ContentFields.bytes(json);
        } catch (JSONException e) {
            RLog.e("ImageMessage", "JSONException " + e.getMessage());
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
        ParcelUtils.writeToParcel(dest, thumUri);
        ParcelUtils.writeToParcel(dest, full ? 1 : 0);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            ImageMessage message = new ImageMessage();
            ContentFields.readMediaParcel(source, message);
            message.thumUri = ParcelUtils.readFromParcel(source, Uri.class);
            message.full = ParcelUtils.readIntFromParcel(source) == 1;
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
