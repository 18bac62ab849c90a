/*
 * Parcelable record of a session, with two lists of StimulateMonitorModel and an integer list,
 * passed between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order. That order differs from the declaration order: duration comes
 * after list, and monitorType comes last.
 */
package com.daltalix.fhrinstruments.productive.db.model.bean;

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
    public String duration;
    public String monitorType;
    public List<StimulateMonitorModel> monitor = new ArrayList<>();
    public List<StimulateMonitorModel> monitorList = new ArrayList<>();
    /**
     * A copy-on-write list never shows concurrent changes to an iteration, but each add copies the
     * whole backing array.
     */
    public CopyOnWriteArrayList<Integer> list = new CopyOnWriteArrayList<>();

    public StimulateModel() {
    }

    /**
     * Field initializers run before this body, so the three lists already exist when readList
     * appends into them.
     */
    protected StimulateModel(Parcel in) {
        uid = in.readInt();
        id = in.readString();
        customizeId = in.readString();
        status = in.readString();
        maxElectricity = in.readString();
        maxPressure = in.readInt();
        startDateTime = in.readString();
        if (monitor == null) {
            monitor = new ArrayList<>();
        }
        // The class loader lets readList rebuild each StimulateMonitorModel through its CREATOR.
        in.readList(monitor, StimulateMonitorModel.class.getClassLoader());
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
        }
        in.readList(list, Integer.class.getClassLoader());
        duration = in.readString();
        if (monitorList == null) {
            monitorList = new ArrayList<>();
        }
        in.readList(monitorList, StimulateMonitorModel.class.getClassLoader());
        monitorType = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to unparcel the type; newArray serves typed
     * arrays.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field needs a matching read at the same position in the constructor; otherwise every
     * later field is read out of step.
     */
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
}
