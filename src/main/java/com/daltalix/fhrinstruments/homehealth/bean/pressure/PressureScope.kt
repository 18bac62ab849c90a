/*
 * Holds one blood-pressure class: systolic and diastolic min–max bounds plus the class id and
 * label, passed between Android components as a Parcelable. writeToParcel emits five ints and then
 * a string, and createFromParcel must read them back in exactly that order, or values land in the
 * wrong fields.
 */
package com.daltalix.fhrinstruments.homehealth.bean.pressure

import android.os.Parcel
import android.os.Parcelable

data class PressureScope(
    val highBloodPressureMin: Int,
    val highBloodPressureMax: Int,
    val lowBloodPressureMin: Int,
    val lowBloodPressureMax: Int,
    val monitorResultsId: Int,
    val monitorResults: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(highBloodPressureMin)
        dest.writeInt(highBloodPressureMax)
        dest.writeInt(lowBloodPressureMin)
        dest.writeInt(lowBloodPressureMax)
        dest.writeInt(monitorResultsId)
        dest.writeString(monitorResults)
    }

    companion object CREATOR : Parcelable.Creator<PressureScope> {
        override fun createFromParcel(parcel: Parcel): PressureScope {
            return PressureScope(
                parcel.readInt(),        //:收缩压
                parcel.readInt(),
                parcel.readInt(),        //：舒张压
                parcel.readInt(),
                parcel.readInt(),        //：血压分类id
                parcel.readString()!!    //：血压分类
            )
        }

        /**
         * Gives the framework a typed array of the requested size, with every slot starting null,
         * to fill when unparcelling arrays of this class.
         */
        override fun newArray(size: Int): Array<PressureScope?> {
            return arrayOfNulls(size)
        }
    }
}
