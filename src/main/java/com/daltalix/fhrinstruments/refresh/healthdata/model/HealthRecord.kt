/*
 * A record mapped by Gson that holds a time range, a data type name and a list of HuaweiValue
 * entries, with Parcelable written by hand. writeToParcel and createFromParcel must keep the same
 * field order. Each nullable time is an int flag followed by a long, then comes the name string,
 * then the list as a flag, a count and the elements.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HealthRecord(
    @SerializedName("startTime")
    val startTime: Long? = 0,

    @SerializedName("endTime")
    val endTime: Long? = 0,

    @SerializedName("dataTypeName")
    val dataTypeName: String? = "",

    @SerializedName("value")
    val value: List<HuaweiValue>? = listOf()
) : Parcelable {
    /**
     * Each nullable Long gets a 1 or 0 presence flag first, so null survives the round trip. For
     * example, startTime=null and endTime=5 write int 0, int 1, long 5.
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
        parcel.writeString(dataTypeName)
        // An empty list is written as flag 1 and size 0, and it reads back as an empty list rather
        // than null.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value.size)
            value.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthRecord> {
        override fun createFromParcel(parcel: Parcel): HealthRecord {
            // readInt runs before readLong inside each expression, which matches the
            // flag-then-value order used by the writer.
            val startTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val endTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val dataTypeName = parcel.readString()
            val valueList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<HuaweiValue>(size).apply {
                    for (index in 0 until size) {
                        // Each element read must consume exactly the bytes
                        // HuaweiValue.writeToParcel wrote, or every later field is misread.
                        add(HuaweiValue.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return HealthRecord(startTime, endTime, dataTypeName, valueList)
        }

        override fun newArray(size: Int): Array<HealthRecord?> {
            return arrayOfNulls(size)
        }
    }

}
