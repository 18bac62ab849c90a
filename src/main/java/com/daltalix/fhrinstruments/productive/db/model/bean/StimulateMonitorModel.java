/*
 * Parcelable record of one device session: user, device identifiers, begin and end times, name,
 * description, type, duration and status. All of these are strings except uid. It is held in the
 * monitor lists of StimulateModel and is turned into JSON by StimulateMonitorConverter.
 */
package com.daltalix.fhrinstruments.productive.db.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StimulateMonitorModel implements Parcelable {

    public int uid;
    public String userId;
    public String equipmentMac;
    public String serialNumber;
    public String endTime;
    public String beginTime;
    public String equipmentName;
    public String description;
    public String type;
    public String descriptionField;
    public String duration;
    public String status;

    public StimulateMonitorModel() {
    }

    /**
     * Reads the twelve fields in the same order that writeToParcel writes them; a change to one
     * order must be made to the other as well.
     */
    protected StimulateMonitorModel(Parcel in) {
        uid = in.readInt();
        userId = in.readString();
        equipmentMac = in.readString();
        serialNumber = in.readString();
        endTime = in.readString();
        beginTime = in.readString();
        equipmentName = in.readString();
        description = in.readString();
        type = in.readString();
        descriptionField = in.readString();
        duration = in.readString();
        status = in.readString();
    }

    /**
     * Used by readList in StimulateModel to rebuild the list elements.
     */
    public static final Creator<StimulateMonitorModel> CREATOR = new Creator<StimulateMonitorModel>() {
        @Override
        public StimulateMonitorModel createFromParcel(Parcel in) {
            return new StimulateMonitorModel(in);
        }

        @Override
        public StimulateMonitorModel[] newArray(int size) {
            return new StimulateMonitorModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any of these strings may be null; writeString and readString carry null through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(userId);
        dest.writeString(equipmentMac);
        dest.writeString(serialNumber);
        dest.writeString(endTime);
        dest.writeString(beginTime);
        dest.writeString(equipmentName);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeString(descriptionField);
        dest.writeString(duration);
        dest.writeString(status);
    }
}
