/*
 * Holds one open service's id, name and on/off flag. It parcels them as two strings followed by an
 * int, in the order the Creator reads them back.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class MainDoctorOpenService(
        val id: String = "",
        val serviceName: String = "",
        val status: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serviceName)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MainDoctorOpenService> {
        /**
         * MainDoctorInfo's reader also calls this for each nested element, so this read order must
         * match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MainDoctorOpenService {
            return MainDoctorOpenService(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MainDoctorOpenService?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainDoctorOpenService> = Creator()
    }

}
