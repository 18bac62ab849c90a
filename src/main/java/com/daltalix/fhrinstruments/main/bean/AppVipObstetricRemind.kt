package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The next prenatal check of a VIP plan shown on the home page: its number (name), week range,
 * doctor, reservation time and status. isEmpty is "true" when no check is planned.
 */
data class AppVipObstetricRemind(
    var id: String? = null,
    var name: Int? = null, // 第几次产检
    var type: Int? = null,
    var tip: String? = null,
    var beginWeek: Int? = null,
    var endWeek: Int? = null,
    var beginTime: String? = null,
    var endTime: String? = null,
    var reservationTime: String? = null,
    var doctorName: String? = null,
    var sortStatus: Int? = null,
    var isEmpty: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeValue(name)
        dest.writeValue(type)
        dest.writeString(tip)
        dest.writeValue(beginWeek)
        dest.writeValue(endWeek)
        dest.writeString(beginTime)
        dest.writeString(endTime)
        dest.writeString(reservationTime)
        dest.writeString(doctorName)
        dest.writeValue(sortStatus)
        dest.writeString(isEmpty)
    }

    companion object CREATOR : Parcelable.Creator<AppVipObstetricRemind> {
        override fun createFromParcel(parcel: Parcel): AppVipObstetricRemind = AppVipObstetricRemind(
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AppVipObstetricRemind?> = arrayOfNulls(size)
    }
}
