/*
 * Wraps the top-level list of groups so it can travel in an Android Parcel: a presence flag, then
 * the size, then each group's own parcel data.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PolymerizeResponse(
    @SerializedName("group") val group: List<PolymerizeGroup>? = emptyList()
) : Parcelable {
    // A 0/1 presence flag precedes the list size and its elements.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            PolymerizeGroup.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * A null list writes only the 0 flag, while an empty list writes 1 and then size 0, so the
     * reader rebuilds null and empty as different values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (group == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(group.size)
        for (item in group) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolymerizeResponse> {
        override fun createFromParcel(parcel: Parcel): PolymerizeResponse {
            return PolymerizeResponse(parcel)
        }

        /**
         * Lets the platform allocate typed arrays when unparcelling arrays of this type; every
         * slot starts out null.
         */
        override fun newArray(size: Int): Array<PolymerizeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
