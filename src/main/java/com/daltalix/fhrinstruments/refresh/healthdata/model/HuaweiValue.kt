/*
 * Holds one typed field value that Gson reads from JSON and that can also travel through an
 * Android Parcel. The three numeric fields are nullable, so writeToParcel and the Parcel
 * constructor share a flag-then-value layout. An int 0 marks null, and an int 1 is followed by the
 * value. The constructor must read in exactly the order writeToParcel writes, or every later field
 * is misread.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HuaweiValue(
    @SerializedName("fieldName") val fieldName: String? = "",
    @SerializedName("integerValue") val integerValue: Int? = null,
    @SerializedName("floatValue") val floatValue: Float? = null,
    @SerializedName("longValue") val longValue: Long? = null
) : Parcelable {
    /**
     * Reads fieldName first, then one presence flag per numeric field. For integerValue=5,
     * floatValue=null and longValue=7, the sequence after the string is 1, 5, 0, 1, 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // fieldName is written without a flag, because writeString already encodes null itself.
        parcel.writeString(fieldName)
        parcel.apply {
            if (integerValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(integerValue)
            }
            if (floatValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(floatValue)
            }
            if (longValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(longValue)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Android
     * framework looks up for this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<HuaweiValue> {
        override fun createFromParcel(parcel: Parcel): HuaweiValue {
            return HuaweiValue(parcel)
        }

        override fun newArray(size: Int): Array<HuaweiValue?> {
            return arrayOfNulls(size)
        }
    }
}
