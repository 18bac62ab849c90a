/*
 * Holds a start time, an end time and a list of sample sets, with JSON names set through Gson's
 * SerializedName, and flattens itself into an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Each sample set is written by its own
 * writeToParcel and read back through its CREATOR, so the nested layout repeats at every level.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PolymerizeGroup(
    @SerializedName("startTime") val startTime: Long? = 0,
    @SerializedName("endTime") val endTime: Long? = 0,
    @SerializedName("sampleSet") val sampleSet: List<PolymerizeSampleSet>? = emptyList()
) : Parcelable {
    // Each nullable field is preceded by a 0/1 presence flag; lists also carry their size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            PolymerizeSampleSet.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * Example: startTime 5, endTime null and one sample set with an empty list write 1, 5L, 0, 1,
     * 1, then that set's 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
        if (sampleSet == null) {
            parcel.writeInt(0)
            // Returning early works only because sampleSet is the last field; a field added after
            // it would not be written.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(sampleSet.size)
        for (set in sampleSet) {
            set.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolymerizeGroup> {
        override fun createFromParcel(parcel: Parcel): PolymerizeGroup {
            return PolymerizeGroup(parcel)
        }

        override fun newArray(size: Int): Array<PolymerizeGroup?> {
            return arrayOfNulls(size)
        }
    }

}
