/*
 * Holds one monitoring result so it can be passed through an Android Parcel, made of strings,
 * boxed Integer values and a nested AutoGradeInfoVo. writeToParcel and the Parcel constructor walk
 * the fields in one shared order. Integers go through writeValue and readValue, strings through
 * writeString and readString, and the nested object through writeParcelable and readParcelable.
 * CREATOR exposes the constructor to Android.
 */
package com.daltalix.common.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class MonitorResult implements Parcelable {
    public Integer dataType;
    public String monitorId;
    public String monitorResultsId;
    public String monitorResults;
    public String description;
    public String resultId;
    public String resultRemark;
    public AutoGradeInfoVo autoGradeInfoVo;
    public String modifyId;
    public Integer resultCategoryId;
    public String scoringType;
    public Integer minFetalRateValue;
    public Integer maxFetalRateValue;
    public Integer avgFetalRate;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue keeps dataType, resultCategoryId and the three fetal-rate fields boxed, so each may
     * be null when writing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.dataType);
        dest.writeString(this.monitorId);
        dest.writeString(this.monitorResultsId);
        dest.writeString(this.monitorResults);
        dest.writeString(this.description);
        dest.writeString(this.resultId);
        dest.writeString(this.resultRemark);
        // Flags of 0 are passed to the nested object, so it is written without the flags this
        // method received.
        dest.writeParcelable(this.autoGradeInfoVo, 0);
        dest.writeString(this.modifyId);
        dest.writeValue(this.resultCategoryId);
        dest.writeString(this.scoringType);
        dest.writeValue(this.minFetalRateValue);
        dest.writeValue(this.maxFetalRateValue);
        dest.writeValue(this.avgFetalRate);
    }

    public MonitorResult() {
    }

    /**
     * Mirrors the write order exactly. autoGradeInfoVo sits between resultRemark and modifyId.
     * Integer fields read here keep any null value they had when written.
     */
    protected MonitorResult(Parcel in) {
        // readValue returns Object, and the cast holds because writeValue tagged this slot as an
        // Integer, or as null, which casts to null.
        this.dataType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.monitorId = in.readString();
        this.monitorResultsId = in.readString();
        this.monitorResults = in.readString();
        this.description = in.readString();
        this.resultId = in.readString();
        this.resultRemark = in.readString();
        // The nested class's loader lets readParcelable find AutoGradeInfoVo and its CREATOR, and
        // a null written earlier reads back as null.
        this.autoGradeInfoVo = in.readParcelable(AutoGradeInfoVo.class.getClassLoader());
        this.modifyId = in.readString();
        this.resultCategoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scoringType = in.readString();
        this.minFetalRateValue = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxFetalRateValue = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avgFetalRate = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when unparcelling, and newArray backs the
     * creation of typed arrays.
     */
    public static final Creator<MonitorResult> CREATOR = new Creator<MonitorResult>() {
        @Override
        public MonitorResult createFromParcel(Parcel source) {
            return new MonitorResult(source);
        }

        @Override
        public MonitorResult[] newArray(int size) {
            return new MonitorResult[size];
        }
    };
}
