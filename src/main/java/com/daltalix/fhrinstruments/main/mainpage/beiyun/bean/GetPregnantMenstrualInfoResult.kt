/*
 * Carries a menstrual-info result and lets Android pass it between components through a Parcel.
 * writeToParcel writes the five fields in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun.bean

import android.os.Parcel
import android.os.Parcelable

data class GetPregnantMenstrualInfoResult(
    val code: Int? = null,
    val latestMenstrualDate: String? = null,
    val menstrualCycle: Int? = null,
    val menstrualPeriod: Int? = null,
    val pregnantId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetPregnantMenstrualInfoResult> = object : Parcelable.Creator<GetPregnantMenstrualInfoResult> {
            override fun createFromParcel(parcel: Parcel): GetPregnantMenstrualInfoResult {
                // Arguments are read in the exact order writeToParcel wrote them. Any change to
                // one side without the other shifts every later field.
                return GetPregnantMenstrualInfoResult(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GetPregnantMenstrualInfoResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each nullable Int is written as a presence flag followed by the value. For example,
            // code=200 writes 1 then 200, while a null code writes only 0.
            if (code == null) writeInt(0) else { writeInt(1); writeInt(code) }
            writeString(latestMenstrualDate)
            if (menstrualCycle == null) writeInt(0) else { writeInt(1); writeInt(menstrualCycle) }
            if (menstrualPeriod == null) writeInt(0) else { writeInt(1); writeInt(menstrualPeriod) }
            writeString(pregnantId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
