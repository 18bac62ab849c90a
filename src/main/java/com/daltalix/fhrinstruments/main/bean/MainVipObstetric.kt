/*
 * Carries an image, a content type, a param and a page URL, all nullable, and round-trips them
 * through a Parcel in field order.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class MainVipObstetric(
    var imageUrl: String? = null,
    var contentType: Int? = null,
    var param: String? = null,
    var pageUrl: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        // writeValue tags the type, so a null contentType survives; the constructor reads it back
        // with readValue and a safe cast.
        parcel.writeValue(contentType)
        parcel.writeString(param)
        parcel.writeString(pageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR supplies the required static creator.
     */
    companion object CREATOR : Parcelable.Creator<MainVipObstetric> {
        override fun createFromParcel(parcel: Parcel): MainVipObstetric {
            return MainVipObstetric(parcel)
        }

        override fun newArray(size: Int): Array<MainVipObstetric?> {
            return arrayOfNulls(size)
        }
    }

}
