package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A media-account video of the home page.
 */
data class MainPageVideo(
    var id: String? = null,
    var name: String? = null,
    var imageUrl: String? = null,
    var likeCount: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(likeCount)
    }

    companion object CREATOR : Parcelable.Creator<MainPageVideo> {
        override fun createFromParcel(parcel: Parcel): MainPageVideo = MainPageVideo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MainPageVideo?> = arrayOfNulls(size)
    }
}
