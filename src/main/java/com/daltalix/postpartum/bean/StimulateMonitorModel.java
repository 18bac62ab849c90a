/*
 * Carries one monitoring entry of a stimulation session as a Parcelable: device identity, start
 * and end times, type, description and status. This lets it sit in StimulateModel's monitor lists
 * and cross component boundaries. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, starting with uid rather than following declaration order.
 */
package com.daltalix.postpartum.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StimulateMonitorModel implements Parcelable {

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
    public int uid;
    public String status;


    public StimulateMonitorModel() {
    }

    protected StimulateMonitorModel(Parcel in) {
        // uid comes first here because writeToParcel writes it first; a new field needs its read
        // and its write inserted at the same position in both methods.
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

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StimulateMonitorModel> CREATOR = new Creator<StimulateMonitorModel>() {
        @Override
        public StimulateMonitorModel createFromParcel(Parcel in) {
            return new StimulateMonitorModel(in);
        }

        // Called by Parcel when reading arrays of this type; every slot starts as null.
        @Override
        public StimulateMonitorModel[] newArray(int size) {
            return new StimulateMonitorModel[size];
        }
    };
}
