/*
 * Pairs a time with a value and supports both Java serialization and Android parceling.
 */
package com.daltalix.postpartum.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class DataPoint(
    var time: Float,
    var value: Float
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Time is written before value, and createFromParcel reads them in that same order; changing
     * one side alone would swap the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(this.time)
        dest.writeFloat(this.value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataPoint> {
            override fun createFromParcel(parcel: Parcel): DataPoint {
                return DataPoint(parcel.readFloat(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<DataPoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
