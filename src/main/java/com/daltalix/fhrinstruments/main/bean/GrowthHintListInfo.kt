/*
 * Carries one growth hint item, which may hold a second-level list of items of the same type, and
 * moves it across Android Parcel boundaries. The secondary constructor reads the fields in the
 * same order that writeToParcel writes them. The CREATOR companion serves both top-level
 * unparceling and the nested list, so nesting recurses to any depth.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class GrowthHintListInfo(

    val content: String? = null,
    val title: String? = null,
    val weeks: Int? = null,
    val type: Int? = null,
    val height: Int? = null,
    val width: Int? = null,
    //2级
    var growthHintList: List<GrowthHintListInfo>? = null,
    var duration: Float? = null,
    var fileType: String? = null,
    var imageUrl: String? = null,
    var clickCount: String? = null,
    var contentName: String? = null
) : Parcelable {
    /**
     * Each read must match the write at the same position. readValue returns null where writeValue
     * stored null, so the nullable Int and Float fields keep their null state.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(CREATOR),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(title)
        parcel.writeValue(weeks)
        parcel.writeValue(type)
        parcel.writeValue(height)
        parcel.writeValue(width)
        // The child list is read back by createTypedArrayList(CREATOR) in the constructor, which
        // rebuilds each child through this same class.
        parcel.writeTypedList(growthHintList)
        parcel.writeValue(duration)
        parcel.writeString(fileType)
        parcel.writeString(imageUrl)
        parcel.writeString(clickCount)
        parcel.writeString(contentName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrowthHintListInfo> {
        override fun createFromParcel(parcel: Parcel): GrowthHintListInfo {
            return GrowthHintListInfo(parcel)
        }

        override fun newArray(size: Int): Array<GrowthHintListInfo?> {
            return arrayOfNulls(size)
        }
    }


}
