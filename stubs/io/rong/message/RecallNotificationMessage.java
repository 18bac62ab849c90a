// Stand-in for the IM SDK's recall notice (io.rong.message.RecallNotificationMessage): what takes a
// recalled message's place: who recalled it, when, and the type it had.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {

    private String operatorId;
    private long recallTime;
    private String originalObjectName;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
    }

    public RecallNotificationMessage(byte[] data) {
        JSONObject json = ContentFields.read(this, data);
        if (json != null) {
            operatorId = json.optString("operatorId", null);
            recallTime = json.optLong("recallTime");
            originalObjectName = json.optString("originalObjectName", null);
        }
    }

    public String getOperatorId() {
        return operatorId;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public String getOriginalObjectName() {
        return originalObjectName;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = ContentFields.write(this);
            if (operatorId != null) {
                json.put("operatorId", operatorId);
            }
            json.put("recallTime", recallTime);
            if (originalObjectName != null) {
                json.put("originalObjectName", originalObjectName);
            }
            return ContentFields.bytes(json);
        } catch (JSONException e) {
            RLog.e("RecallNotificationMessage", "JSONException " + e.getMessage());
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
        ParcelUtils.writeToParcel(dest, operatorId);
        ParcelUtils.writeToParcel(dest, recallTime);
        ParcelUtils.writeToParcel(dest, originalObjectName);
    }

    public static final Creator<RecallNotificationMessage> CREATOR = new Creator<RecallNotificationMessage>() {
        @Override
        public RecallNotificationMessage createFromParcel(Parcel source) {
            RecallNotificationMessage message = new RecallNotificationMessage(null, 0, null);
            ContentFields.readParcel(source, message);
            message.operatorId = ParcelUtils.readFromParcel(source);
            message.recallTime = ParcelUtils.readLongFromParcel(source);
            message.originalObjectName = ParcelUtils.readFromParcel(source);
            return message;
        }

        @Override
        public RecallNotificationMessage[] newArray(int size) {
            return new RecallNotificationMessage[size];
        }
    };
}
