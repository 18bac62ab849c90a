/*
 * Wraps an optional list of HealthMonitorInfo so it can pass through an Android Parcel, handing
 * each element to HealthMonitorInfo's CREATOR.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthMonitorBean(
    val list: List<HealthMonitorInfo>? = null
):Parcelable{
    /**
     * Reads back what writeToParcel wrote; a null list round-trips as null rather than as an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(HealthMonitorInfo)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthMonitorBean> {
        override fun createFromParcel(parcel: Parcel): HealthMonitorBean {
            return HealthMonitorBean(parcel)
        }

        override fun newArray(size: Int): Array<HealthMonitorBean?> {
            return arrayOfNulls(size)
        }
    }
}
