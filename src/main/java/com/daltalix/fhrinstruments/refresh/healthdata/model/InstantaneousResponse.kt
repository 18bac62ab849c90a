/*
 * Wraps a Gson-parsed map of sample points keyed by string and makes it Parcelable. The map is
 * written as a presence flag, then its size, then each key followed by that SamplePoint's own
 * parcel data. The Parcel constructor reads back the same sequence and hands each value to
 * SamplePoint.CREATOR.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InstantaneousResponse(
    @SerializedName("samplePoints")
    val samplePoints: Map<String, SamplePoint>? = emptyMap()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableMapOf<String, SamplePoint>().apply {
            repeat(parcel.readInt()) {
                // The non-null assertion holds for parcels produced by writeToParcel, since each
                // key written there is a non-null String.
                this[parcel.readString()!!] = SamplePoint.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (samplePoints == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(samplePoints.size)
                samplePoints.forEach {
                    writeString(it.key)
                    // Writes into the same parcel with no per-value flag, so the reader expects a
                    // SamplePoint right after every key.
                    it.value.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstantaneousResponse> {
        override fun createFromParcel(parcel: Parcel): InstantaneousResponse {
            return InstantaneousResponse(parcel)
        }

        override fun newArray(size: Int): Array<InstantaneousResponse?> {
            return arrayOfNulls(size)
        }
    }
}
