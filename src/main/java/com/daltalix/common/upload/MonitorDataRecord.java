/*
 * Carries one monitoring session's recorded data across Android Parcel boundaries. It holds four
 * lists of FetalRecord events, three Integer sample series kept in CopyOnWriteArrayList, and a
 * string. writeToParcel writes the lists and the string in a fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two must
 * always change together.
 */
package com.daltalix.common.upload;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltalix.common.upload.bean.FetalRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonitorDataRecord implements Parcelable {
    public List<FetalRecord> fetalArousal;
    public List<FetalRecord> fetalMove;
    public List<FetalRecord> fetalMoveAuto;
    public List<FetalRecord> uterusReset;
    public CopyOnWriteArrayList<Integer> heartRateFirst;
    public CopyOnWriteArrayList<Integer> heartRateSecond;
    public CopyOnWriteArrayList<Integer> uterus;
    public String musicUrl;

    public MonitorDataRecord() {
    }

    /**
     * The fields have no initializers, so on entry every list is null and each check below always
     * creates a fresh list. readList fills the list it is given instead of returning one, so the
     * target must exist before the call.
     */
    protected MonitorDataRecord(Parcel in) {
        if(fetalArousal == null){
            fetalArousal = new ArrayList<>();
        }
        in.readList(fetalArousal, FetalRecord.class.getClassLoader());
        if(fetalMove == null){
            fetalMove = new ArrayList<>();
        }
        in.readList(fetalMove, FetalRecord.class.getClassLoader());
        if(fetalMoveAuto == null){
            fetalMoveAuto = new ArrayList<>();
        }
        in.readList(fetalMoveAuto, FetalRecord.class.getClassLoader());
        if(heartRateFirst == null){
            heartRateFirst = new CopyOnWriteArrayList<>();
        }
        in.readList(heartRateFirst, Intent.class.getClassLoader());
        if(heartRateSecond == null){
            heartRateSecond = new CopyOnWriteArrayList<>();
        }
        in.readList(heartRateSecond, Intent.class.getClassLoader());
        if(uterus == null){
            uterus = new CopyOnWriteArrayList<>();
        }
        in.readList(uterus, Intent.class.getClassLoader());
        // musicUrl is read between uterus and uterusReset because writeToParcel writes it there;
        // moving it on only one side shifts every later read onto the wrong field.
        musicUrl = in.readString();
        if(uterusReset == null){
            uterusReset = new ArrayList<>();
        }
        in.readList(uterusReset,FetalRecord.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(fetalArousal);
        dest.writeList(fetalMove);
        dest.writeList(fetalMoveAuto);
        dest.writeList(heartRateFirst);
        dest.writeList(heartRateSecond);
        dest.writeList(uterus);
        dest.writeString(musicUrl);
        dest.writeList(uterusReset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and newArray
     * supplies typed arrays of the right size.
     */
    public static final Creator<MonitorDataRecord> CREATOR = new Creator<MonitorDataRecord>() {
        @Override
        public MonitorDataRecord createFromParcel(Parcel in) {
            return new MonitorDataRecord(in);
        }

        @Override
        public MonitorDataRecord[] newArray(int size) {
            return new MonitorDataRecord[size];
        }
    };
}
