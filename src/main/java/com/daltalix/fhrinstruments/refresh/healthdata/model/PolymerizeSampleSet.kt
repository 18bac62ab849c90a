/*
 * Holds one list of sample points and parcels it as a flag, a count and each point's own data,
 * which the constructor reads back in the same order through SamplePoint.CREATOR.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PolymerizeSampleSet(
    @SerializedName("samplePoints") val samplePoints: List<SamplePoint>? = emptyList()
) : Parcelable {
    // A 0/1 presence flag precedes the list size and its elements.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            SamplePoint.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * The constructor's List(readInt()) uses the size written here to decide how many points to
     * read, so the size must come before the elements.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (samplePoints == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(samplePoints.size)
        for (point in samplePoints) {
            point.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolymerizeSampleSet> {
        override fun createFromParcel(parcel: Parcel): PolymerizeSampleSet {
            return PolymerizeSampleSet(parcel)
        }

        override fun newArray(size: Int): Array<PolymerizeSampleSet?> {
            return arrayOfNulls(size)
        }
    }


}
