/*
 * Holds one nutrient entry with every field nullable, and lets Android pass it between components
 * as a Parcelable. writeToParcel flattens the ten fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order to rebuild an equal
 * instance.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

data class NutrientInfo(
    val id: String? = null,
    val mealCode: Int? = null,
    val name: String? = null,
    val quantity: Double? = null,
    val type: Int? = null,
    val unit: String? = null,
    val weekCode: Int? = null,
    val percent: Float? = null,
    val definitionCommonCategory: String? = null,
    val categoryName: String? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value into the wrong field. Numeric fields go through readValue with a
     * safe cast, so a null that was written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(mealCode)
        parcel.writeString(name)
        parcel.writeValue(quantity)
        parcel.writeValue(type)
        parcel.writeString(unit)
        parcel.writeValue(weekCode)
        parcel.writeValue(percent)
        parcel.writeString(definitionCommonCategory)
        parcel.writeString(categoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NutrientInfo> {
        override fun createFromParcel(parcel: Parcel): NutrientInfo {
            return NutrientInfo(parcel)
        }

        override fun newArray(size: Int): Array<NutrientInfo?> {
            return arrayOfNulls(size)
        }
    }
}
