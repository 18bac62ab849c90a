/*
 * Describes one sample point: a start time, an end time, a data type name and a list of values,
 * with JSON names set through Gson and parcelable for Android. The write order is optional start,
 * optional end, string, then optional value list, and the Parcel constructor reads in exactly that
 * order. Each value element parcels itself and is read back through its own CREATOR.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SamplePoint(
    @SerializedName("startTime") val startTime: Long? = 0,
    @SerializedName("endTime") val endTime: Long? = 0,
    @SerializedName("dataTypeName") val dataTypeName: String? = "",
    @SerializedName("value") val value: List<HuaweiValue>? = emptyList()
) : Parcelable {
    // Each nullable field except the string is preceded by a 0/1 presence flag; lists also carry their size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            HuaweiValue.CREATOR.createFromParcel(parcel)
        }
    )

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
        // writeString records a null string itself, so this field needs no separate flag;
        // readString on the reading side may return null.
        parcel.writeString(dataTypeName)
        // The value list is the last field, so returning after its 0 flag leaves nothing
        // unwritten.
        if (value == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(value.size)
        for (item in value) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SamplePoint> {
        override fun createFromParcel(parcel: Parcel): SamplePoint {
            return SamplePoint(parcel)
        }

        override fun newArray(size: Int): Array<SamplePoint?> {
            return arrayOfNulls(size)
        }
    }


}
