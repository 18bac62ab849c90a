/*
 * Holds one fetus's number, heart rate series and audio link as a Parcelable, written and read
 * back in the same field order.
 */
package com.daltalix.common.upload.bean

import android.os.Parcel
import android.os.Parcelable

data class MoreFetalData(
    var fetalNumber: Int? = null, // 胎儿编号
    var heartRates: List<Int>? = null, //心率值
    var musicUrl: String? = null // 音频链接
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Reads the size first, then calls readInt once per element to fill the list in order.
            MutableList(parcel.readInt()) { parcel.readInt() }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fetalNumber?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The list is written as a flag, its size, then each value: [120, 130] becomes 1, 2, 120,
        // 130. An empty list becomes 1, 0, which keeps it distinct from null.
        heartRates?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { integer ->
                parcel.writeInt(integer)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(musicUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoreFetalData> {
        override fun createFromParcel(parcel: Parcel): MoreFetalData {
            return MoreFetalData(parcel)
        }

        override fun newArray(size: Int): Array<MoreFetalData?> {
            return arrayOfNulls(size)
        }
    }
}
