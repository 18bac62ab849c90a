package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A health-information article of the home page, with its label.
 */
data class MainPageInformation(
    var id: String? = null,
    var name: String? = null,
    var labelName: String? = null,
    var imageUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(labelName)
        dest.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<MainPageInformation> {
        override fun createFromParcel(parcel: Parcel): MainPageInformation = MainPageInformation(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MainPageInformation?> = arrayOfNulls(size)
    }
}
