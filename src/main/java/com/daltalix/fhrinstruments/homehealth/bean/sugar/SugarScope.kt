/*
 * Describes one blood-sugar result range with an id and a label, made Parcelable so Android can
 * write it to and rebuild it from a Parcel.
 */
package com.daltalix.fhrinstruments.homehealth.bean.sugar

import android.os.Parcel
import android.os.Parcelable

data class SugarScope(
    val resultId : Int,
    val result : String,
    val maxValue : Double,
    val minValue : Double
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes maxValue before minValue. createFromParcel relies on that same order, so changing the
     * order on only one side would silently swap the bounds.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultId)
        dest.writeString(result)
        dest.writeDouble(maxValue)
        dest.writeDouble(minValue)
    }

    companion object CREATOR : Parcelable.Creator<SugarScope> {
        override fun createFromParcel(parcel: Parcel): SugarScope {
            return SugarScope(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SugarScope?> {
            return arrayOfNulls(size)
        }
    }
}
