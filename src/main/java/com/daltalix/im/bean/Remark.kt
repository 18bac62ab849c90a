/*
 * Remark text with its time, made Parcelable by hand: writeToParcel writes both strings and the
 * Parcel constructor reads them back.
 */
package com.daltalix.im.bean

import android.os.Parcel
import android.os.Parcelable

data class Remark constructor(val remarkText: String? = null, val remarkTime: String? = null) : Parcelable {
    /**
     * Reads must follow the order that writeToParcel writes, remarkText then remarkTime, or the
     * two values swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remarkText)
        parcel.writeString(remarkTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Remark> {
        override fun createFromParcel(parcel: Parcel): Remark {
            return Remark(parcel)
        }

        override fun newArray(size: Int): Array<Remark?> {
            return arrayOfNulls(size)
        }
    }
}
