/*
 * Carries one glucose reading, with bloodGlucose and timestamp as text plus the int timeoffset and
 * meakPaint, and can travel through an Android Parcel. writeToParcel writes all four fields and
 * the Parcel constructor reads them back in the same order. CREATOR builds single objects and
 * arrays for the framework.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @package：com.daltalix.fhrinstruments.homehealth.bean
 */

public class GlucoseInfo implements Parcelable {

    /**
     * timeoffset : 0
     * meakPaint : 0
     * timestamp :
     * bloodGlucose :
     */

    public String bloodGlucose;
    public int timeoffset;
    public int meakPaint;
    public String timestamp;


    public GlucoseInfo() {
    }

    /**
     * Reads must mirror writeToParcel exactly: String, int, int, String. Reordering either side
     * makes fields swap or misread; timeoffset, for example, would pick up bytes written for a
     * String.
     */
    protected GlucoseInfo(Parcel in) {
        bloodGlucose = in.readString();
        timeoffset = in.readInt();
        meakPaint = in.readInt();
        timestamp = in.readString();
    }

    public static final Creator<GlucoseInfo> CREATOR = new Creator<GlucoseInfo>() {
        @Override
        public GlucoseInfo createFromParcel(Parcel in) {
            return new GlucoseInfo(in);
        }

        @Override
        public GlucoseInfo[] newArray(int size) {
            return new GlucoseInfo[size];
        }
    };

    public String getBloodGlucose() {
        return bloodGlucose;
    }

    public void setBloodGlucose(String bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public int getTimeoffset() {
        return timeoffset;
    }

    public void setTimeoffset(int timeoffset) {
        this.timeoffset = timeoffset;
    }

    public int getMeakPaint() {
        return meakPaint;
    }

    public void setMeakPaint(int meakPaint) {
        this.meakPaint = meakPaint;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "GlucoseInfo{" +
                "bloodGlucose='" + bloodGlucose + '\'' +
                ", timeoffset=" + timeoffset +
                ", meakPaint=" + meakPaint +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads back, so a new field must be
        // added at the same position in both methods.
        dest.writeString(bloodGlucose);
        dest.writeInt(timeoffset);
        dest.writeInt(meakPaint);
        dest.writeString(timestamp);
    }
}
