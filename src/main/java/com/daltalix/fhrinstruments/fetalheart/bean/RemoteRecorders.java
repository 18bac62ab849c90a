/*
 * A recording tied to a remote hospital. It adds hospitalId, highRiskGroups and adminId to
 * Recorders and has its own ORMLite table annotation. Its constructors either fill fields directly
 * or copy from an existing Recorders, setting hospitalId to "0". Parceling writes the base fields
 * first and these three last, and the Parcel constructor reads them back in that order. getUrl and
 * getUrl1 are overridden to build the remote upload address, which also carries size, the hospital
 * ids, highRiskGroups and adminId.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.daltalix.common.utils.log.LogCommon;
import com.daltalix.fhrinstruments.fetalheart.utils.HosUrlAdr;

import java.util.List;

/**
 * 表示远程录音文件对象，会拥有远程的hospitalId
 */
@DatabaseTable
public class RemoteRecorders extends Recorders implements Parcelable {
    /**
     * Replaces the base CREATOR so that unparceling yields a RemoteRecorders with its extra
     * fields, not a plain Recorders.
     */
    public static final Parcelable.Creator<RemoteRecorders> CREATOR = new Parcelable.Creator<RemoteRecorders>() {
        @Override
        public RemoteRecorders createFromParcel(Parcel source) {
            return new RemoteRecorders(source);
        }

        @Override
        public RemoteRecorders[] newArray(int size) {
            return new RemoteRecorders[size];
        }
    };

    @DatabaseField
    public String hospitalId;
    @DatabaseField
    public String highRiskGroups;
    @DatabaseField
    public String adminId;

    public RemoteRecorders() {
    }

    /**
     * Delegates to the base constructor without a toco path, so tocoFilePath stays null.
     */
    public RemoteRecorders(int autoFetalTotal, String autoFetal, String path, String addTime, int average, String json, int state, int type, int fetal_move_count, String dataFilePath, String deviceMac, String questionId, String hospitalId, String highRiskGroups, String adminId) {
        super(autoFetalTotal, autoFetal, path, addTime, average, json, state, type, fetal_move_count, dataFilePath, deviceMac, questionId);
        this.hospitalId = hospitalId;
        this.highRiskGroups = highRiskGroups;
        this.adminId = adminId;
    }

    public RemoteRecorders(int autoFetalCout, String autoFetal, String path, String tocoFilePath, String addTime, int average,
                           String json, int state, int type, int fetal_move_count, String dataFilePath, String deviceMac, String questionId,
                           String hospitalId, String highRiskGroups, String adminId) {
        super(autoFetalCout, autoFetal, path, tocoFilePath, addTime, average, json, state, type, fetal_move_count, dataFilePath, deviceMac ,questionId);
        // Logs fetal_move_count at error level every time this constructor runs.
        LogCommon.INSTANCE.e("@@@@@@@@@@@@@@@@@@@@@@fetal_move_count@" + fetal_move_count);
        this.hospitalId = hospitalId;
        this.highRiskGroups = highRiskGroups;
        this.adminId = adminId;

    }

    public RemoteRecorders(int autoFetalTotal, String path, String tocoFilePath, String addTime, int average,
                           String json, int state, int type, int fetal_move_count, String dataFilePath,
                           String deviceMac, String questionId, String hospitalId, String highRiskGroups) {
        // Passes null for autoFetal, and leaves adminId null.
        super(autoFetalTotal, null, path, tocoFilePath, addTime, average, json, state, type, fetal_move_count, dataFilePath, deviceMac ,questionId);
        this.hospitalId = hospitalId;
        this.highRiskGroups = highRiskGroups;
    }

    /**
     * Calls no base constructor that takes arguments, so auto_fetal_move_times is 0 and autoFetal,
     * highRiskGroups and adminId stay null.
     */
    public RemoteRecorders(String path, String tocoFilePath, String addTime, int average, String json,
                           int state, int type, int fetal_move_count,
                           String dataFilePath, String deviceMac, String questionId, String hospitalId) {
        this.path = path;
        this.tocoFilePath = tocoFilePath;
        this.addTime = addTime;
        this.average = average;
        this.json = json;
        this.state = state;
        this.type = type;
        this.fetal_move_count = fetal_move_count;
        this.dataFilePath = dataFilePath;
        this.deviceMac = deviceMac;
        this.questionId = questionId;
        this.hospitalId = hospitalId;
    }


    public RemoteRecorders(Recorders recorders) {
        // Converts a local record using hospitalId "0" and null highRiskGroups and adminId. It
        // then copies tocoFilePath, uId and title, which the chained constructor does not take.
        // The id, recordId, shareUrl and the fields held only in memory are not copied.
        this(recorders.auto_fetal_move_times, recorders.autoFetal, recorders.path, recorders.addTime, recorders.average,
                recorders.json, recorders.state, recorders.type, recorders.fetal_move_count, recorders.dataFilePath,
                recorders.deviceMac, recorders.questionId, "0", null, null);
        this.tocoFilePath = recorders.tocoFilePath;
        this.uId = recorders.uId;
        this.title = recorders.title;
    }

    public void updataByRecorders(Recorders recorders) {
        // Overwrites these fields from the given record and resets hospitalId to "0" and
        // highRiskGroups to null. It leaves id, adminId and the auto_fetal fields unchanged.
        this.path = recorders.path;
        this.tocoFilePath = recorders.tocoFilePath;
        this.addTime = recorders.addTime;
        this.average = recorders.average;
        this.json = recorders.json;
        this.state = recorders.state;
        this.type = recorders.type;
        this.fetal_move_count = recorders.fetal_move_count;
        this.dataFilePath = recorders.dataFilePath;
        this.deviceMac = recorders.deviceMac;
        this.questionId = recorders.questionId;
        this.hospitalId = "0";
        this.highRiskGroups = null;
        this.uId = recorders.uId;
        this.title = recorders.title;
    }

    protected RemoteRecorders(Parcel in) {
        // The base fields must be read first, because writeToParcel wrote them before the three
        // remote strings.
        super(in);
        this.hospitalId = in.readString();
        this.highRiskGroups = in.readString();
        this.adminId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.hospitalId);
        dest.writeString(this.highRiskGroups);
        dest.writeString(this.adminId);
    }

    @Override
    public String getUrl(String title, int size, int boundHospitalId) {
        // Unlike the base version, this passes size, the stored hospitalId, boundHospitalId,
        // highRiskGroups and adminId.
        return HosUrlAdr.record_heartrate_remoteUpload(
                uId + "",
                title,
                average,
                type,
                fetal_move_count,
                addTime, 0,
                size,
                hospitalId,
                deviceMac,
                questionId,
                boundHospitalId,
                highRiskGroups,
                adminId);
    }

    @Override
    public String getUrl1(String title, int size, int boundHospitalId, String test_time) {
        // Logs the element count of json next to fetal_move_count. In the hospital-id slot it
        // sends boundHospitalId as a string, not the stored hospitalId field.
        LogCommon.INSTANCE.e(getSize(json) + "@@@@@@@@@@@@@@@@@@@@@" + this.fetal_move_count);
        return HosUrlAdr.record_heartrate_remoteUpload(
                uId + "",
                title,
                average,
                type,
                fetal_move_count,
                addTime, 0,
                size,
                boundHospitalId + "",
                deviceMac,
                questionId,
                boundHospitalId,
                highRiskGroups,
                adminId,
                test_time);
    }

    /**
     * 统计json数组中的元素个数
     *
     * @return 解析失败或为空时返回0
     */
    public int getSize(String json) {

        try {
            // Parses json as a list of strings. Gson gives null for null or empty text, which is
            // counted as 0, and a parse exception also returns 0. An array of three elements gives
            // 3. Unlike getSize(File), failure here is never -1.
            List<String> fetalList = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return fetalList == null ? 0 : fetalList.size();

        } catch (Exception e) {
            return 0;
        }
    }


}
