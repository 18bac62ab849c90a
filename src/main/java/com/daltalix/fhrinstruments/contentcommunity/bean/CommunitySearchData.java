/*
 * Holds one community search record (uid, type, name, timeMillis) and flattens it into an Android
 * Parcel so it can be passed between components; CREATOR rebuilds instances through the protected
 * Parcel constructor.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunitySearchData implements Parcelable {
    public int uid;


    protected CommunitySearchData(Parcel in) {
        uid = in.readInt();
        type = in.readInt();
        name = in.readString();
        timeMillis = in.readLong();
    }
    public int type;

    /**
     * Android looks up this static field by name to unparcel the class; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CommunitySearchData> CREATOR = new Parcelable.Creator<CommunitySearchData>() {
        @Override
        public CommunitySearchData createFromParcel(Parcel in) {
            return new CommunitySearchData(in);
        }

        @Override
        public CommunitySearchData[] newArray(int size) {
            return new CommunitySearchData[size];
        }
    };



    public String name;

    public Long timeMillis;

    public CommunitySearchData() {
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the Parcel constructor reads the fields
        parcel.writeInt(uid);
        parcel.writeInt(type);
        parcel.writeString(name);
        parcel.writeLong(timeMillis);
    }
    @Override
    public int describeContents() {
        return 0;
    }


}
