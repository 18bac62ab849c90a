/*
 * Carries the outcome of a device collection: a stat code, a message, a list of GlucoseInfo
 * readings and a name. It can be parcelled, but only stat and message cross the Parcel. After a
 * round trip, name as well as the list reads null on the rebuilt object.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class ConnectResult implements Parcelable {


    /**
     * stat : 3
     * message : 采集失败
     * glucoseReadingRxList : [{"timeoffset":0,"meakPaint":0,"timestamp":"","bloodGlucose":""},{"timeoffset":0,"meakPaint":0,"timestamp":"","bloodGlucose":""},{"timeoffset":0,"meakPaint":0,"timestamp":"","bloodGlucose":""}]
     */
    public String name;

    private String message;
    private List<GlucoseInfo> glucoseReadingRxList;
    private int stat;


    public ConnectResult() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<GlucoseInfo> getGlucoseReadingRxList() {
        return glucoseReadingRxList;
    }

    public void setGlucoseReadingRxList(List<GlucoseInfo> glucoseReadingRxList) {
        this.glucoseReadingRxList = glucoseReadingRxList;
    }

    // The glucose list is not parcelled, only stat and message
    protected ConnectResult(Parcel in) {
        // Reads must follow writeToParcel exactly, int then String; swapping them would read the
        // message bytes as stat.
        stat = in.readInt();
        message = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild ConnectResult objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<ConnectResult> CREATOR = new Parcelable.Creator<ConnectResult>() {
        @Override
        public ConnectResult createFromParcel(Parcel in) {
            return new ConnectResult(in);
        }

        @Override
        public ConnectResult[] newArray(int size) {
            return new ConnectResult[size];
        }


    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stat);
        dest.writeString(message);
    }

    @Override
    public String toString() {
        // toString shows stat, message and the list, but leaves out name.
        return "ConnectResult{" +
                "stat=" + stat +
                ", message='" + message + '\'' +
                ", glucoseReadingRxList=" + glucoseReadingRxList +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }
}
