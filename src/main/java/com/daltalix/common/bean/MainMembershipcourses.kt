/*
 * Carries one course entry's display data and lets Android pass it between components by
 * flattening it into a Parcel. writeToParcel writes the nine fields in declaration order, and the
 * secondary constructor, reached through CREATOR, reads them back in that same order.
 */
package com.daltalix.common.bean

import android.os.Parcel
import android.os.Parcelable

data class MainMembershipcourses(
    var id: String? = null,
    var name: String? = null,
    var imgUrl: String? = null,
    var description: String? = null,
    var studentsNumber: Int? = null,
    var contentQuantity: Int? = null,
    var speaker: String? = null,
    var position: String? = null,
    var topicDetailsNum: Int? = null
):Parcelable{
    /**
     * Reads must mirror writeToParcel field for field, since a Parcel has no field names; swapping
     * two reads would shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeString(description)
        parcel.writeValue(studentsNumber)
        parcel.writeValue(contentQuantity)
        parcel.writeString(speaker)
        parcel.writeString(position)
        parcel.writeValue(topicDetailsNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainMembershipcourses> {
        override fun createFromParcel(parcel: Parcel): MainMembershipcourses {
            return MainMembershipcourses(parcel)
        }

        override fun newArray(size: Int): Array<MainMembershipcourses?> {
            return arrayOfNulls(size)
        }
    }
}
