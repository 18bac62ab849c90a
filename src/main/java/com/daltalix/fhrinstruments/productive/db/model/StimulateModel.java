/*
 * Plain data holder of ints, strings and three lists that Android can flatten into a Parcel and
 * rebuild. writeToParcel writes the fields in one fixed order, and the Parcel constructor reads
 * them back in exactly that order. CREATOR hands that constructor to the framework. Nested
 * StimulateMonitorModel entries travel inside the two monitor lists through writeList and
 * readList.
 */
package com.daltalix.fhrinstruments.productive.db.model;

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

    /**
     * monitor and monitorList hold the same element type but are parceled separately, at different
     * positions in the stream.
     */
    public List<StimulateMonitorModel> monitor = new ArrayList<>();

    public List<StimulateMonitorModel> monitorList = new ArrayList<>();

    public String duration;
    /**
     * A CopyOnWriteArrayList copies its backing array on every write, so code iterating it never
     * sees a change made during the loop.
     */
    public CopyOnWriteArrayList<Integer> list=new CopyOnWriteArrayList<>();

    public String monitorType;


    public StimulateModel() {
    }

    /**
     * The read order must match writeToParcel one to one, including list before duration and
     * monitorList after it. Adding or moving a field on only one side shifts every later read onto
     * the wrong bytes.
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
        // readList appends the parcel's items to the list it is given, which the field initializer
        // has already made empty. The class loader lets it rebuild the StimulateMonitorModel
        // entries.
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
        // list is written between the two monitor lists, not in declaration order, and the
        // constructor depends on that position.
        dest.writeList(list);
        dest.writeString(duration);
        dest.writeList(monitorList);
        dest.writeString(monitorType);
    }

    @Override
    public int describeContents() {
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
