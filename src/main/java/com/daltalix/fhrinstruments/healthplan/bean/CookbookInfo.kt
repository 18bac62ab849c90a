/*
 * Carries a diet-plan food item between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR routes unparcelling to
 * that constructor. A new field has to go in at the same position in both places.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A dish or food of a diet plan. foodType 1 is a single food, otherwise a dish made of cookList;
 * completeFalg 1 means the user has eaten it, and taskId is the plan task it belongs to.
 */
data class CookbookInfo(
    var id: String? = null,
    var name: String? = null,
    var imgUrl: String? = null,
    var totalCalories: Double? = null,
    var foodType: Int? = null,
    var completeFalg: Int? = null,
    var taskId: String? = null,
    var describeList: List<NutrientInfo>? = null, // 营养素
    var cookList: List<FoodInfo>? = null, // 食材
    var mealCode: Int? = null // 餐次
) : Parcelable {
    /**
     * Reads follow the order of writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.createTypedArrayList(NutrientInfo.CREATOR),
        parcel.createTypedArrayList(FoodInfo.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        // writeValue keeps a null Double or Int apart from zero, and the reading side gets it back
        // through readValue and a safe cast.
        parcel.writeValue(totalCalories)
        parcel.writeValue(foodType)
        parcel.writeValue(completeFalg)
        parcel.writeString(taskId)
        // A null list is written as a marker that createTypedArrayList reads back as null; a
        // non-null list comes back as an ArrayList.
        parcel.writeTypedList(describeList)
        parcel.writeTypedList(cookList)
        parcel.writeValue(mealCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CookbookInfo> {
        override fun createFromParcel(parcel: Parcel): CookbookInfo = CookbookInfo(parcel)

        override fun newArray(size: Int): Array<CookbookInfo?> = arrayOfNulls(size)
    }
}
