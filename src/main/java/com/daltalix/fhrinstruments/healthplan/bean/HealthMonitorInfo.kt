/*
 * Holds one monitor entry and makes it Parcelable, so HealthMonitorBean can pass a list of them.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthMonitorInfo(
    val type: Int?=null,
    val orderId: String?=null,
    val sessionId: String?=null,
    val name: String?=null
):Parcelable{
    /**
     * Reads the fields in the same order writeToParcel writes them; reordering either side would
     * shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the value's kind, so a null type reads back as null; writeInt could not
        // carry null.
        parcel.writeValue(type)
        parcel.writeString(orderId)
        parcel.writeString(sessionId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthMonitorInfo> {
        override fun createFromParcel(parcel: Parcel): HealthMonitorInfo {
            return HealthMonitorInfo(parcel)
        }

        override fun newArray(size: Int): Array<HealthMonitorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
