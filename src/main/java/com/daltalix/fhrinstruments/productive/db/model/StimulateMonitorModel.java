/*
 * Flat Parcelable record of one int and eleven strings, with no nested objects. writeToParcel
 * writes uid and then the strings in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR lets the framework rebuild single items and arrays, including the items
 * inside StimulateModel's lists.
 */
package com.daltalix.fhrinstruments.productive.db.model;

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
     * Each read takes one int or String in step with writeToParcel, and readString returns null
     * wherever null was written.
     */
    protected StimulateMonitorModel(Parcel in) {
        uid = in.readInt();
        userId = in.readString();
        equipmentMac = in.readString();
        serialNumber = in.readString();
        // endTime comes before beginTime here and in writeToParcel, so the two sides must be
        // changed together.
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

        @Override
        public StimulateMonitorModel[] newArray(int size) {
            return new StimulateMonitorModel[size];
        }
    };
}
