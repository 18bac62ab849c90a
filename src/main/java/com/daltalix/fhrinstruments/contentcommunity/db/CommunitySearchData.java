package com.daltalix.fhrinstruments.contentcommunity.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

public class CommunitySearchData implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    public int uid;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "timeMillis")
    public Long timeMillis;

    public CommunitySearchData() {
    }

    /**
     * Reads uid, type, name, timeMillis in that order, so changing the order on only one side
     * shifts every later field.
     */
    protected CommunitySearchData(Parcel in) {
        uid = in.readInt();
        type = in.readInt();
        name = in.readString();
        timeMillis = in.readLong();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order of the Parcel constructor.
        dest.writeInt(uid);
        dest.writeInt(type);
        dest.writeString(name);
        // timeMillis is a boxed Long, so a null value throws NullPointerException on unboxing
        // here.
        dest.writeLong(timeMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommunitySearchData> CREATOR = new Creator<CommunitySearchData>() {
        @Override
        public CommunitySearchData createFromParcel(Parcel in) {
            return new CommunitySearchData(in);
        }

        @Override
        public CommunitySearchData[] newArray(int size) {
            return new CommunitySearchData[size];
        }
    };
}
