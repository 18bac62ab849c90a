/*
 * Groups a list of HospitalCouponBean with two string values and makes the whole group Parcelable.
 * writeTypedList has each coupon write itself, and createTypedArrayList rebuilds them through
 * HospitalCouponBean's CREATOR.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class HospitalCouponEntity( val content_column_content_url: String?,
                                 val content_column_version: String?,
                                 val column_coupon: List<HospitalCouponBean>?
):Parcelable {
    /**
     * Reads in the same order as writeToParcel. A null list was written as a negative length, so
     * it comes back as null, and an empty list comes back empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(HospitalCouponBean)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content_column_content_url)
        parcel.writeString(content_column_version)
        parcel.writeTypedList(column_coupon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HospitalCouponEntity> {
        override fun createFromParcel(parcel: Parcel): HospitalCouponEntity {
            return HospitalCouponEntity(parcel)
        }

        override fun newArray(size: Int): Array<HospitalCouponEntity?> {
            return arrayOfNulls(size)
        }
    }
}
