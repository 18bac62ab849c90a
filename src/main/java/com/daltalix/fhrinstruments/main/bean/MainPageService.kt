package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A service package of the home or hospital page; opening it shows the product with its category.
 */
data class MainPageService(
    var id: String? = null,
    var categoryServiceId: String? = null,
    var name: String? = null,
    var description: String? = null,
    var introduction: String? = null,
    var imageUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(categoryServiceId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(introduction)
        dest.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<MainPageService> {
        override fun createFromParcel(parcel: Parcel): MainPageService = MainPageService(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MainPageService?> = arrayOfNulls(size)
    }
}
