/*
 * Carries one instrument's details, namely connection mode, id, model, picture URL, display name
 * and the isAutomatic flag, and passes them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the six fields in the same order, and CREATOR
 * uses that constructor to rebuild instances.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {

    /*机器类型（1传统式，2云端化，3无胎动，4有胎动，5前后台传输，6无体位）*/
    public int connMode;
    public int id;
    /*真实机器型号，第二步服务器返回的连接型号*/
    public String machineModel;
    public String pictureUrl;
    /*机器名，即展示型号*/
    public String machineName;

    public int isAutomatic;

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "connMode=" + connMode +
                ", id=" + id +
                ", machineModel='" + machineModel + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", machineName='" + machineName + '\'' +
                ", isAutomatic=" + isAutomatic +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in DeviceInfo(Parcel). A new field has to go at the
        // same position in both places, or every later value is read into the wrong field.
        dest.writeInt(this.connMode);
        dest.writeInt(this.id);
        dest.writeString(this.machineModel);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.machineName);
        dest.writeInt(this.isAutomatic);
    }

    /**
     * Leaves the ints at 0 and the strings null, for code that fills the public fields directly.
     */
    public DeviceInfo() {
    }

    protected DeviceInfo(Parcel in) {
        this.connMode = in.readInt();
        this.id = in.readInt();
        this.machineModel = in.readString();
        this.pictureUrl = in.readString();
        this.machineName = in.readString();
        this.isAutomatic = in.readInt();
    }

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
