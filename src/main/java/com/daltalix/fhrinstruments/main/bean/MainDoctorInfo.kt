/*
 * Carries a doctor's account, profile, role, signing and status values between Android components
 * as a Parcel. writeToParcel writes the fields in constructor order, and Creator.createFromParcel
 * reads them back in that same order, so any added, removed or reordered field must change in both
 * places. Nested open services are written and read inline at the same parcel position.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class MainDoctorInfo(
        val account: String = "",
        val chineseName: String = "",
        val createTime: String = "",
        val groupId: String? = null,
        val id: String = "",
        val mobile: String = "",
        val openServices: List<MainDoctorOpenService>? = null,
        val position: String = "",
        val roleId: String = "",
        val roleName: String = "",
        val serviceContent: String = "",
        val sex: String = "",
        val signing: Int = 0,
        val status: Int = 0,
        val userId: String = "",
        val imageUrl: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(chineseName)
        parcel.writeString(createTime)
        // groupId is the only nullable string here, so it is the only one read back without a
        // non-null assertion.
        parcel.writeString(groupId)
        parcel.writeString(id)
        parcel.writeString(mobile)
        // Presence flag, then the element count and each element written inline
        if (openServices == null) {
            // A null list writes only this 0. An empty list writes 1 then 0 and comes back as an
            // empty list, so null and empty stay distinct.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(openServices.size)
            for (service in openServices) {
                // No class name is written, so the reader must use MainDoctorOpenService.CREATOR
                // directly.
                service.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(position)
        parcel.writeString(roleId)
        parcel.writeString(roleName)
        parcel.writeString(serviceContent)
        parcel.writeString(sex)
        parcel.writeInt(signing)
        parcel.writeInt(status)
        parcel.writeString(userId)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MainDoctorInfo> {
        /**
         * The !! assertions throw if a non-null string slot reads back null.
         */
        override fun createFromParcel(parcel: Parcel): MainDoctorInfo {
            return MainDoctorInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // For two services the parcel holds 1, then 2, then each service's id,
                        // name and status int in turn.
                        val size = parcel.readInt()
                        val list = ArrayList<MainDoctorOpenService>(size)
                        repeat(size) {
                            list.add(MainDoctorOpenService.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MainDoctorInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainDoctorInfo> = Creator()
    }

}
