/*
 * Holds one food entry, which may contain child food entries and nutrient entries, and passes it
 * between Android components through a Parcel. writeToParcel writes the fields in a fixed order.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must always change together. Child entries pass through the same CREATOR recursively.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * replaceableFood, itemType, isTop, isBottom and isLast are never written or read, so a copy
 * rebuilt from a Parcel has them at their defaults of null, 0 and false.
 */
data class FoodInfo(
    val calorie: Double? = null,
    val cookChildren: List<FoodInfo>? = null,
    val cookId: String? = null,
    var cookName: String? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val definitionId: String? = null,
    val definitionUnit: Int? = null,
    val describeList: List<NutrientInfo>? = null,
    val description: String? = null,
    val id: String? = null,
    val imgBigUrl: String? = null,
    val imgSmallUrl: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val parentId: String? = null,
    val quantity: Int? = null,
    val sortId: Int? = null,
    val status: Int? = null,
    val unit: String? = null,
    var descUnit: Int? = null,
    var descNum: String? = null,
    var replaceableFood: String? = null,

    var itemType: Int = 0,
    var isTop: Boolean = false,
    var isBottom: Boolean = false,
    var isLast: Boolean = false
) : Parcelable {

    /**
     * Each read matches the write at the same position in writeToParcel, and adding or reordering
     * a field on only one side shifts every later value. Nullable numbers use readValue so that a
     * written null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        calorie = parcel.readValue(Double::class.java.classLoader) as? Double,
        cookChildren = parcel.createTypedArrayList(FoodInfo),
        cookId = parcel.readString(),
        cookName = parcel.readString(),
        createId = parcel.readString(),
        createTime = parcel.readString(),
        definitionId = parcel.readString(),
        definitionUnit = parcel.readValue(Int::class.java.classLoader) as? Int,
        describeList = parcel.createTypedArrayList(NutrientInfo),
        description = parcel.readString(),
        id = parcel.readString(),
        imgBigUrl = parcel.readString(),
        imgSmallUrl = parcel.readString(),
        modifyId = parcel.readString(),
        modifyTime = parcel.readString(),
        parentId = parcel.readString(),
        quantity = parcel.readValue(Int::class.java.classLoader) as? Int,
        sortId = parcel.readValue(Int::class.java.classLoader) as? Int,
        status = parcel.readValue(Int::class.java.classLoader) as? Int,
        unit = parcel.readString(),
        descUnit = parcel.readValue(Int::class.java.classLoader) as? Int,
        descNum = parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(calorie)
        // A null list is written as a marker, and createTypedArrayList turns it back into null, so
        // a missing child list stays missing.
        parcel.writeTypedList(cookChildren)
        parcel.writeString(cookId)
        parcel.writeString(cookName)
        parcel.writeString(createId)
        parcel.writeString(createTime)
        parcel.writeString(definitionId)
        parcel.writeValue(definitionUnit)
        parcel.writeTypedList(describeList)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(imgBigUrl)
        parcel.writeString(imgSmallUrl)
        parcel.writeString(modifyId)
        parcel.writeString(modifyTime)
        parcel.writeString(parentId)
        parcel.writeValue(quantity)
        parcel.writeValue(sortId)
        parcel.writeValue(status)
        parcel.writeString(unit)
        parcel.writeValue(descUnit)
        parcel.writeString(descNum)
    }

    /**
     * Zero says the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets the Parcelable framework find this object as a static field.
     */
    companion object CREATOR : Parcelable.Creator<FoodInfo> {
        override fun createFromParcel(parcel: Parcel): FoodInfo {
            return FoodInfo(parcel)
        }

        /**
         * The array comes back empty for the caller to fill.
         */
        override fun newArray(size: Int): Array<FoodInfo?> {
            return arrayOfNulls(size)
        }
    }

}
