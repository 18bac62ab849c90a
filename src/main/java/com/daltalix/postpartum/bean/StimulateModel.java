/*
 * Carries one stimulation session record, with its session fields and three lists, between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two must be
 * changed together, because Parcel values carry no names and a shifted read would fill the wrong
 * fields. Nested StimulateMonitorModel entries go through writeList and readList, so they rely on
 * that class's own Parcelable code.
 */
package com.daltalix.postpartum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StimulateModel implements Parcelable {

    public int uid;
    public String id;
    public String customizeId;
    public String status;
    public String maxElectricity;
    public int maxPressure;
    public String startDateTime;
    public List<StimulateMonitorModel> monitor = new ArrayList<>();
    /**
     * Copy-on-write list, so a thread iterating it sees a snapshot while another thread adds
     * values; each add copies the backing array.
     */
    public CopyOnWriteArrayList<Integer> list =new CopyOnWriteArrayList<>();
    public String duration;
    public List<StimulateMonitorModel> monitorList = new ArrayList<>();

    public String monitorType;

    public StimulateModel() {
    }

    protected StimulateModel(Parcel in) {
        uid = in.readInt();
        id = in.readString();
        customizeId = in.readString();
        status = in.readString();
        maxElectricity = in.readString();
        maxPressure = in.readInt();
        startDateTime = in.readString();
        // readList adds the parceled elements into the list passed in, so the target list must
        // exist before the call.
        if (monitor == null){
            monitor = new ArrayList<>();
        }
        in.readList(monitor, StimulateMonitorModel.class.getClassLoader());
        if (list == null){
            list = new CopyOnWriteArrayList<>();
        }
        // Elements come back as Integer objects, using the class loader given here.
        in.readList(list, Integer.class.getClassLoader());
        duration = in.readString();
        if (monitorList == null){
            monitorList = new ArrayList<>();
        }
        in.readList(monitorList, StimulateMonitorModel.class.getClassLoader());
        monitorType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(id);
        dest.writeString(customizeId);
        dest.writeString(status);
        dest.writeString(maxElectricity);
        dest.writeInt(maxPressure);
        dest.writeString(startDateTime);
        dest.writeList(monitor);
        dest.writeList(list);
        dest.writeString(duration);
        dest.writeList(monitorList);
        dest.writeString(monitorType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<StimulateModel> CREATOR = new Creator<StimulateModel>() {
        @Override
        public StimulateModel createFromParcel(Parcel in) {
            return new StimulateModel(in);
        }

        @Override
        public StimulateModel[] newArray(int size) {
            return new StimulateModel[size];
        }
    };
}
