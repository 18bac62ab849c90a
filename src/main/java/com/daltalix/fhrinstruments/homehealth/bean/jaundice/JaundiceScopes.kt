/*
 * Carries one jaundice result band across Android parcels: a labelled min–max range with an id and
 * a colour string. writeToParcel flattens the fields, and the CREATOR companion rebuilds them, so
 * both must keep the same field order.
 */
package com.daltalix.fhrinstruments.homehealth.bean.jaundice

import android.os.Parcel
import android.os.Parcelable

data class JaundiceScopes(
    val monitorResultsId: Int,
    val monitorResults: String,
    val jaundiceMin: Double,
    val jaundiceMax: Double,
    val color: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(monitorResultsId)
        dest.writeString(monitorResults)
        dest.writeDouble(jaundiceMin)
        dest.writeDouble(jaundiceMax)
        dest.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<JaundiceScopes> {
        /**
         * Reads back in write order: an int, a string, two doubles, then a string. The !! throws
         * if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel): JaundiceScopes {
            return JaundiceScopes(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JaundiceScopes?> {
            return arrayOfNulls(size)
        }
    }
}
