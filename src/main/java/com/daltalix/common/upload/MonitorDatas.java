/*
 * Bundles a MonitorDataRecord, an id string and a MonitorResult into one Parcelable. Each nested
 * object is written with writeParcelable and read back with its own class loader, in the same
 * order on both sides.
 */
package com.daltalix.common.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class MonitorDatas implements Parcelable {
    public MonitorDataRecord data;
    public String monitorId;
    public MonitorResult result;

    public MonitorDatas() {
    }

    protected MonitorDatas(Parcel in) {
        // readParcelable uses the given loader to resolve the nested class and its CREATOR, and a
        // null written by writeParcelable reads back as null.
        data = in.readParcelable(MonitorDataRecord.class.getClassLoader());
        monitorId = in.readString();
        result = in.readParcelable(MonitorResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, 0);
        dest.writeString(monitorId);
        dest.writeParcelable(result, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MonitorDatas> CREATOR = new Creator<MonitorDatas>() {
        @Override
        public MonitorDatas createFromParcel(Parcel in) {
            return new MonitorDatas(in);
        }

        @Override
        public MonitorDatas[] newArray(int size) {
            return new MonitorDatas[size];
        }
    };
}
